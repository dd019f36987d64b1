package com.raltalia.pay.moudle.model;

/**
 * A row of the Me page's menu: icon, title and the text shown at its end.
 */
public class Menu {
    private int icon;
    private String menuName;
    private String menuNames;

    public Menu(int icon, String menuName, String menuNames) {
        this.icon = icon;
        this.menuName = menuName;
        this.menuNames = menuNames;
    }

    public int getIcon() {
        return icon;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuNames() {
        return menuNames;
    }

    public void setMenuNames(String menuNames) {
        this.menuNames = menuNames;
    }
}
