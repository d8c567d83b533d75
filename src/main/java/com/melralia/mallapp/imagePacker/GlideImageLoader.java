/*
 * Implements ImagePicker's ImageLoader with Glide, tied to the activity, center-cropping the image
 * at the path into the view.
 */
package com.melralia.mallapp.imagePacker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImagePicker.ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).centerCrop().into(imageView);
    }
}
