/*
 * Holds one space-feed item as image, title, description, user name and read count strings. The
 * only constructor sets the description, user name and read count, so the image and title stay
 * null until their setters are called.
 */
package com.raltalia.pay.moudle.model;

public class Dynamic {
	//-------------------------------空间动态所需的数据
	private String countImg;
	private String countTitle;
	private String countDesc;
	private String userName;
	/**
	 * The read count is a string, so sorting or adding counts requires parsing it first.
	 */
	private String readCount;
	
	public String getReadCount() {
		return readCount;
	}
	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}
	public Dynamic(String countDesc,String userName,String readCount) {
		super();
		this.countDesc=countDesc;
		this.userName=userName;
		this.readCount=readCount;
	}
	
	public String getCountTitle() {
		return countTitle;
	}
	public void setCountTitle(String countTitle) {
		this.countTitle = countTitle;
	}
	public String getCountDesc() {
		return countDesc;
	}
	public void setCountDesc(String countDesc) {
		this.countDesc = countDesc;
	}
	public String getCountImg() {
		return countImg;
	}
	public void setCountImg(String countImg) {
		this.countImg = countImg;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
