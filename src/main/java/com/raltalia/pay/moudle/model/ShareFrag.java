/*
 * Holds one shared item as text fields plus a selection flag, filled once through the constructor
 * and then read or replaced field by field through getters and setters. Every value except the
 * flag is a String, including ForwardNum and ClickNum, so counting or comparing them requires
 * parsing first. toString prints every field for logging.
 */
package com.raltalia.pay.moudle.model;

/**
 * Only the ten-argument constructor is declared, so Java supplies no no-argument constructor and
 * every instance must be built with all ten values.
 */
public class ShareFrag {
    private String OFCont;
    private String createPic;
    private String OFID;
    private String Oftime;
    private String ForwardNum;
    private String OrderNo;
    private String thumbnails;
    private String formalPic;
    private String ClickNum;
    private String isShow;
    /**
     * Starts true for every new instance because the constructor never assigns it; only setSelect
     * can change it.
     */
    private boolean isSelect=true;

    /**
     * Copies each argument into its matching field in the order given, storing null arguments as
     * null without checks. Example: passing "a" as ofCont and "b" as ofId yields getOFCont() "a"
     * and getOFID() "b".
     */
    public ShareFrag(String ofCont, String createPic,
                     String ofId, String ofTime,
                     String forwardNum, String orderNo,
                     String thumbnails, String formalPic,
                     String clickNum, String isShow) {
        OFCont = ofCont;
        this.createPic = createPic;
        OFID = ofId;
        Oftime = ofTime;
        ForwardNum = forwardNum;
        OrderNo = orderNo;
        this.thumbnails = thumbnails;
        this.formalPic = formalPic;
        ClickNum = clickNum;
        this.isShow = isShow;
    }

    /**
     * Returns the flag that setSelect writes.
     */
    public boolean getIsSelect(){
        return isSelect;
    }
    public void setSelect(boolean isSelect){
        this.isSelect=isSelect;
    }
    public String getOFCont() {
        return OFCont;
    }

    public void setOFCont(String OFCont) {
        this.OFCont = OFCont;
    }

    public String getCreatePic() {
        return createPic;
    }

    public void setCreatePic(String createPic) {
        this.createPic = createPic;
    }

    public String getOFID() {
        return OFID;
    }

    public void setOFID(String OFID) {
        this.OFID = OFID;
    }

    public String getOftime() {
        return Oftime;
    }

    public void setOftime(String oftime) {
        Oftime = oftime;
    }

    public String getForwardNum() {
        return ForwardNum;
    }

    public void setForwardNum(String forwardNum) {
        ForwardNum = forwardNum;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getFormalPic() {
        return formalPic;
    }

    public void setFormalPic(String formalPic) {
        this.formalPic = formalPic;
    }

    public String getClickNum() {
        return ClickNum;
    }

    public void setClickNum(String clickNum) {
        ClickNum = clickNum;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. OFCont='null', while
        // isSelect prints unquoted as true or false.
        return "ShareFrag{" +
                "OFCont='" + OFCont + '\'' +
                ", createPic='" + createPic + '\'' +
                ", OFID='" + OFID + '\'' +
                ", Oftime='" + Oftime + '\'' +
                ", ForwardNum='" + ForwardNum + '\'' +
                ", OrderNo='" + OrderNo + '\'' +
                ", thumbnails='" + thumbnails + '\'' +
                ", formalPic='" + formalPic + '\'' +
                ", ClickNum='" + ClickNum + '\'' +
                ", isShow='" + isShow + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
