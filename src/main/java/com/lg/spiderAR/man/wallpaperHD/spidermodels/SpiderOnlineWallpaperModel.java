/*
 * One grid entry for the wallpaper list. It holds a link, a name, a type tag, and optionally an id
 * and a view count.
 */
package com.lg.spiderAR.man.wallpaperHD.spidermodels;

public class SpiderOnlineWallpaperModel {
    public String link1;

    public String name1;

    public String type;

    public String id;

    public long views;

    public SpiderOnlineWallpaperModel() {
    }

    /**
     * Leaves id null and views 0. SpiderSuperHeroWallFragment uses this form for its "admob"
     * placeholder rows.
     */
    public SpiderOnlineWallpaperModel(String link1, String name1, String type) {
        this.link1 = link1;
        this.name1 = name1;
        this.type = type;
    }

    public SpiderOnlineWallpaperModel(String link1, String name1, String type, String id, long views) {
        this.link1 = link1;
        this.name1 = name1;
        this.type = type;
        this.id = id;
        this.views = views;
    }
}
