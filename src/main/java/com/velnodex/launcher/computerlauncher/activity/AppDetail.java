/*
 * Public-field holder for one app: a label, a name, an icon and an int images, with no logic.
 */
package com.velnodex.launcher.computerlauncher.activity;

import android.graphics.drawable.Drawable;

public class AppDetail {
    public CharSequence label;
    public CharSequence name;
    public Drawable icon;
    public int images;
}
