/*
 * Read-only grade entry: a numeric grade_id and a name.
 */
package com.melralia.mallapp.models;

public class GradesModel {
    private int grade_id;
    private String name;

    public int getGrade_id() {
        return grade_id;
    }

    public String getName() {
        return name;
    }
}
