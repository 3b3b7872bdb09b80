/*
 * Describes one file or directory in a listing, with its name, path, size, modification date and a
 * selection flag for the UI. Equality and hashing use only the path. Two entries for the same file
 * are therefore equal even when their names, sizes or selection differ.
 */
package com.velnodex.launcher.computerlauncher.model;

import java.io.File;
import java.util.Date;

public class FileListEntry {

    private boolean isSelected = false;
    private String name;
    private File path;
    private Date lastModified;
    private long size;

    public FileListEntry() {
    }

    /**
     * Takes the name from the last path segment, for example "/sdcard/Music/a.mp3" gives "a.mp3".
     * The size starts at 0 and lastModified stays null until the setters are called.
     */
    public FileListEntry(String path) {
        this.path = new File(path);
        name = this.path.getName();
        size = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FileListEntry other = (FileListEntry) obj;
        // Two entries with null paths count as equal.
        if (path == null) {
            if (other.path != null)
                return false;
        } else if (!path.equals(other.path))
            return false;
        return true;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public String getName() {
        return name;
    }

    public File getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the path alone so that it stays consistent with equals.
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        return result;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(File path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
