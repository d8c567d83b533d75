/*
 * Glide helpers that load a URL into an ImageView. Both start the request from the application
 * context, so it follows the app's lifecycle instead of the screen's. loadCircleImage decodes to a
 * Bitmap, shows the given placeholder while loading and on failure, and crops the result into a
 * circle.
 */
package com.melralia.mallapp.utils;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ImageLoader {
    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext().getApplicationContext()).load(url).into(imageView);
    }

    public static void loadCircleImage(String url, final ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext().getApplicationContext()).load(url).asBitmap().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    // Overrides the target's default plain-bitmap display. Only the loaded image
                    // passes through here, so the placeholder and error drawables are shown
                    // unrounded.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        // setCircular makes the drawable a circle whose diameter is the bitmap's
                        // shorter side.
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
