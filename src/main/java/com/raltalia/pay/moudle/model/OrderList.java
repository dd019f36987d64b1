/*
 * Represents one line of an order: image path, product id, quantity, name and price. All five are
 * set by the single constructor and can be changed through setters.
 */
package com.raltalia.pay.moudle.model;

public class OrderList {
	private String PicPath;      //商品图片
	private String ResID;    //商品Id
	private String BuyNum;		//购买数量
	private String ResName;  //商品名称
	/**
	 * The price is an int while BuyNum is a string, so computing a line total means parsing BuyNum
	 * first.
	 */
	private int NowPrice;	//价格

	public OrderList(String picPath, String resID, String buyNum,
			String resName, int nowPrice) {
		super();
		PicPath = picPath;
		ResID = resID;
		BuyNum = buyNum;
		ResName = resName;
		NowPrice = nowPrice;
	}

	public String getPicPath() {
		return PicPath;
	}

	public void setPicPath(String picPath) {
		PicPath = picPath;
	}

	public String getResID() {
		return ResID;
	}

	public void setResID(String resID) {
		ResID = resID;
	}

	public String getBuyNum() {
		return BuyNum;
	}

	public void setBuyNum(String buyNum) {
		BuyNum = buyNum;
	}

	public String getResName() {
		return ResName;
	}

	public void setResName(String resName) {
		ResName = resName;
	}

	public int getNowPrice() {
		return NowPrice;
	}

	public void setNowPrice(int nowPrice) {
		NowPrice = nowPrice;
	}

}
