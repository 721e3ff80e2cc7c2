/*
 * Read-only bean holding a single link string, one getter.
 */
package com.sollevik.kdcz.bean;

public class Onecaseswt {
    String link;

    public String getLink() {
        return link;
    }
}
