/*
 * Immutable event carrying a position's name and numeric id, set once through the constructor.
 */
package com.melralia.mallapp.models;

public class SelectStoreWebsiteEvent {
    private String positionName;
    private int position_id;

    public SelectStoreWebsiteEvent(String positionName, int position_id) {
        this.positionName = positionName;
        this.position_id = position_id;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getPosition_id() {
        return position_id;
    }
}
