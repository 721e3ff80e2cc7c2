/*
 * Data holder for one record with text fields and a taglist list, read through plain getters and
 * setters. The fields are package-private, so code in the same package can read them without the
 * accessors. Every field is null until it is set. ResultValue holds one instance of this type.
 */
package com.sollevik.kdcz.bean;

import java.util.ArrayList;

public class Kidexpertsco {
    String position;
    String dname;
    String img;
    String reservations;
    String score;
    String traffic;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    String link;

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getReservations() {
        return reservations;
    }

    public void setReservations(String reservations) {
        this.reservations = reservations;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public ArrayList<taglist> getTaglist() {
        return taglist;
    }

    public void setTaglist(ArrayList<taglist> taglist) {
        this.taglist = taglist;
    }

    /**
     * setTaglist stores the given list reference itself, so later changes to that list show up
     * through getTaglist.
     */
    ArrayList<taglist> taglist;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
