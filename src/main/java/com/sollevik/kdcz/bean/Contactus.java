/*
 * Read-only bean holding phone and about strings, getters only.
 */
package com.sollevik.kdcz.bean;

public class Contactus {
    String phone;
    String about;

    public String getPhone() {
        return phone;
    }

    public String getAbout() {
        return about;
    }
}
