/*
 * Models one notice as seven string fields with accessors. It implements Serializable so instances
 * can be written out and read back with Java serialization. The constructor takes six values and
 * leaves noticeType null until setNoticeType is called; toString prints all seven fields.
 */
package com.raltalia.pay.moudle.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding or
 * removing fields changes it, and copies serialized earlier will then fail to deserialize.
 */
public class Notice implements Serializable{
	//消息公告实体类
	private String noticeID;     //消息公告ID
	private String noticePic;    //消息公告图片
	private String noticeTitle;    //消息标题
	private String noticeContent;  //消息内容
	private String noticetime;    //发布时间
	private String ReleaseUser;   //发布用户
	private String noticeType;    //消息公告类型

	/**
	 * Stores the six arguments as given, without checking for null; noticeType is the only field
	 * left unset.
	 */
	public Notice(String noticeID,String noticePic,String noticeTitle,String noticeContent,String noticetime,String ReleaseUser) {
		super();
		this.noticeID=noticeID;
		this.noticePic=noticePic;
		this.noticeTitle=noticeTitle;
		this.noticeContent=noticeContent;
		this.noticetime=noticetime;
		this.ReleaseUser=ReleaseUser;
	}


	public String getNoticeID() {
		return noticeID;
	}
	public void setNoticeID(String noticeID) {
		this.noticeID = noticeID;
	}
	public String getNoticePic() {
		return noticePic;
	}
	public void setNoticePic(String noticePic) {
		this.noticePic = noticePic;
	}
	public String getNoticeTitle() {
		return noticeTitle;
	}
	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}
	public String getNoticeContent() {
		return noticeContent;
	}
	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}
	public String getNoticetime() {
		return noticetime;
	}
	public void setNoticetime(String noticetime) {
		this.noticetime = noticetime;
	}
	public String getReleaseUser() {
		return ReleaseUser;
	}
	/**
	 * The lower-case parameter lets the capitalised field be assigned without a this prefix.
	 */
	public void setReleaseUser(String releaseUser) {
		ReleaseUser = releaseUser;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

    @Override
    public String toString() {
        return "Notice{" +
                "noticeID='" + noticeID + '\'' +
                ", noticePic='" + noticePic + '\'' +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", noticeContent='" + noticeContent + '\'' +
                ", noticetime='" + noticetime + '\'' +
                ", ReleaseUser='" + ReleaseUser + '\'' +
                ", noticeType='" + noticeType + '\'' +
                '}';
    }
}
