/*
 * The path and count are fixed at construction; only the newtab flag can change later.
 */
package com.veltatia.maxvideoplayer.modul;

/**
 * A folder holding videos: its path, how many videos it has, and whether all were opened.
 */
public class folder_l {
    private String folder_name;
    private int items;
    private boolean newtab;

    /**
     * newtab starts false and changes only through setNewtab; the count is whatever the caller
     * passes, such as 2 for two files.
     */
    public folder_l(String folder_name, int items) {
        this.folder_name = folder_name;
        this.items = items;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public int getItems() {
        return items;
    }

    public boolean isNewtab() {
        return newtab;
    }

    public void setNewtab(boolean newtab) {
        this.newtab = newtab;
    }
}
