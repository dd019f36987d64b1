/*
 * Holds the core details of one credit card (id, owner, number, validity, signature line, hotline
 * and bank name) as strings, with a getter and setter for each. Instances are built through the
 * implicit no-argument constructor, and toString prints all seven fields.
 */
package com.raltalia.pay.moudle.model;

/**
 * 信用卡信息
 * 
 */
public class Credit {
	private String creditId; //信用卡ID
	/**
	 * The field is named UserID with a capital U, yet its accessors are getUserID and setUserID,
	 * and toString labels it userid.
	 */
	private String UserID;//用户ID
	private String creditCard;//信用卡卡号
	private String valiDate;//有效日期
	private String signatureLine;//签名栏
	private String creditResTel;//发卡行服务热线电话
	private String creditBankName;//开户行名称

	public String getCreditId() {
		return creditId;
	}
	public void setCreditId(String creditId){
		this.creditId = creditId;
	}
	public String getValiDate(){
		return valiDate;
	}
	public void setValiDate(String valiDate){
		this.valiDate = valiDate;
	}
	public String getSignatureLine(){
		return signatureLine;
	}
	public void setSignatureLine(String signatureLine){
		this.signatureLine = signatureLine;
	}

	public String getCreditResTel(){
		return creditResTel;
	}
	public void setCreditResTel(String creditResTel){
		this.creditResTel = creditResTel;
	}

	public String getCreditBankName(){
		return creditBankName;
	}
	public void setCreditBankName(String creditBankName){
		this.creditBankName = creditBankName;
	}

	public String getUserID() {
		return UserID;
	}
	public void setUserID(String UserID) {
		this.UserID = UserID;
	}
	public String getCreditCard() {
		return creditCard;
	}
	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	@Override
	public String toString() {
		// Each value is wrapped in single quotes, and a null field prints as the text null.
		return "Credit{" +
				"creditId='" + creditId + '\'' +
				", userid='" + UserID + '\'' +
				", creditCard='" + creditCard + '\'' +
				", valiDate='" + valiDate + '\'' +
				", signatureLine='" + signatureLine + '\'' +
				", creditResTel='" + creditResTel + '\'' +
				", creditBankName='" + creditBankName + '\'' +
				'}';
	}
}
