/*
 * Carries the details of one order (product image and name, shop, phone, order number, paid price,
 * purchase time, contact, delivery status, courier name and courier number) as eleven strings,
 * each with a getter and setter. Only the implicit no-argument constructor exists, so every field
 * is null until set. No toString is defined, so printing an instance shows only the default class
 * name and hash.
 */
package com.raltalia.pay.moudle.model;

public class OrderDetails {
	private String resPic;      //商品图片URL
	private String NameOfCommodity;  //商品名称
	private String ShopAddress;    //店铺名称
	private String PhoneNum;        //电话
	private String orderID;    //订单号
	/**
	 * The paid price is text, not a number, so totals or comparisons need parsing first; no format
	 * is enforced here.
	 */
	private String PayPrice;	//支付价格
	private String BuyTime;     //购买时间
	private String TheContact; //联系人
	private String DeliveryStatus;    //物流状态
	private String CourierCompany;    //物流公司名称
	private String CourierNum;    //物流公司单号

	public String getBuyTime() {
		return BuyTime;
	}
	public void setBuyTime(String buyTime) {
		BuyTime = buyTime;
	}

	public String getPayPrice() {
		return PayPrice;
	}
	public void setPayPrice(String payPrice) {
		PayPrice = payPrice;
	}
	public String getTheContact() {
		return TheContact;
	}
	public void setTheContact(String theContact) {
		TheContact = theContact;
	}

	public String getNameOfCommodity() {
		return NameOfCommodity;
	}
	public void setNameOfCommodity(String nameOfCommodity) {
		NameOfCommodity = nameOfCommodity;
	}
	public String getOrderID() {
		return orderID;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getShopAddress() {
		return ShopAddress;
	}
	public void setShopAddress(String shopAddress) {
		ShopAddress = shopAddress;
	}
	public String getPhoneNum() {
		return PhoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}

	public String getResPic() {
		return resPic;
	}
	public void setResPic(String resPic) {
		this.resPic = resPic;
	}
	public String getDeliveryStatus() {
		return DeliveryStatus;
	}
	public void setDeliveryStatus(String deliveryStatus) {
		DeliveryStatus = deliveryStatus;
	}

	public String getCourierCompany() {
		return CourierCompany;
	}
	public void setCourierCompany(String courierCompany) {
		CourierCompany = courierCompany;
	}
	public String getCourierNum() {
		return CourierNum;
	}
	public void setCourierNum(String courierNum) {
		CourierNum = courierNum;
	}

}
