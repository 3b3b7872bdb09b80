/*
 * Wraps the child entries of one listed directory together with a flag saying whether that
 * directory is excluded from media. The list is stored by reference and is not copied.
 */
package com.velnodex.launcher.computerlauncher.model;

import java.util.List;

public class FileListing {

    private boolean isExcludeFromMedia = false;

    private List<FileListEntry> children;

    public FileListing(List<FileListEntry> children) {
        this.children = children;
    }

    public List<FileListEntry> getChildren() {
        return children;
    }

    public boolean isExcludeFromMedia() {
        return isExcludeFromMedia;
    }

    public void setChildren(List<FileListEntry> children) {
        this.children = children;
    }

    public void setExcludeFromMedia(boolean excludeFromMediaDirs) {
        this.isExcludeFromMedia = excludeFromMediaDirs;
    }
}
