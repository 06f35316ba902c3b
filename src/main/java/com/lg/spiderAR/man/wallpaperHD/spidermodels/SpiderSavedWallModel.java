/*
 * A stored wallpaper record. Each constructor sets a different set of fields and leaves the rest
 * at their Java defaults.
 */
package com.lg.spiderAR.man.wallpaperHD.spidermodels;

public class SpiderSavedWallModel {
    public String link;

    public String name;

    public String id;

    public long views;

    public boolean selected;

    public boolean isVideo;

    public SpiderSavedWallModel() {
    }

    /**
     * Leaves selected and isVideo false.
     */
    public SpiderSavedWallModel(String link, String name, String id, long views) {
        this.link = link;
        this.name = name;
        this.id = id;
        this.views = views;
    }

    /**
     * Leaves id null and views 0.
     */
    public SpiderSavedWallModel(String link, String name, boolean selected, boolean isvideo) {
        this.link = link;
        this.name = name;
        this.selected = selected;
        this.isVideo = isvideo;

    }
}
