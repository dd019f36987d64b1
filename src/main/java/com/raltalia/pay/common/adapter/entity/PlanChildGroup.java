/*
 * Holds a title and a list of PlanChild items, set once in the constructor and read through
 * getters; the list is returned as passed in, not copied.
 */
package com.raltalia.pay.common.adapter.entity;

import com.raltalia.pay.moudle.model.PlanChild;

import java.util.ArrayList;

public class PlanChildGroup {
    private String title;
    private ArrayList<PlanChild> children;

    public PlanChildGroup(String title, ArrayList<PlanChild> children) {
        this.title = title;
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<PlanChild> getChildren() {
        return children;
    }
}
