/*
 * Represents a contact with a name and phone, plus an abbreviation from PinyinInitials and its
 * first character, and orders contacts by these. All four fields are final and are fixed in the
 * constructor.
 */
package com.raltalia.pay.moudle.model;

import com.raltalia.pay.common.index.PinyinInitials;

public class ShareContactsBean implements Comparable<ShareContactsBean> {
    private final String mName;
    private final String mPhone;
    private final String mAbbreviation;
    private final String mInitial;

    public ShareContactsBean(String name, String phone) {
        mName = name;
        mPhone = phone;
        mAbbreviation = PinyinInitials.getInitialLetters(name);
        // Requires a non-empty abbreviation, because substring(0, 1) throws
        // StringIndexOutOfBoundsException when the abbreviation is empty.
        mInitial = mAbbreviation.substring(0, 1) ;
    }

    public String getInitial() {
        return mInitial;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    /**
     * 比较联系人
     */
    @Override
    public int compareTo(ShareContactsBean another) {
        int result;

        // Contacts whose abbreviations differ but share an initial still compare as 0. For "ZS"
        // against "ZL", neither starts with #, both initials are "Z", and the result is 0.
        if (mAbbreviation.equals(another.mAbbreviation)) {
            // 完全一样
            result = 0;
        } else if (mAbbreviation.startsWith("#") ^ another.mAbbreviation.startsWith("#")) {
            // 如果有特殊字符，比特殊字符
            result = mAbbreviation.startsWith("#") ? 1 : -1;
        } else {
            // 首字母比
            result = getInitial().compareTo(another.getInitial());
        }

        return result;
    }
}
