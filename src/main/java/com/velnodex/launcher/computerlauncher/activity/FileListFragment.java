/*
 * Builds a file browser: a grid of four folder tiles, a quick-links pane listing the same four
 * folders, and a ListView fed by a FileListAdapter. listContents fills the adapter from a folder,
 * sorts it and swaps the grid for the listing. Every path shown here ends there: quick links
 * through folderFor, taps on folder rows, the starting title and deleteSelected. A long press
 * turns on selection mode in the shared adapter and swaps two toolbars in the activity.
 * deleteSelected moves the marked files into RECYCLE_BIN and turns selection mode off again.
 */
package com.velnodex.launcher.computerlauncher.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnodex.launcher.computerlauncher.R;
import com.velnodex.launcher.computerlauncher.adapters.ExpandableListAdapter;
import com.velnodex.launcher.computerlauncher.adapters.FileListAdapter;
import com.velnodex.launcher.computerlauncher.adapters.FolderCustomAdapter;
import com.velnodex.launcher.computerlauncher.model.FileListEntry;
import com.velnodex.launcher.computerlauncher.model.QuickLinkDetail;
import com.velnodex.launcher.computerlauncher.model.QuickSubLinkDetail;
import com.velnodex.launcher.computerlauncher.util.FileListSorter;
import com.velnodex.launcher.computerlauncher.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * The file view: "This PC" folder tiles, a folder's listing with selection and delete to the
 * Recycle Bin, and a quick-links pane. MainActivity passes the title under "val".
 */
public class FileListFragment extends Fragment {
    /**
     * Fixed path, used both as the target of deleteSelected and as the folder listed when the
     * title is "Recycle Bin".
     */
    public static final String RECYCLE_BIN = "/sdcard/Recycle Bin";
    /**
     * The same string is the group's name and the key of its children in the map handed to
     * ExpandableListAdapter, so the two must stay equal.
     */
    private static final String QUICK_ACCESS = "Quick access";

    /**
     * Set at the start of onCreateView and used for the adapter, the sorter, toasts and the
     * activity-level toolbars, so it is null before the view is created.
     */
    public Activity mcontext;
    public FileListAdapter adapter;
    /**
     * The folder last passed to listContents, which deleteSelected lists again; it is null until
     * some folder has been listed.
     */
    private File currentDir;
    private LinearLayout gridLayout, contentLayout;
    private TextView titleText, pathText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mcontext = getActivity();
        View view = inflater.inflate(R.layout.file_list_fragment, container, false);
        gridLayout = view.findViewById(R.id.folder_grid_layout);
        contentLayout = view.findViewById(R.id.content_layout);
        titleText = view.findViewById(R.id.title_text);
        pathText = view.findViewById(R.id.path_text);
        ImageView folderIcon = view.findViewById(R.id.folder_icon);

        ArrayList<Attributes> folders = new ArrayList<>();
        ArrayList<QuickSubLinkDetail> subLinks = new ArrayList<>();
        // One list of names feeds both the tiles and the quick links. folderFor turns these names
        // into folders, and any name it has no case for falls through to Documents.
        for (String name : new String[]{"Pictures", "Videos", "Downloads", "Documents"}) {
            folders.add(new Attributes(name, R.drawable.empty_file_folder));
            subLinks.add(new QuickSubLinkDetail(name, getResources().getDrawable(R.drawable.empty_file_folder)));
        }
        ((GridView) view.findViewById(R.id.folder_grid)).setAdapter(
                new FolderCustomAdapter(this, folders, contentLayout, gridLayout, folderIcon, pathText, titleText));

        ArrayList<QuickLinkDetail> groups = new ArrayList<>();
        groups.add(new QuickLinkDetail(QUICK_ACCESS, getResources().getDrawable(R.drawable.this_pc)));
        HashMap<String, ArrayList<QuickSubLinkDetail>> children = new HashMap<>();
        children.put(QUICK_ACCESS, subLinks);
        // Final alias so the anonymous click listener can read the quick-link list.
        final ArrayList<QuickSubLinkDetail> links = subLinks;
        ExpandableListView quickLinks = view.findViewById(R.id.quick_links);
        quickLinks.setAdapter(new ExpandableListAdapter(mcontext, groups, children));
        // There is only the one group, so it is opened at once.
        quickLinks.expandGroup(0);
        quickLinks.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // childPosition indexes links directly because the single group's children are
                // exactly that list. For example, the second child is "Videos", which folderFor
                // maps to the DCIM folder.
                listContents(folderFor(links.get(childPosition).name));
                return true;
            }
        });

        adapter = new FileListAdapter(mcontext);
        ListView fileList = view.findViewById(R.id.file_list);
        fileList.setAdapter(adapter);
        fileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Rows map one to one onto adapter.files, so position picks the tapped entry.
                FileListEntry entry = adapter.files.get(position);
                // In selection mode a tap only flips the mark; otherwise folders are entered and
                // files opened.
                if (adapter.isSelectable) {
                    entry.setIsSelected(!entry.isSelected());
                    adapter.notifyDataSetChanged();
                } else if (entry.getPath().isDirectory()) {
                    listContents(entry.getPath());
                } else {
                    openFile(entry.getPath());
                }
            }
        });
        fileList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // A long press enters selection mode and marks the pressed row. toolbar_layout and
                // toolbar_layout_b live in the activity, not in this fragment's view, and
                // deleteSelected swaps them back. Returning true keeps the same press from also
                // counting as a tap.
                adapter.isSelectable = true;
                adapter.files.get(position).setIsSelected(true);
                mcontext.findViewById(R.id.toolbar_layout).setVisibility(View.VISIBLE);
                mcontext.findViewById(R.id.toolbar_layout_b).setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });

        // "User" lists the external storage root, and "Recycle Bin" lists RECYCLE_BIN. Any other
        // title, or no arguments at all, leaves the folder grid up with the title "This PC".
        String title = getArguments() == null ? "This PC" : getArguments().getString("val", "This PC");
        if (title.equals("User")) {
            listContents(Environment.getExternalStorageDirectory());
        } else if (title.equals("Recycle Bin")) {
            listContents(new File(RECYCLE_BIN));
        } else {
            titleText.setText("This PC");
        }
        return view;
    }

    /**
     * Shows the entries of dir sorted by FileListSorter; a folder that cannot be read shows none.
     */
    public void listContents(File dir) {
        // currentDir is set before anything else, so even a folder that yields no entries becomes
        // the one deleteSelected lists again.
        currentDir = dir;
        adapter.files.clear();
        // listFiles also gives null for a path that is not a folder, and that case lists empty in
        // the same way.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File file : children) {
                // Each call builds fresh entries, so marks from a previous listing never carry
                // over.
                FileListEntry entry = new FileListEntry(file.getAbsolutePath());
                entry.setSize(file.length());
                entry.setLastModified(new Date(file.lastModified()));
                adapter.files.add(entry);
            }
        }
        // The sort runs before notifyDataSetChanged, so the list is drawn once, already in order.
        Collections.sort(adapter.files, new FileListSorter(mcontext));
        adapter.notifyDataSetChanged();
        gridLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        titleText.setText(dir.getName());
        pathText.setText(dir.getAbsolutePath());
    }

    /**
     * "Videos" maps to DCIM, not to a movies folder. The default covers "Documents" and any other
     * name.
     */
    private File folderFor(String name) {
        switch (name) {
            case "Pictures":
                return Util.getPicturesFolder();
            case "Videos":
                return Util.getDcimFolder();
            case "Downloads":
                return Util.getDownloadsFolder();
            default:
                return Util.getDocumentsFolder();
        }
    }

    private void openFile(File file) {
        // The extension is read from the file URI string and looked up in MimeTypeMap. An unknown
        // extension gives a null type, and the intent is sent with it anyway.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        // Sending the intent can throw, for example when no installed app handles the type; the
        // catch turns that into a toast naming the file.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mcontext, "No app can open " + file.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the selected entries into the Recycle Bin, leaves selection mode and lists the folder
     * again.
     */
    private void deleteSelected() {
        // mkdirs creates the bin and any missing parents; when the bin already exists the call
        // does nothing.
        File bin = new File(RECYCLE_BIN);
        bin.mkdirs();
        for (FileListEntry entry : adapter.files) {
            if (entry.isSelected()) {
                // Each marked file keeps its own name inside the bin.
                entry.getPath().renameTo(new File(bin, entry.getName()));
            }
        }
        // Selection mode ends before the relist, and the relist builds fresh entries, so no row
        // stays marked.
        adapter.isSelectable = false;
        mcontext.findViewById(R.id.toolbar_layout).setVisibility(View.GONE);
        mcontext.findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
        listContents(currentDir);
    }
}
