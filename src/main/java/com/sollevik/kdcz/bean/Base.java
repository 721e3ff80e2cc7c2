/*
 * Abstract Serializable base that gives subclasses a settable MyNotice field and shares two string
 * constants: an encoding name and a root node name.
 */
package com.sollevik.kdcz.bean;

import java.io.Serializable;

public abstract class Base implements Serializable {
    public static final String UTF8 = "UTF-8";
    public static final String NODE_ROOT = "zhxq";
    protected MyNotice myNotice;

    public MyNotice getMyNotice() {
        return myNotice;
    }

    public void setMyNotice(MyNotice myNotice) {
        this.myNotice = myNotice;
    }


}
