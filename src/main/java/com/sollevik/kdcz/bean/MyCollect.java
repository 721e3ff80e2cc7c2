/*
 * Mutable bean of five string fields. It implements Serializable without declaring a
 * serialVersionUID, so the runtime derives one from the class shape, and adding, removing or
 * renaming members can make streams written earlier unreadable.
 */
package com.sollevik.kdcz.bean;

import java.io.Serializable;

public class MyCollect implements Serializable {
    String id;
    String title;
    String desc;
    String photo;
    String key;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
