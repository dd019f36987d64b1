/*
 * Wraps an int code and a list of SourBanner entries, each entry holding eight text fields; the
 * outer object and every entry start empty and are filled through setters without any checks on
 * the values.
 */
package com.raltalia.pay.moudle.model;

import java.util.List;

public class SourBannerResponse {

    /**
     * Only silences the warning that this field's access could be narrower; annotations of this
     * kind have no effect at run time.
     */
    @SuppressWarnings("WeakerAccess")
    private int code;
    /**
     * Stays null until setData runs, so getData on a fresh instance returns null rather than an
     * empty list.
     */
    @SuppressWarnings("WeakerAccess")
    private List<SourBanner> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by this
     * object.
     */
    public List<SourBanner> getData() {
        return data;
    }

    public void setData(List<SourBanner> data) {
        this.data = data;
    }

    /**
     * Being static, entries are created without any outer SourBannerResponse instance; the
     * annotation only hides warnings for the class.
     */
    @SuppressWarnings("ALL")
    public static class SourBanner {
        /**
         * All eight values are Strings, including advertSort, so any numeric use of them requires
         * parsing first.
         */
        private String advertAdress;
        private String advertCont;
        private String advertID;
        private String advertSort;
        private String advertThe;
        private String advertType;
        private String advertURL;
        private String isShow;

        public String getAdvertAdress() {
            return advertAdress;
        }

        public void setAdvertAdress(String advertAdress) {
            this.advertAdress = advertAdress;
        }

        public String getAdvertCont() {
            return advertCont;
        }

        public void setAdvertCont(String advertCont) {
            this.advertCont = advertCont;
        }

        public String getAdvertID() {
            return advertID;
        }

        public void setAdvertID(String advertID) {
            this.advertID = advertID;
        }

        public String getAdvertSort() {
            return advertSort;
        }

        public void setAdvertSort(String advertSort) {
            this.advertSort = advertSort;
        }

        public String getAdvertThe() {
            return advertThe;
        }

        public void setAdvertThe(String advertThe) {
            this.advertThe = advertThe;
        }

        public String getAdvertType() {
            return advertType;
        }

        public void setAdvertType(String advertType) {
            this.advertType = advertType;
        }

        public String getAdvertURL() {
            return advertURL;
        }

        public void setAdvertURL(String advertURL) {
            this.advertURL = advertURL;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }
    }
}
