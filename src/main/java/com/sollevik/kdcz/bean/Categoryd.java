/*
 * Read-only bean of eight string fields with getters only. The score is stored as text, so callers
 * have to convert it themselves before comparing or ranking values.
 */
package com.sollevik.kdcz.bean;

public class Categoryd {
    String id;
    String name;
    String img;
    String position;
    String hospital;
    String score;
    String describe;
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

    public String getPosition() {
        return position;
    }

    public String getHospital() {
        return hospital;
    }

    public String getScore() {
        return score;
    }

    public String getDescribe() {
        return describe;
    }

    public String getLink() {
        return link;
    }
}
