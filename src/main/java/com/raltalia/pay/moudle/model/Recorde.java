/*
 * Holds one purchase order record: the buy time, price, contact, product name, order id, shop
 * address, phone, picture, delivery status, courier company and courier number, all as text. No
 * constructor is declared, so every field starts null and is filled through its setter. No field
 * is parsed or checked. toString prints all eleven in declaration order.
 */
package com.raltalia.pay.moudle.model;

public class Recorde {

    /**
     * The price and status fields are plain text; nothing here converts the price to a number or
     * limits the status to a set of values.
     */
    private String BuyTime;
    private String PayPrice;
    private String TheContact;//联系人
    private String NameOfCommodity;//商品名
    private String orderID;
    private String ShopAddress;//店铺地址
    private String PhoneNum;//手机
    private String resPic;  //商品图片
    private String DeliveryStatus;//发货状态
    private String CourierCompany;//快递公司名称
    private String CourierNum;//快递单号





    public String getBuyTime() {
        return BuyTime;
    }

    public void setBuyTime(String buyTime) {
        this.BuyTime = buyTime;
    }

    public void setPayPrice(String payPrice) {
        this.PayPrice = payPrice;
    }

    public String getPayPrice() {
        return PayPrice;
    }


    /**
     * The parameter has the same name as the field and hides it. The this qualifier is what makes
     * the value reach the field; without it the parameter would only be assigned to itself and the
     * field would stay null.
     */
    public void setTheContact(String TheContact) {
        this.TheContact = TheContact;
    }

    public String getTheContact() {
        return TheContact;
    }

    public void setNameOfCommodity(String NameOfCommodity) {
        this.NameOfCommodity = NameOfCommodity;
    }

    public String getNameOfCommodity() {
        return NameOfCommodity;
    }


    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    /**
     * Same hiding as in setTheContact: the parameter and the field share a name, so this is
     * required for the assignment to take effect.
     */
    public void setShopAddress(String ShopAddress) {
        this.ShopAddress = ShopAddress;
    }

    public String getShopAddress() {
        return ShopAddress;
    }

    public void setPhoneNum(String PhoneNum) {
        this.PhoneNum = PhoneNum;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }


    public void setResPic(String resPic) {
        this.resPic = resPic;
    }

    public String getResPic() {
        return resPic;
    }

    public void setDeliveryStatus(String deliveryStatus){

        this.DeliveryStatus = deliveryStatus;
    }

    public String getDeliveryStatus(){
        return DeliveryStatus;
    }

    public void setCourierCompany(String courierCompany){

        this.CourierCompany = courierCompany;
    }

    public String getCourierCompany(){
        return CourierCompany;
    }

    public void setCourierNum(String courierNum) {
        // No this is needed here, because the lowercase parameter differs from the field name in
        // case, and Java names are case-sensitive.
        CourierNum = courierNum;
    }

    public String getCourierNum() {
        return CourierNum;
    }

    @Override
    public String toString() {
        // The text is built by concatenation, so each unset field prints as null inside the quotes
        // instead of throwing.
        return "Recorde{" +
                "BuyTime='" + BuyTime + '\'' +
                ", PayPrice='" + PayPrice + '\'' +
                ", TheContact='" + TheContact + '\'' +
                ", NameOfCommodity='" + NameOfCommodity + '\'' +
                ", orderID='" + orderID + '\'' +
                ", ShopAddress='" + ShopAddress + '\'' +
                ", PhoneNum='" + PhoneNum + '\'' +
                ", resPic='" + resPic + '\'' +
                ", DeliveryStatus='" + DeliveryStatus + '\'' +
                ", CourierCompany='" + CourierCompany + '\'' +
                ", CourierNum='" + CourierNum + '\'' +
                '}';
    }
}
