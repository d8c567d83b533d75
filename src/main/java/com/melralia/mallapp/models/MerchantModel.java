/*
 * A merchant's name and photo, read-only; also nested in CommentModel.
 */
package com.melralia.mallapp.models;

public class MerchantModel {
    private String name;
    private String photo;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
