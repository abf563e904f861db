/*
 * Immutable pair: the id becomes the content URI that VideoAdapter plays, and the path is what the
 * lists show and group by.
 */
package com.veltatia.maxvideoplayer.modul;

/**
 * A video from MediaStore: its id and file path.
 */
public class video_l {
    private long id;
    private String path;

    public video_l(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
