/*
 * Serializable Intent payload for PhotoViewVpActivity: image paths plus a position index, for
 * example position 0 over the single path sent by BaseTitleFragment.
 */
package com.melralia.mallapp.models;

import java.io.Serializable;
import java.util.List;

public class PhotoViewBean implements Serializable {
    private int position;
    private List<String> imagePaths;

    public PhotoViewBean(int position, List<String> imagePaths) {
        this.position = position;
        this.imagePaths = imagePaths;
    }

    public int getPosition() {
        return position;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }
}
