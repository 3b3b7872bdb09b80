/*
 * Draws each FileListEntry as an icon, its name and its size in bytes, with a light grey
 * background on marked rows. FileListFragment owns the flow: it fills files, flips isSelectable
 * and calls notifyDataSetChanged itself, because the adapter never changes its own data.
 */
package com.velnodex.launcher.computerlauncher.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnodex.launcher.computerlauncher.R;
import com.velnodex.launcher.computerlauncher.model.FileListEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the file view. While isSelectable is set, taps select entries instead of opening them.
 */
public class FileListAdapter extends BaseAdapter {
    public boolean isSelectable = false;
    /**
     * Public and read directly by getCount and getView, so any change must be followed by
     * notifyDataSetChanged.
     */
    public List<FileListEntry> files = new ArrayList<>();
    private final Activity activity;

    public FileListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row gets every field set again, the background included, so a mark never
        // shows up on another entry.
        if (view == null) view = activity.getLayoutInflater().inflate(R.layout.all_applist_items, parent, false);
        FileListEntry entry = files.get(position);
        ((ImageView) view.findViewById(R.id.item_app_icon)).setImageResource(
                entry.getPath().isDirectory() ? R.drawable.empty_file_folder : R.drawable.file_icon);
        ((TextView) view.findViewById(R.id.item_app_label)).setText(entry.getName());
        ((TextView) view.findViewById(R.id.item_app_name)).setText(entry.getSize() + " bytes");
        view.setBackgroundColor(entry.isSelected() ? Color.LTGRAY : Color.TRANSPARENT);
        return view;
    }
}
