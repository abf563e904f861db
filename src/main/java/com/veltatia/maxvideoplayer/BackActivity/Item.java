/*
 * Mutable holder with a no-argument constructor and one getter and setter per field, all null
 * until set.
 */
package com.veltatia.maxvideoplayer.BackActivity;

/**
 * One other app from the database: its name, image URL and package name.
 */
public class Item {
    private String name;
    private String image;
    private String applink;

    /**
     * Leaves every field null; callers fill them through the setters.
     */
    public Item() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getApplink() {
        return applink;
    }

    public void setApplink(String applink) {
        this.applink = applink;
    }
}
