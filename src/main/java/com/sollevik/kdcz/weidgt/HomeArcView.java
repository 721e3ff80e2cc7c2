/*
 * Draws a light grey full ring and, over it, a coloured arc that starts at the top and runs
 * clockwise for number out of 1000.
 */
package com.sollevik.kdcz.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.sollevik.kdcz.R;

/**
 * An arc whose sweep shows the number as a share of a thousand.
 */
public class HomeArcView extends View {
    private final int number;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HomeArcView(Context context, int number) {
        super(context);
        this.number = number;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half of the 12-pixel stroke on each side, so the stroke is not cut off at the
        // view's edges.
        float size = Math.min(getWidth(), getHeight()) - 12;
        RectF oval = new RectF(6, 6, 6 + size, 6 + size);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.title_color));
        // Example: number 250 sweeps 360 × 250 / 1000 = 90 degrees; values above 1000 are capped
        // at a full circle.
        canvas.drawArc(oval, -90, 360f * Math.min(number, 1000) / 1000, false, paint);
    }
}
