/*
 * Serializable category with id, parent id, name and first_url. first_url is the only field with a
 * setter, so it can be replaced after loading.
 */
package com.melralia.mallapp.models;

import java.io.Serializable;

public class CategorysModel implements Serializable {
    private int id;
    private int parent_id;
    private String name;
    private String first_url;

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    public String getFirst_url() {
        return first_url;
    }

    public void setFirst_url(String first_url) {
        this.first_url = first_url;
    }
}
