package com.velnodex.launcher.computerlauncher.util;

import android.app.Activity;

import com.velnodex.launcher.computerlauncher.model.FileListEntry;

import java.util.Comparator;

/**
 * Orders file entries using the sort settings read once from PreferenceHelper when the sorter is
 * built. Changes to the preferences only take effect in a new sorter.
 */
public class FileListSorter implements Comparator<FileListEntry> {

    private Activity mContext;
    private boolean dirsOnTop = false;
    private PreferenceHelper.SortField sortField;
    private int dir;

    public FileListSorter(Activity context) {
        mContext = context;
        PreferenceHelper pref = new PreferenceHelper(context);
        dirsOnTop = pref.isShowDirsOnTop();
        sortField = pref.getSortField();
        dir = pref.getSortDir();
    }

    @Override
    public int compare(FileListEntry entry1, FileListEntry entry2) {
        // A directory always sorts before a file here, whatever the sort direction. Two
        // directories or two files fall through to the field comparison.
        if (dirsOnTop) {
            if (entry1.getPath().isDirectory() && entry2.getPath().isFile()) {
                return -1;
            }
            if (entry2.getPath().isDirectory() && entry1.getPath().isFile()) {
                return 1;
            }
        }

        switch (sortField) {
            case NAME:
                // dir scales the result, so a negative value reverses the order. For "b" against
                // "A", compareToIgnoreCase is positive; with dir -1 the result becomes negative,
                // and "b" comes first.
                return this.dir * entry1.getName().compareToIgnoreCase(entry2.getName());
            case MTIME:
                return this.dir * entry1.getLastModified().compareTo(entry2.getLastModified());
            case SIZE:
                return this.dir * Long.valueOf(entry1.getSize()).compareTo(Long.valueOf(entry2.getSize()));
        }
        // A sort field with no matching case treats all entries as equal.
        return 0;
    }


}
