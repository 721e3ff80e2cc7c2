/*
 * Read-only bean of nine string fields with getters only. The sort order, the time and both video
 * addresses are all kept as plain strings, so any parsing or ordering is left to the code that
 * reads them.
 */
package com.sollevik.kdcz.bean;

public class Categorya {
    String id;
    String sid;
    String sort;
    String title;
    String describe;
    String img;
    String videourl;
    String videoimgurl;
    String time;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImg() {
        return img;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getVideoimgurl() {
        return videoimgurl;
    }

    public String getTime() {
        return time;
    }
}
