/*
 * Collects MyCollect items in a list that starts empty. setMyCollect appends an item rather than
 * replacing the list, and the getter returns that same list.
 */
package com.sollevik.kdcz.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MycollectList implements Serializable {
    ArrayList<MyCollect> myCollect = new ArrayList<MyCollect>();

    public ArrayList<MyCollect> getMyCollect() {
        return myCollect;
    }

    public void setMyCollect(MyCollect myCollect) {
        this.myCollect.add(myCollect);
    }
}
