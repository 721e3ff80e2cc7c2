/*
 * Read-only version record; UpdateManager parses versionCode as an integer, so a non-numeric code
 * becomes 0, and opens url when the user accepts.
 */
package com.sollevik.kdcz.bean;

public class Down {
    String versionCode;
    String versionName;
    String url;
    String description;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
