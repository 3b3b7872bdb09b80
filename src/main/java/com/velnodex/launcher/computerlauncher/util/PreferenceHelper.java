/*
 * Wraps the default SharedPreferences of the given Activity, with one typed getter per sort key;
 * each getter falls back to its default when the key is unset.
 */
package com.velnodex.launcher.computerlauncher.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The file list's sort settings, read from the default preferences: folders on top, by name,
 * ascending (1; -1 reverses) unless set.
 */
public class PreferenceHelper {

    public enum SortField {
        NAME, MTIME, SIZE
    }

    public static final String PREF_SHOW_DIRS_ON_TOP = "show_dirs_on_top";
    public static final String PREF_SORT_FIELD = "sort_field";
    public static final String PREF_SORT_DIR = "sort_dir";

    private final SharedPreferences prefs;

    public PreferenceHelper(Activity context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isShowDirsOnTop() {
        return prefs.getBoolean(PREF_SHOW_DIRS_ON_TOP, true);
    }

    public SortField getSortField() {
        // valueOf needs the stored string to match a constant exactly, such as "MTIME". Any other
        // text, such as "mtime", throws IllegalArgumentException.
        return SortField.valueOf(prefs.getString(PREF_SORT_FIELD, SortField.NAME.name()));
    }

    public int getSortDir() {
        // Any stored int comes back unchanged; only 1 and -1 have a stated meaning.
        return prefs.getInt(PREF_SORT_DIR, 1);
    }
}
