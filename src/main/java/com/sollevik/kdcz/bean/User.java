/*
 * Mutable login record of five strings, all null until set, which MyApplication saves to and loads
 * from preferences field by field. username is also public, so it can be changed without going
 * through its setter.
 */
package com.sollevik.kdcz.bean;

public class User {
    String id;
    String telphone;
    String pwd;
    String face;
    public String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
