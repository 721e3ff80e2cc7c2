/*
 * Read-only bean holding a single title string, one getter.
 */
package com.sollevik.kdcz.bean;

public class Selkeyword {
    String title;

    public String getTitle() {
        return title;
    }
}
