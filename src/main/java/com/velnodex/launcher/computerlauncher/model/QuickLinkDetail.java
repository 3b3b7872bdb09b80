package com.velnodex.launcher.computerlauncher.model;

import android.graphics.drawable.Drawable;

/**
 * A group of the quick-links pane; it holds what a QuickSubLinkDetail holds.
 */
public class QuickLinkDetail extends QuickSubLinkDetail {

    public QuickLinkDetail(String name, Drawable icon) {
        super(name, icon);
    }

}
