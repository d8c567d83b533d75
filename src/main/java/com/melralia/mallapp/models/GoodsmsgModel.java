/*
 * Read-only goods summary returned by UserManager.getGoodsLike: id, name, string price, integer
 * integral, short description and first image, left at their defaults unless filled reflectively.
 */
package com.melralia.mallapp.models;

public class GoodsmsgModel {
    private int id;
    private String name;
    private String price;
    private int integral;
    private String short_description;
    private String first_image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getIntegral() {
        return integral;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getFirst_image() {
        return first_image;
    }
}
