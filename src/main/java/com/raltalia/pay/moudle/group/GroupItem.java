/*
 * Pairs a header string with a list of child strings; getChildren returns the very list given to
 * the constructor, so edits to it are shared.
 */
package com.raltalia.pay.moudle.group;

import java.util.ArrayList;

public class GroupItem {
    private String header;
    private ArrayList<String> children;

    public GroupItem(String header, ArrayList<String> children) {
        this.header = header;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<String> getChildren() {
        return children;
    }
}
