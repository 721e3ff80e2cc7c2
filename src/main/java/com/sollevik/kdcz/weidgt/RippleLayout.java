/*
 * A FrameLayout with nothing added, built from XML through the two-argument constructor that
 * inflation calls.
 */
package com.sollevik.kdcz.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RippleLayout extends FrameLayout {

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
