package com.velnodex.launcher.computerlauncher.model;

import android.graphics.drawable.Drawable;

public class QuickLinkDetail {

    public String name;
    public Drawable icon;

    public QuickLinkDetail(String string, Drawable drawable) {
        this.name = string;
        this.icon = drawable;
    }

}
