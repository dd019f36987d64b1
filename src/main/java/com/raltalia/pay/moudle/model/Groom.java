/*
 * Holds one shop entry as five strings: id, groomName, groomJifen, image URL and praise. All five
 * are set together by the only constructor and can then be read or replaced through getters and
 * setters.
 */
package com.raltalia.pay.moudle.model;

public class Groom {
	//---------------------------------------- 用户所有店所需的数据
	private String shopId;
	private String groomName;
	private String groomJifen;
	private String groomImgUrl;
	private String praise;
	
	

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	/**
	 * No no-argument constructor exists, so every instance must be created with all five values;
	 * nulls are stored as given.
	 */
	public Groom(String shopId,String groomName,String groomJifen,String groomImgUrl,String praise){
		this.shopId=shopId;
		this.groomName =groomName;
		this.groomJifen=groomJifen;
		this.groomImgUrl=groomImgUrl;
		this.praise=praise;
		
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getGroomName() {
		return groomName;
	}
	public void setGroomName(String groomName) {
		this.groomName = groomName;
	}
	public String getGroomJifen() {
		return groomJifen;
	}
	public void setGroomJifen(String groomJifen) {
		this.groomJifen = groomJifen;
	}
	public String getGroomImgUrl() {
		return groomImgUrl;
	}
	public void setGroomImgUrl(String groomImgUrl) {
		this.groomImgUrl = groomImgUrl;
	}
}
