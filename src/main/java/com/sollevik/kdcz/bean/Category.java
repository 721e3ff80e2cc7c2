/*
 * Read-only bean of five string fields with getters only; sort is kept as text, not as a number.
 */
package com.sollevik.kdcz.bean;

public class Category {
    String id;
    String name;
    String img;
    String sort;
    String link;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getSort() {
        return sort;
    }

    public String getLink() {
        return link;
    }
}
