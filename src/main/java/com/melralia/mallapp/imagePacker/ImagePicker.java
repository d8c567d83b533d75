/*
 * Process-wide settings holder: a single eagerly created instance whose setters record the image
 * loader, the camera and crop flags, the selection limit, the focus and output sizes, and the crop
 * style.
 */
package com.melralia.mallapp.imagePacker;

import android.app.Activity;
import android.widget.ImageView;

public class ImagePicker {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImageLoader imageLoader;
    private boolean showCamera, crop, saveRectangle;
    private int selectLimit, focusWidth, focusHeight, outPutX, outPutY;
    /**
     * Stays RECTANGLE until setStyle changes it; the int and boolean fields start at 0 and false.
     */
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setShowCamera(boolean show) {
        showCamera = show;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean save) {
        saveRectangle = save;
    }

    public void setSelectLimit(int limit) {
        selectLimit = limit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int w) {
        focusWidth = w;
    }

    public void setFocusHeight(int h) {
        focusHeight = h;
    }

    public void setOutPutX(int x) {
        outPutX = x;
    }

    public void setOutPutY(int y) {
        outPutY = y;
    }

    /**
     * Strategy for drawing a path into an ImageView at a requested width and height.
     */
    public interface ImageLoader {
        void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
    }
}
