/*
 * Mutable pair of tab_name and tab_value strings, held in lists inside SkuTabModel.
 */
package com.melralia.mallapp.models;

public class Sku_Name {
    private String tab_name;
    private String tab_value;

    public String getTab_name() {
        return tab_name;
    }

    public String getTab_value() {
        return tab_value;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public void setTab_value(String tab_value) {
        this.tab_value = tab_value;
    }
}
