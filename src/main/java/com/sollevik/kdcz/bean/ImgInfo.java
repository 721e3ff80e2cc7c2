/*
 * Read-only pair of id and image url strings, getters only.
 */
package com.sollevik.kdcz.bean;

public class ImgInfo {
    String id;
    String imgurl;

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }
}
