/*
 * Collects the merchant registration as form fields under the names the server reads. The activity
 * and its helpers fill it through the setters, and RequestManager.register sends the map that
 * getFields returns.
 */
package com.fenvetix.cashier.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The merchant registration as it is sent: each field under its form name.
 */
public class RegisterInfo {
    /**
     * Insertion order is kept, so fields go out in the order they were first set; setting a key
     * again replaces its value but keeps its place.
     */
    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public Map<String, String> getFields() {
        // The live map, not a copy, so setter calls made after this still show in it.
        return fields;
    }

    public String getBankName() {
        // Null until setBankName has run.
        return fields.get("bankName");
    }

    public void setBankName(String bankName) {
        fields.put("bankName", bankName);
    }

    public String getBankCode() {
        // Null until a bank is picked; isCardNoLegal treats null or "" as no bank chosen.
        return fields.get("bankCode");
    }

    public void setBankCode(String bankCode) {
        fields.put("bankCode", bankCode);
    }

    public String getAccountNo() {
        return fields.get("accountNo");
    }

    public void setAccountNo(String accountNo) {
        fields.put("accountNo", accountNo);
    }

    public void setAccountName(String accountName) {
        fields.put("accountName", accountName);
    }

    public void setBankBranch(String bankBranch) {
        fields.put("bankBranch", bankBranch);
    }

    public void setAccountType(String accountType) {
        fields.put("accountType", accountType);
    }

    public void setFCode(String fCode) {
        fields.put("fCode", fCode);
    }

    /** The ID card's photos, each a JPEG in base64. */
    public void setPhotos(String front, String back) {
        // Both keys are written together; a null argument is stored as a null value under its key.
        fields.put("idCardFront", front);
        fields.put("idCardBack", back);
    }

    public void setProvinceName(String name) {
        fields.put("provinceName", name);
    }

    public void setProvinceCode(String code) {
        fields.put("provinceCode", code);
    }

    public void setCityName(String name) {
        fields.put("cityName", name);
    }

    public void setCityCode(String code) {
        fields.put("cityCode", code);
    }

    public void setDistrictName(String name) {
        fields.put("districtName", name);
    }

    public void setDistrictCode(String code) {
        fields.put("districtCode", code);
    }
}
