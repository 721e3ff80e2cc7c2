/*
 * A TextView that takes its target number and its duration from separate setters, and then
 * animates its text when start is called.
 */
package com.sollevik.kdcz.weidgt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts its text up from 0 to the number over the duration.
 */
public class RiseNumberTextView extends TextView implements IRiseNumber {
    private int number;
    /**
     * In milliseconds. The default is 1000 unless setDuration runs before start.
     */
    private long duration = 1000;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void withNumber(int number) {
        this.number = number;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void start() {
        // Each call builds a new integer animator from 0 to the stored number, so later setter
        // calls do not affect a count that is already running. A negative number counts down. For
        // example, 0 to -5 shows 0, -1 and so on down to -5.
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields Integer values, so the text is plain digits such as 0, 1, ... 250.
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
