/*
 * Holds one bank card record as plain string fields plus a boolean selection flag, with a getter
 * and setter per field and a toString for logging. Only the eight-argument constructor exists, so
 * each instance starts with the card id, bank name, card number, logo, validity, signature and
 * hotline values it is given. The user, bank code, opening-bank, card type, industry, detail and
 * delete-flag fields stay null until their setters run. Nothing validates or converts values;
 * dates and flags are kept exactly as the strings passed in.
 */
package com.raltalia.pay.moudle.model;

public class BankInfo {
    private String creditId;//信用卡ID
    private String userID;//用户ID
    private String bankName; //银行名称
    private String bankCode;//银行代码
    private String openBankName;//开户行名称
    private String openBankCode;//开户行代码
    private String openBankState;//开户行省份
    private String openBankCity;//开户行城市
    private String creditCard;//信用卡号
    private String creditLogo;//信用卡Logo
    /**
     * The validity date is kept as a raw string; no format is checked or parsed here.
     */
    private String valiDate;//有效日期
    private String signatureLine;//签名栏
    private String creditResTel;//发卡行服务热线电话
    private String nature;//卡类别
    private String isCreditRev;//适用行业名称
    private String creditRevMess;//信用卡适用详情描述
    private String isDel;//是否删除

    /**
     * Unlike the string fields, this flag is left out of toString, so logged output never shows
     * the selection state.
     */
    private boolean isShow;   // 是否选中 默认是false

    /**
     * The accessor pair follows the JavaBean boolean form isShow/setShow, so bean-based tools see
     * a property named show rather than isShow.
     */
    public boolean isShow() {
        return isShow;
    }
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Sets only eight of the eighteen fields. There is no no-argument constructor, so code
     * building a BankInfo must supply these values, and everything else is filled in later through
     * setters.
     */
    public BankInfo(String creditId, String bankName, String creditCard, String creditLogo, String valiDate,
            String signatureLine, String creditResTel, boolean isShow) {
        super();
        this.creditId = creditId;
        this.bankName = bankName;
        this.creditCard = creditCard;
        this.creditLogo = creditLogo;
        this.valiDate = valiDate;
        this.signatureLine = signatureLine;
        this.creditResTel = creditResTel;
        this.isShow = isShow;
    }

    public void setCreditId(String creditId){
        this.creditId = creditId;
    }
    public String getCreditId(){
        return creditId;
    }

    public void setUserID(String userID){
        this.userID =userID;
    }
    public String getUserID(){
        return userID;
    }

    public void setBankName(String bankName){
        this.bankName =bankName;
    }
    public String getBankName(){
        return bankName;
    }

    public void setBankCode(String bankCode){
        this.bankCode =bankCode;
    }
    public String getBankCode(){
        return bankCode;
    }

    public void setOpenBankName(String openBankName){
        this.openBankName =openBankName;
    }
    public String getOpenBankName(){
        return openBankName;
    }

    public void setOpenBankCode(String openBankCode){
        this.openBankCode =openBankCode;
    }
    public String getOpenBankCode(){
        return openBankCode;
    }

    public void setOpenBankState(String openBankState){
        this.openBankState =openBankState;
    }
    public String getOpenBankState(){
        return openBankState;
    }

    public void setOpenBankCity(String openBankCity){
        this.openBankCity =openBankCity;
    }
    public String getOpenBankCity(){
        return openBankCity;
    }

    public void setCreditCard(String creditCard){
        this.creditCard =creditCard;
    }
    public String getCreditCard(){
        return creditCard;
    }

    public void setCreditLogo(String creditLogo){
        this.creditLogo =creditLogo;
    }
    public String getCreditLogo(){
        return creditLogo;
    }

    public void setValiDate(String valiDate){
        this.valiDate =valiDate;
    }
    public String getValiDate(){
        return valiDate;
    }

    public void setSignatureLine(String signatureLine){
        this.signatureLine =signatureLine;
    }
    public String getSignatureLine(){
        return signatureLine;
    }

    public void setCreditResTel(String creditResTel){
        this.creditResTel =creditResTel;
    }
    public String getCreditResTel(){
        return creditResTel;
    }

    public void setNature(String nature){
        this.nature =nature;
    }
    public String getNature(){
        return nature;
    }

    public void setIsCreditRev(String isCreditRev){
        this.isCreditRev =isCreditRev;
    }
    public String getIsCreditRev(){
        return isCreditRev;
    }

    public void setCreditRevMess(String creditRevMess){
        this.creditRevMess =creditRevMess;
    }
    public String getCreditRevMess(){
        return creditRevMess;
    }

    /**
     * The delete marker is a string, so whatever value the caller uses is stored and compared as
     * text; no check is done here.
     */
    public void setIsDel(String isDel){
        this.isDel =isDel;
    }
    public String getIsDel(){
        return isDel;
    }

    @Override
    public String toString() {
        // Prints all seventeen string fields, each wrapped in single quotes, with null values
        // shown as the text null.
        return "BankInfo{" +
                "creditId='" + creditId + '\'' +
                ", userID='" + userID + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", openBankName='" + openBankName + '\'' +
                ", openBankCode='" + openBankCode + '\'' +
                ", openBankState='" + openBankState + '\'' +
                ", openBankCity='" + openBankCity + '\'' +
                ", creditCard='" + creditCard + '\'' +
                ", creditLogo='" + creditLogo + '\'' +
                ", valiDate='" + valiDate + '\'' +
                ", signatureLine='" + signatureLine + '\'' +
                ", creditResTel='" + creditResTel + '\'' +
                ", nature='" + nature + '\'' +
                ", isCreditRev='" + isCreditRev + '\'' +
                ", creditRevMess='" + creditRevMess + '\'' +
                ", isDel='" + isDel + '\'' +
                '}';
    }
}
