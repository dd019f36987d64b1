/* Stand-in for the Baidu OCR SDK (vendor service, not served): a recognised side of an ID card. */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final String idCardSide;
    private Word name;
    private Word gender;
    private Word birthday;
    private Word idNumber;
    private Word address;
    private Word issueAuthority;
    private Word signDate;
    private Word expiryDate;

    /** The front: name, sex (男/女), birthday (yyyyMMdd), ID number and address. */
    public IDCardResult(String name, String gender, String birthday, String idNumber, String address) {
        this.idCardSide = IDCardParams.ID_CARD_SIDE_FRONT;
        this.name = new Word(name);
        this.gender = new Word(gender);
        this.birthday = new Word(birthday);
        this.idNumber = new Word(idNumber);
        this.address = new Word(address);
    }

    /** The back: the issuing authority and the validity (yyyyMMdd). */
    public IDCardResult(String issueAuthority, String signDate, String expiryDate) {
        this.idCardSide = IDCardParams.ID_CARD_SIDE_BACK;
        this.issueAuthority = new Word(issueAuthority);
        this.signDate = new Word(signDate);
        this.expiryDate = new Word(expiryDate);
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
