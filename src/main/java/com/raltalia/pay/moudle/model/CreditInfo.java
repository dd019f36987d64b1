/*
 * Describes a credit card for display, holding nine string fields with getters and setters. Two
 * constructors fill different subsets: one takes the id, image, card number, bank, validity,
 * signature and hotline; the other takes the id, image, holder name, bank and card number. Since
 * there is no no-argument constructor, any field a constructor skips, such as creditLogo, stays
 * null until a setter runs.
 */
package com.raltalia.pay.moudle.model;

public class CreditInfo {
	private String creditId;
	private String imgLog;
	private String bankName;
	private String trueName;
	private String cardNo;
	private String creditLogo;
	private String valiDate;
	private String signatureLine;
	private String creditResTel;

	public String getCreditResTel() {
		return creditResTel;
	}

	public void setCreditResTel(String creditResTel) {
		this.creditResTel = creditResTel;
	}

	public String getValiDate() {
		return valiDate;
	}

	public void setValiDate(String valiDate) {
		this.valiDate = valiDate;
	}

	public String getSignatureLine() {
		return signatureLine;
	}

	public void setSignatureLine(String signatureLine) {
		this.signatureLine = signatureLine;
	}

	public String getCreditLogo(){
		return creditLogo;
	}
	public void setCreditLogo(String creditLogo){
		this.creditLogo = creditLogo;
	}

	public String getCreditId(){
		return creditId;
	}

	public void setCreditId(String creditId){
		this.creditId = creditId;
	}
	/**
	 * Leaves trueName and creditLogo null. The argument order puts cardNo before bankName, the
	 * reverse of the five-argument constructor.
	 */
	public CreditInfo(String creditId,String imgLog,String cardNo,String bankName,String valiDate,String signatureLine,String creditResTel) {
		super();
		this.creditId = creditId;
		this.imgLog = imgLog;
		this.cardNo = cardNo;
		this.bankName = bankName;
		this.valiDate = valiDate;
		this.signatureLine = signatureLine;
		this.creditResTel = creditResTel;
	}

	/**
	 * Leaves creditLogo, valiDate, signatureLine and creditResTel null. Both constructors take
	 * only plain strings, so swapped arguments compile without any error.
	 */
	public CreditInfo(String creditId,String imgLog,String trueName, String bankName,
                      String cardNo) {
		super();
		this.creditId = creditId;
		this.imgLog = imgLog;
		this.trueName = trueName;
		this.bankName = bankName;
		this.cardNo = cardNo;
	}
	
	public String getImgLog() {
		return imgLog;
	}
	public void setImgLog(String imgLog) {
		this.imgLog = imgLog;
	}
	public String getTrueName() {
		return trueName;
	}
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	
}
