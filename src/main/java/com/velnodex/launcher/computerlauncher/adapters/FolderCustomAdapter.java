/*
 * Shows a grid of standard folders for a FileListFragment and, on click, opens the chosen folder
 * in that fragment. Each getView inflates a new this_pc_grid_items row and sets its label and icon
 * from the Attributes entry. The click handler switches on the entry's name: for the four known
 * folders it hides the grid, shows the content layout, asks the fragment to list the folder
 * returned by Util, and updates the folder icon, title and path views passed to the constructor.
 * The inflater is taken from fragment.mcontext, so that context must be set before the adapter is
 * created.
 */
package com.velnodex.launcher.computerlauncher.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnodex.launcher.computerlauncher.R;
import com.velnodex.launcher.computerlauncher.activity.Attributes;
import com.velnodex.launcher.computerlauncher.activity.FileListFragment;
import com.velnodex.launcher.computerlauncher.util.Util;

import java.util.ArrayList;

public class FolderCustomAdapter extends BaseAdapter {

    LinearLayout contentLayout;
    LinearLayout gridLayout;
    FileListFragment fragment;
    ArrayList<Attributes> items;
    /**
     * Static, so each new adapter replaces the inflater shared by every instance.
     */
    private static LayoutInflater inflater = null;
    ImageView folderIcon;
    TextView pathText;
    TextView titleText;

    public FolderCustomAdapter(FileListFragment fragment, ArrayList<Attributes> items,
                               LinearLayout contentLayout, LinearLayout gridLayout,
                               ImageView folderIcon, TextView pathText,TextView titleText) {
        this.fragment = fragment;
        this.items = items;
        this.contentLayout = contentLayout;
        this.gridLayout = gridLayout;
        this.folderIcon = folderIcon;
        this.pathText = pathText;
        this.titleText = titleText;
        inflater = (LayoutInflater) fragment.mcontext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {

        return i;
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    public class Holder {
        TextView label;
        ImageView icon;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;
        // The recycled view argument is not used, so every bind builds a new row.
        rowView = inflater.inflate(R.layout.this_pc_grid_items, null);
        holder.label = rowView.findViewById(R.id.textView1);
        holder.icon = rowView.findViewById(R.id.imageView1);
        holder.label.setText(items.get(position).name);
        holder.icon.setImageResource(items.get(position).Imageid);
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The name is read from the list at click time, so if the list changed after
                // binding, the click acts on whatever entry now sits at that position.
                switch (items.get(position).name) {
                    case "Pictures":
                        // The grid is hidden and the content layout shown before listing, so the
                        // listing fills a visible layout.
                        gridLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        fragment.listContents(Util.getPicturesFolder());
                        folderIcon
                                .setImageDrawable(fragment.getResources().getDrawable(R.drawable.empty_file_folder));
                        titleText.setText("Pictures");
                        // Concatenating with an empty string turns the folder value into text, so
                        // a null would show as "null".
                        pathText.setText(""+Util.getPicturesFolder());
                        break;
                    // The "Videos" label opens the DCIM folder and titles the view "DCIM", not
                    // "Videos".
                    case "Videos":
                        gridLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        fragment.listContents(Util.getDcimFolder());
                        folderIcon.setImageDrawable(fragment
                                .getResources()
                                .getDrawable(R.drawable.empty_file_folder));
                        titleText.setText("DCIM");
                        pathText.setText(""+Util.getDcimFolder());
                        break;
                    case "Downloads":
                        gridLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        fragment.listContents(Util.getDownloadsFolder());
                        folderIcon.setImageDrawable(fragment
                                .getResources()
                                .getDrawable(R.drawable.empty_file_folder));
                        titleText.setText("Downloads");
                        pathText.setText(""+Util.getDownloadsFolder());
                        break;
                    case "Documents":
                        gridLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        fragment.listContents(Util.getDocumentsFolder());
                        folderIcon.setImageDrawable(fragment
                                .getResources()
                                .getDrawable(R.drawable.empty_file_folder));
                        titleText.setText("Documents");
                        pathText.setText(""+Util.getDocumentsFolder());
                        // Names other than these four do nothing when clicked.
                        break;
                }

            }
        });

        return rowView;
    }


}
