/*
 * Supplies grid cells for a list of AppList entries, each cell showing the entry's name and an
 * image loaded through Glide, sized to a third of the screen width and animated each time it is
 * bound. getView inflates a cell only when no recycled view is given, and caches that cell's child
 * views in a ViewHolder stored as the view's tag so later binds skip the lookups. The count comes
 * from the list passed to the constructor, and item and id both equal the position.
 */
package com.velnodex.launcher.computerlauncher.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnodex.launcher.computerlauncher.R;
import com.velnodex.launcher.computerlauncher.model.AppList;

import java.util.ArrayList;

public class AppListAdapterBack extends BaseAdapter {
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter reads that
     * list directly and reflects whatever it holds.
     */
    ArrayList<AppList> appList = new ArrayList<>();
    private static LayoutInflater inflater = null;
    private Activity activity;
    /**
     * Screen width in pixels, read again on every getView call; cells get a third of it, for
     * example 1080 px gives 360 px wide cells.
     */
    int columnWidth;
    static class ViewHolder {
        TextView nameText;
        ImageView logoImage;
        LinearLayout appLayout;
    }

    public AppListAdapterBack(Activity activity, ArrayList<AppList> applist) {
        this.activity = activity;
        this.appList = applist;
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        return appList.size();
    }


    @Override
    public Object getItem(int position) {

        // Callers get the position boxed as an Integer rather than the AppList entry, so they must
        // index the list themselves.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        columnWidth=activity.getResources().getDisplayMetrics().widthPixels;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_appstore_back, parent, false);
            // The width is set only on newly inflated cells; a recycled cell keeps the params it
            // was given when first created.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(columnWidth/3, ViewGroup.LayoutParams.WRAP_CONTENT));

            viewHolder = new ViewHolder();
            viewHolder.appLayout = convertView.findViewById(R.id.llApp);
            viewHolder.logoImage = convertView.findViewById(R.id.imgLogo);
            viewHolder.nameText = convertView.findViewById(R.id.txtName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(appList.get(position).getAppName());
        // Glide shows the launcher icon until the image loads, and loading into a recycled
        // ImageView replaces any earlier request for that view.
        Glide.with(activity).load(appList.get(position).getAppImage()).placeholder(R.mipmap.ic_launcher).into(viewHolder.logoImage);

        // The animation restarts on every bind, so a cell scrolled back into view plays it again.
        viewHolder.appLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoominout));
        System.gc();
        return convertView;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

}
