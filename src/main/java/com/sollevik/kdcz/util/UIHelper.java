package com.sollevik.kdcz.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sollevik.kdcz.R;

public class UIHelper {
    /** The view of the last login prompt built by myBuilder. */
    public static View CustomView;
    /**
     * One clock for every caller, so taps on two different buttons within 500 ms also count as
     * fast.
     */
    private static long lastClickTime;

    /**
     * A dialog builder whose view is the login prompt.
     */
    public static AlertDialog.Builder myBuilder(Context context) {
        // Every call replaces CustomView, so read it right after building, before another prompt
        // is made.
        CustomView = LayoutInflater.from(context).inflate(R.layout.login_prompt, null);
        return new AlertDialog.Builder(context).setView(CustomView);
    }

    /**
     * True for a call that comes within 500 ms of the one before.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        // Every call resets the clock, fast ones included. Calls at 0, 400 and 800 ms give false,
        // true, true.
        lastClickTime = time;
        return fast;
    }
}
