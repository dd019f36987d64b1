/*
 * Carries one carousel entry as six string fields, each with its own getter and setter; only the
 * implicit no-argument constructor exists, so every field starts null until set.
 */
package com.raltalia.pay.moudle.model;

/**
 * 轮播图
 * 
 */
public class BannerImg {

	private String ResID;
	private String ResName;
	private String ResPic;
	private String DetSug;
	private String Simsug;
	/**
	 * The price is kept as text, not a number, so callers must parse it before doing any
	 * arithmetic.
	 */
	private String NowPrice;

	public void setSimsug(String Simsug){
		this.Simsug = Simsug;
	}
	public String getSimsug(){
		return Simsug;
	}
	public void setResPic(String ResPic){
		this.ResPic = ResPic;
	}
	public String getResPic(){
		return ResPic;
	}

	public void  setResID(String ResID){
		this.ResID = ResID;
	}
	public String  getResID(){
		return ResID;
	}
	public void  setResName(String ResName){
		this.ResName = ResName;
	}
	public String getResName(){
		return ResName;
	}
	public void setDetSug(String DetSug){
		this.DetSug = DetSug;
	}
	public String getDetSug(){
		return DetSug;
	}

	public void setNowPrice(String NowPrice){
		this.NowPrice = NowPrice;
	}
	public String getNowPrice(){
		return NowPrice;
	}
}
