/*
 * Holds one address entry as text, with consignee, phone number, address and a default marker, all
 * passed to the constructor and editable through setters; toString prints all six fields.
 */
package com.raltalia.pay.moudle.model;

public class ShoppingAddress {
    private String AddressNum;
    private String UserID;
    private String Consignee;
    private String PhoneNum;
    private String ShopAddress;
    /**
     * Stored as a String rather than a boolean, keeping whatever text the constructor or setter
     * receives.
     */
    private String defaultAddress;

    /**
     * Sets five fields but not UserID, which stays null until setUserID runs; with no no-argument
     * constructor declared, all five values must be supplied to build an instance.
     */
    public ShoppingAddress(String addressNum, String consignee,
                           String phoneNum, String shopAddress,
                           String defaultAddress) {
        AddressNum = addressNum;
        Consignee = consignee;
        PhoneNum = phoneNum;
        ShopAddress = shopAddress;
        this.defaultAddress = defaultAddress;
    }

    public String getAddressNum() {
        return AddressNum;
    }

    public void setAddressNum(String addressNum) {
        AddressNum = addressNum;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getConsignee() {
        return Consignee;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public String getShopAddress() {
        return ShopAddress;
    }

    public void setShopAddress(String shopAddress) {
        ShopAddress = shopAddress;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    @Override
    public String toString() {
        // UserID prints as 'null' when setUserID was never called.
        return "ShoppingAddress{" +
                "AddressNum='" + AddressNum + '\'' +
                ", UserID='" + UserID + '\'' +
                ", Consignee='" + Consignee + '\'' +
                ", PhoneNum='" + PhoneNum + '\'' +
                ", ShopAddress='" + ShopAddress + '\'' +
                ", defaultAddress='" + defaultAddress + '\'' +
                '}';
    }
}
