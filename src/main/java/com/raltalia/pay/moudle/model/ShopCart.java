/*
 * Represents one cart line that starts from a product id, name, quantity, price text and picture
 * path, while the remaining text fields are filled later through setters. Two boolean flags
 * default to selected and isFirst starts at 2; nothing in the class changes them on its own, so
 * they keep those values until a setter or the six-argument constructor assigns them. Implementing
 * Serializable lets whole instances be written out with Java serialization, and toString dumps
 * every field.
 */
package com.raltalia.pay.moudle.model;

import java.io.Serializable;

/**
 * 购物车实体类
 */
public class ShopCart implements Serializable{
    /**
     * None of these fields is transient, so Java serialization writes all of them, including the
     * two flags and isFirst, and they survive a round trip.
     */
    private String CartID;
    private String order_num;
    private String userid;
    private String BuyTime;
    private String ResID;
    /**
     * The quantity is the only int among the item values; Payprice and CommodityPrice are Strings,
     * so any arithmetic on them requires parsing.
     */
    private int BuyNum;
    private String Payprice;
    private String isPay;
    private String IsDeliver;
    private String DeliverTime;
    private String ShipNum;
    private String ShipNo;
    private String ShipComp;
    private String IsShip;
    private String receiptTime;
    private String receiptPer;
    private String shopAddress;
    private String resName;
    private String CommodityPrice;
    private String picPath;
    private String PhoneNum;
    /**
     * Both flags start true, so a line built by the no-argument or five-argument constructor
     * counts as selected until setSelect or setShopSelect clears it.
     */
    private boolean isSelect=true;
    private boolean isShopSelect=true;
    /**
     * Starts at 2 and changes only through setIsFirst.
     */
    private int isFirst=2;

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getCommodityPrice() {
        return CommodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        CommodityPrice = commodityPrice;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    /**
     * Returns the same field as getIsSelect; either reader can be used.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Returns the same field as getIsShopSelect.
     */
    public boolean isShopSelect() {
        return isShopSelect;
    }

    /**
     * Sets only the five item fields; every other String stays null and both flags stay true.
     * Example: new ShopCart("r1", "pen", 3, "9.9", "p.png") gives getBuyNum() 3, getIsSelect()
     * true and getCartID() null.
     */
    public ShopCart(String resId, String resName, int buyNum, String commodityPrice, String picPath) {
        ResID = resId;
        this.resName = resName;
        BuyNum = buyNum;
        CommodityPrice = commodityPrice;
        this.picPath = picPath;
    }

    /**
     * Same as the five-argument form but also assigns isSelect, so passing false yields an
     * unselected line while isShopSelect stays true.
     */
    public ShopCart(String resId, String resName, int buyNum, String commodityPrice, String picPath, boolean isSelect) {
        ResID = resId;
        this.resName = resName;
        BuyNum = buyNum;
        CommodityPrice = commodityPrice;
        this.picPath = picPath;
        this.isSelect = isSelect;
    }

    /**
     * Leaves every String null and BuyNum 0 while keeping the defaults true, true and 2; setters
     * must fill the rest afterwards.
     */
    public ShopCart() {

    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean getIsShopSelect() {
        return isShopSelect;
    }

    public void setShopSelect(boolean shopSelect) {
        isShopSelect = shopSelect;
    }

    public String getCartID() {
        return CartID;
    }

    public void setCartID(String cartID) {
        CartID = cartID;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getBuyTime() {
        return BuyTime;
    }

    public void setBuyTime(String buyTime) {
        BuyTime = buyTime;
    }

    public String getResID() {
        return ResID;
    }

    public void setResID(String resID) {
        ResID = resID;
    }

    public int getBuyNum() {
        return BuyNum;
    }

    public void setBuyNum(int buyNum) {
        BuyNum = buyNum;
    }

    public String getPayprice() {
        return Payprice;
    }

    public void setPayprice(String payprice) {
        Payprice = payprice;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getIsDeliver() {
        return IsDeliver;
    }

    public void setIsDeliver(String isDeliver) {
        IsDeliver = isDeliver;
    }

    public String getDeliverTime() {
        return DeliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        DeliverTime = deliverTime;
    }

    public String getShipNum() {
        return ShipNum;
    }

    public void setShipNum(String shipNum) {
        ShipNum = shipNum;
    }

    public String getShipNo() {
        return ShipNo;
    }

    public void setShipNo(String shipNo) {
        ShipNo = shipNo;
    }

    public String getShipComp() {
        return ShipComp;
    }

    public void setShipComp(String shipComp) {
        ShipComp = shipComp;
    }

    public String getIsShip() {
        return IsShip;
    }

    public void setIsShip(String isShip) {
        IsShip = isShip;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getReceiptPer() {
        return receiptPer;
    }

    public void setReceiptPer(String receiptPer) {
        this.receiptPer = receiptPer;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Strings print quoted, with null as 'null', while BuyNum, both flags and isFirst print
        // unquoted, e.g. BuyNum=0, isSelect=true, isFirst=2 for a fresh no-argument instance.
        return "ShopCart{" +
                "CartID='" + CartID + '\'' +
                ", order_num='" + order_num + '\'' +
                ", userid='" + userid + '\'' +
                ", BuyTime='" + BuyTime + '\'' +
                ", ResID='" + ResID + '\'' +
                ", BuyNum=" + BuyNum +
                ", Payprice='" + Payprice + '\'' +
                ", isPay='" + isPay + '\'' +
                ", IsDeliver='" + IsDeliver + '\'' +
                ", DeliverTime='" + DeliverTime + '\'' +
                ", ShipNum='" + ShipNum + '\'' +
                ", ShipNo='" + ShipNo + '\'' +
                ", ShipComp='" + ShipComp + '\'' +
                ", IsShip='" + IsShip + '\'' +
                ", receiptTime='" + receiptTime + '\'' +
                ", receiptPer='" + receiptPer + '\'' +
                ", shopAddress='" + shopAddress + '\'' +
                ", resName='" + resName + '\'' +
                ", CommodityPrice='" + CommodityPrice + '\'' +
                ", picPath='" + picPath + '\'' +
                ", PhoneNum='" + PhoneNum + '\'' +
                ", isSelect=" + isSelect +
                ", isShopSelect=" + isShopSelect +
                ", isFirst=" + isFirst +
                '}';
    }
}
