/*
 * Read-only name and value pair, both strings.
 */
package com.melralia.mallapp.models;

public class PropsModel {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
