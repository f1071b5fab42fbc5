/*
 * Holds one app's ad config as plain strings, each with a setter. AdConfigApiTest shows describe,
 * download, open and name filled from the server's encrypted answer. No value is checked or
 * converted, and every field stays null until its setter runs. A reader that needs a field as
 * another type must parse it itself.
 */
package app.net.model;

/**
 * Ad config from the ad config server; HttpApiBase.parseAdInfo fills it through the setters.
 */
public class AdInfo {
    /**
     * Fields are public, so code may read or write them without the setters; the test reads them
     * directly.
     */
    public String animator;
    public String background;
    public String basicNum;
    public String city;
    public String cover;
    public String coverNight;
    /**
     * The test expects the app's short description text here.
     */
    public String describe;
    /**
     * The test expects the link of the app's package file here.
     */
    public String download;
    public String icon;
    public String logo;
    public String media;
    /**
     * The test expects the app's display name here.
     */
    public String name;
    public String night;
    /**
     * The test expects a link with the app's own scheme here.
     */
    public String open;
    public String packageName;
    public String path;
    public String rating;
    public String scale;
    public String server;
    public String style;
    public String tag;
    public String time;

    public void setAnimator(String animator) {
        this.animator = animator;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBasicNum(String basicNum) {
        this.basicNum = basicNum;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverNight(String coverNight) {
        this.coverNight = coverNight;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNight(String night) {
        this.night = night;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
