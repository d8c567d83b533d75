/*
 * Top-level category returned by getCategorys for a parent_id, with its sub-categories as
 * CategorysModel children. The constructor does not set children, so an instance built locally
 * returns null from getChildren. Only name can be changed afterward. Serializable allows passing
 * it between screens.
 */
package com.melralia.mallapp.networks.responses;

import com.melralia.mallapp.models.CategorysModel;
import java.io.Serializable;
import java.util.List;

public class CategorysResponse implements Serializable {
    private int id;
    private String name;
    private String first_url;
    private String remark;
    private List<CategorysModel> children;

    public CategorysResponse(int id, String name, String first_url, String remark) {
        this.id = id;
        this.name = name;
        this.first_url = first_url;
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirst_url() {
        return first_url;
    }

    public String getRemark() {
        return remark;
    }

    public List<CategorysModel> getChildren() {
        return children;
    }

    public void setName(String name) {
        this.name = name;
    }
}
