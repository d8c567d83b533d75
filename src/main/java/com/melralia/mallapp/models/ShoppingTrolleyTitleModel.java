/*
 * Shop header row in the shopping trolley. The shop id, name and logo are fixed at construction,
 * while check and visible can change afterwards through their setters.
 */
package com.melralia.mallapp.models;

public class ShoppingTrolleyTitleModel {
    private String shopID;
    private String shopName;
    private String logo;
    private boolean check;
    /**
     * Kept separate from check, so a header can be hidden while it stays selected.
     */
    private boolean visible;

    public ShoppingTrolleyTitleModel(String shopID, String shopName, String logo, boolean check, boolean visible) {
        this.shopID = shopID;
        this.shopName = shopName;
        this.logo = logo;
        this.check = check;
        this.visible = visible;
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
