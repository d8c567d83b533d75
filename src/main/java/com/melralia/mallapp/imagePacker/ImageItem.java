/*
 * Serializable holder of one image file path, passed in result Intents.
 */
package com.melralia.mallapp.imagePacker;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
