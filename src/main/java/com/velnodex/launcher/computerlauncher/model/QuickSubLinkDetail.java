package com.velnodex.launcher.computerlauncher.model;

import android.graphics.drawable.Drawable;

/**
 * Pairs a display name with its icon drawable; both fields are public and mutable.
 */
public class QuickSubLinkDetail {

    public String name;
    public Drawable icon;

    public QuickSubLinkDetail(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }

}
