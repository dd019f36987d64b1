/*
 * Describes one goods record using text fields, three Double prices, an int stock count and an
 * image path, each exposed through a getter and setter. With only the implicit no-argument
 * constructor, it is filled field by field. The boxed prices stay null until set, while the stock
 * count starts at 0. toString lists every field except picPath and praise.
 */
package com.raltalia.pay.moudle.model;

/**
 * 空间商品
 *
 */
public class CommodityManagement {
	private String resID;
	private String resName;
	private String simsug;
	private String detSug;
	/**
	 * Prices use boxed Double, so an unset price is null, and unboxing it into a double throws
	 * NullPointerException.
	 */
	private Double enterPrice;
	private Double origPrice;
	private Double nowPrice;
	private String shopType;
	private String StorTime; //入库时间
	/**
	 * This is a primitive int, so an unset stock reads 0 and cannot be told apart from a genuinely
	 * empty stock.
	 */
	private int Inventory; //库存量
	private String ManuId;  //产地
	private String resstate; //商品状态
	private String TheTime; //上架时间
	private String updateTime;
	private String praise;
	
	private  String picPath;
	
	public String getPraise() {
		return praise;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public  String getPicPath() {
		return picPath;
	}
	public  void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	
	public String getResID() {
		return resID;
	}
	public void setResID(String resID) {
		this.resID = resID;
	}
	public String getResName() {
		return resName;
	}
	public void setResName(String resName) {
		this.resName = resName;
	}
	public String getSimsug() {
		return simsug;
	}
	public void setSimsug(String simsug) {
		this.simsug = simsug;
	}
	public String getDetSug() {
		return detSug;
	}
	public void setDetSug(String detSug) {
		this.detSug = detSug;
	}
	public Double getEnterPrice() {
		return enterPrice;
	}
	public void setEnterPrice(Double enterPrice) {
		this.enterPrice = enterPrice;
	}
	public Double getOrigPrice() {
		return origPrice;
	}
	public void setOrigPrice(Double origPrice) {
		this.origPrice = origPrice;
	}
	public Double getNowPrice() {
		return nowPrice;
	}
	public void setNowPrice(Double nowPrice) {
		this.nowPrice = nowPrice;
	}
	public String getShopType() {
		return shopType;
	}
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	public String getStorTime() {
		return StorTime;
	}
	/**
	 * The parameter is lower-case while the field is capitalised, so the assignment needs no this
	 * prefix; the same holds for the other capitalised fields.
	 */
	public void setStorTime(String storTime) {
		StorTime = storTime;
	}
	public int getInventory() {
		return Inventory;
	}
	public void setInventory(int inventory) {
		Inventory = inventory;
	}
	public String getManuId() {
		return ManuId;
	}
	public void setManuId(String manuId) {
		ManuId = manuId;
	}
	public String getResstate() {
		return resstate;
	}
	public void setResstate(String resstate) {
		this.resstate = resstate;
	}
	public String getTheTime() {
		return TheTime;
	}
	public void setTheTime(String theTime) {
		TheTime = theTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	@Override
	public String toString() {
		// The labels OrigPrice and NowPrice are capitalised although the fields are origPrice and
		// nowPrice, so searches in log output must use these labels.
		return "CommodityManagement [resID=" + resID + ", resName=" + resName
				+ ", simsug=" + simsug + ", detSug=" + detSug
				+ ", enterPrice=" + enterPrice + ", OrigPrice=" + origPrice
				+ ", NowPrice=" + nowPrice + ", shopType=" + shopType
				+ ", StorTime=" + StorTime + ", Inventory=" + Inventory
				+ ", ManuId=" + ManuId + ", resstate=" + resstate + ", TheTime="
				+ TheTime + ", updateTime=" + updateTime + "]";
	}
	
}
