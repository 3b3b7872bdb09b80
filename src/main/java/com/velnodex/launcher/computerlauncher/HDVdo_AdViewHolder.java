/*
 * Holds one list row's icon, name label and background view for a RecyclerView adapter, looked up
 * once when the holder is created.
 */
package com.velnodex.launcher.computerlauncher;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HDVdo_AdViewHolder extends RecyclerView.ViewHolder {

    public ImageView appicon;
    public TextView appname;
    public RelativeLayout rel_bg;

    public HDVdo_AdViewHolder(View itemView) {
        super(itemView);

        this.appicon = itemView.findViewById(R.id.appicon);
        this.appname = itemView.findViewById(R.id.appname);
        this.rel_bg = itemView.findViewById(R.id.rel_bg);
        // A single-line marquee only scrolls while the TextView is selected, so the label is
        // marked selected here to keep long names moving.
        appname.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appname.setSelected(true);
        appname.setSingleLine(true);
    }
}
