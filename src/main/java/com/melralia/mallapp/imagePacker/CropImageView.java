/*
 * Holds the Style enum for the crop shape: RECTANGLE or CIRCLE.
 */
package com.melralia.mallapp.imagePacker;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
