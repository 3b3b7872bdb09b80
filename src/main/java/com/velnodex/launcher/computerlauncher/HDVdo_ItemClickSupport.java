/*
 * Reports taps on RecyclerView items together with their adapter position. addTo registers an
 * attach listener on the RecyclerView, which puts one shared click listener on each child view as
 * it attaches. On a tap, that listener looks up the child's ViewHolder and passes the
 * RecyclerView, the position and the view to the OnItemClickListener. The item listener is read on
 * every click, so it can be set or replaced at any time after addTo.
 */
package com.velnodex.launcher.computerlauncher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a RecyclerView item clicks: every attached item view reports its adapter position.
 */
public class HDVdo_ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * One instance serves every child. With no item listener set, taps are ignored. The position
     * comes from getAdapterPosition, which can be RecyclerView.NO_POSITION (-1) while adapter
     * changes are pending, so a receiver may get -1.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private HDVdo_ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Only attach events set the click listener, so item views already attached when addTo
        // runs get none until they attach again. Detach leaves the listener in place, and
        // reattaching sets the same one again.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Each call builds a separate instance with its own attach listener. Calling it twice on one
     * RecyclerView leaves each item view with whichever click listener was set last.
     */
    public static HDVdo_ItemClickSupport addTo(RecyclerView view) {
        return new HDVdo_ItemClickSupport(view);
    }

    /**
     * Returns this so the call can follow addTo in one chain; passing null turns item clicks off.
     */
    public HDVdo_ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
