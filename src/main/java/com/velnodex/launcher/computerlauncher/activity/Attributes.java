/*
 * A name and a drawable resource id; FileListFragment builds one for each This PC folder tile.
 */
package com.velnodex.launcher.computerlauncher.activity;

public class Attributes {
    public String name;
    public int Imageid;

    public Attributes(String name, int Imageid) {
        this.name = name;
        this.Imageid = Imageid;
    }
}
