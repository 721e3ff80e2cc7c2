/*
 * Read-only bean of six string fields with getters only; the fields are package-private, so only
 * this package or reflection, such as a JSON parser, can fill them.
 */
package com.sollevik.kdcz.bean;

public class Articlec {
    String id;
    String nname;
    String name;
    String title;
    String img;
    String describe;

    public String getId() {
        return id;
    }

    public String getNname() {
        return nname;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDescribe() {
        return describe;
    }
}
