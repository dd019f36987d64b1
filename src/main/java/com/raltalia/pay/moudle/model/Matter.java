/*
 * Holds one Matter record (picture path, content, URL, pass value, two user-show strings, id and
 * title) as strings, with a getter and setter for each. The single constructor sets all eight
 * fields, so no instance starts out empty. toString prints every field except IsUserShowCode.
 */
package com.raltalia.pay.moudle.model;

public class Matter {
    private String picPath;
    private String matCont;
    private String matURL;
    private String matPass;
    private String IsUserShow; //用户是否查看事项代码   logo
    private String IsUserShowCode;  //用户是否查看
    private String matID;
    private String matTitle;

	/**
	 * The parameters isUserShow and isUserShowCode are lower-case, so they are assigned to the
	 * capitalised fields without a this prefix.
	 */
	public Matter(String picPath, String matCont, String matURL,
			String matPass, String isUserShow, String isUserShowCode,
			String matID, String matTitle) {
		super();
		this.picPath = picPath;
		this.matCont = matCont;
		this.matURL = matURL;
		this.matPass = matPass;
		IsUserShow = isUserShow;
		IsUserShowCode = isUserShowCode;
		this.matID = matID;
		this.matTitle = matTitle;
	}

	public String getIsUserShowCode() {
		return IsUserShowCode;
	}

	public void setIsUserShowCode(String isUserShowCode) {
		IsUserShowCode = isUserShowCode;
	}

	public void setPicPath(String picPath){
        this.picPath = picPath;
    }
    public String getPicPath(){
        return picPath;
    }

    public void setMatCont(String matCont){
        this.matCont = matCont;
    }
    public String getMatCont(){
        return matCont;
    }

    public void setMatURL(String matURL){
        this.matURL = matURL;
    }
    public String getMatURL(){
        return matURL;
    }

    public void setMatPass(String matPass){
        this.matPass = matPass;
    }
    public String getMatPass(){
        return matPass;
    }

    /**
     * This setter's parameter has the same capitalised name as the field. The this prefix is what
     * makes it assign the field rather than itself; dropping it would leave the field unchanged.
     */
    public void setIsUserShow(String IsUserShow){
        this.IsUserShow = IsUserShow;
    }
    public String getIsUserShow(){
        return IsUserShow;
    }


    public void setMatID(String matID){
        this.matID = matID;
    }
    public String getMatID(){
        return matID;
    }

    public void  setMatTitle(String matTitle){
        this.matTitle = matTitle;
    }
    public String getMatTitle(){
        return matTitle;
    }

    @Override
    public String toString() {
        return "Matter{" +
                "picPath='" + picPath + '\'' +
                ", matCont='" + matCont + '\'' +
                ", matURL='" + matURL + '\'' +
                ", matPass='" + matPass + '\'' +
                ", IsUserShow='" + IsUserShow + '\'' +
                ", matID='" + matID + '\'' +
                ", matTitle='" + matTitle + '\'' +
                '}';
    }
}
