package com.sollevik.kdcz.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a default bitmap in an image view until the image at the url has loaded.
 */
public class BitmapManager {
    private final Bitmap defaultBmp;

    public BitmapManager(Bitmap defaultBmp) {
        this.defaultBmp = defaultBmp;
    }

    public void loadBitmap(String url, ImageView imageView) {
        // Glide ties the request to the lifecycle of the view's context. Every call wraps the same
        // defaultBmp in a new drawable, so that bitmap must stay usable while any view shows it.
        Glide.with(imageView.getContext()).load(url)
                .placeholder(new BitmapDrawable(imageView.getResources(), defaultBmp)).into(imageView);
    }
}
