/*
 * Static helpers for the file view: a folder creator, and the four public external folders that
 * FileListFragment.folderFor maps its folder names to.
 */
package com.velnodex.launcher.computerlauncher.util;

import android.os.Environment;

import java.io.File;

public class Util {

    /**
     * Creates the folder name inside parent; an existing folder is left as it is.
     */
    public static boolean mkDir(String parent, String name) {
        // mkdirs returns true only when it created the folder, so an existing folder and a failed
        // creation both give false.
        return new File(parent, name).mkdirs();
    }

    public static File getPicturesFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static File getDcimFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    public static File getDownloadsFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static File getDocumentsFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }
}
