/*
 * Holds the text for one plan item: a bank name, a real name, two count strings and an optional
 * image URL. The constructor fills four of these, and itemImgUrl stays null until setItemImgUrl is
 * called.
 */
package com.raltalia.pay.moudle.model;

public class Plan {

    private String itemImgUrl;
    private String itemBankName;
    private String itemRealName;
    private String itemBiShu;
    private String itemCishu;

    /**
     * The constructor does not touch itemImgUrl, so getItemImgUrl returns null for an object built
     * here until the setter has run.
     */
    public Plan(String itemBankName, String itemRealName, String itemBiShu, String itemCishu) {
        this.itemBankName = itemBankName;
        this.itemRealName = itemRealName;
        this.itemBiShu = itemBiShu;
        this.itemCishu = itemCishu;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public String getItemBankName() {
        return itemBankName;
    }

    public void setItemBankName(String itemBankName) {
        this.itemBankName = itemBankName;
    }

    public String getItemRealName() {
        return itemRealName;
    }

    public void setItemRealName(String itemRealName) {
        this.itemRealName = itemRealName;
    }

    public String getItemBiShu() {
        return itemBiShu;
    }

    public void setItemBiShu(String itemBiShu) {
        this.itemBiShu = itemBiShu;
    }

    public String getItemCishu() {
        return itemCishu;
    }

    public void setItemCishu(String itemCishu) {
        this.itemCishu = itemCishu;
    }
}
