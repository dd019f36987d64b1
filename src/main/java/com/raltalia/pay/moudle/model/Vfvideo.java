/*
 * Carries eight text values for one item, among them vfcURL, vfcpic and the counters ForwardNum
 * and ClickNum. All are set through setters after the implicit no-argument constructor, start as
 * null, and are printed by toString.
 */
package com.raltalia.pay.moudle.model;

public class Vfvideo {
    private String vfcid;
    private String vfcpic;
    /**
     * The counters are Strings rather than numbers, so incrementing or comparing them requires
     * parsing, and null means the value was never set.
     */
    private String ForwardNum;
    private String vfctime;
    private String remark;
    private String vfccont;
    private String vfcURL;
    private String ClickNum;

    public String getVfcid() {
        return vfcid;
    }

    public void setVfcid(String vfcid) {
        this.vfcid = vfcid;
    }

    public String getVfcpic() {
        return vfcpic;
    }

    public void setVfcpic(String vfcpic) {
        this.vfcpic = vfcpic;
    }

    public String getForwardNum() {
        return ForwardNum;
    }

    public void setForwardNum(String forwardNum) {
        ForwardNum = forwardNum;
    }

    public String getVfctime() {
        return vfctime;
    }

    public void setVfctime(String vfctime) {
        this.vfctime = vfctime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVfccont() {
        return vfccont;
    }

    public void setVfccont(String vfccont) {
        this.vfccont = vfccont;
    }

    public String getVfcURL() {
        return vfcURL;
    }

    public void setVfcURL(String vfcURL) {
        this.vfcURL = vfcURL;
    }

    public String getClickNum() {
        return ClickNum;
    }

    public void setClickNum(String clickNum) {
        ClickNum = clickNum;
    }

    @Override
    public String toString() {
        // Output follows declaration order with each value single-quoted, e.g. vfcid='null',
        // ClickNum='null' for a fresh instance.
        return "Vfvideo{" +
                "vfcid='" + vfcid + '\'' +
                ", vfcpic='" + vfcpic + '\'' +
                ", ForwardNum='" + ForwardNum + '\'' +
                ", vfctime='" + vfctime + '\'' +
                ", remark='" + remark + '\'' +
                ", vfccont='" + vfccont + '\'' +
                ", vfcURL='" + vfcURL + '\'' +
                ", ClickNum='" + ClickNum + '\'' +
                '}';
    }
}
