/*
 * Carries one plan's full record as eighteen string fields: ids, a date list, mode and payment
 * flags, dates and times, and several amounts and counts. No constructor is declared, so an
 * instance starts with every field null and is filled through its setters, one per field. Nothing
 * here parses, validates or links one field to another. toString prints all eighteen in
 * declaration order.
 */
package com.raltalia.pay.moudle.model;

public class PlanResponse {

        /**
         * All eighteen fields are String with no initializer, so each getter returns null until
         * the matching setter has been called.
         */
        private String rpID;
        private String userID;
        private String creditId;
        /**
         * The whole date list is kept as one String; nothing in this class splits it into separate
         * dates or checks its format.
         */
        private String repayDateList;
        private String modelNo;
        private String poundage;
        /**
         * This flag is held as text, not as a boolean, so no value is checked or converted here.
         * Any meaning given to particular values lies with the code that reads it.
         */
        private String isPay;
        private String payMethod;
        private String planMode;
        private String accDate;
        private String rePayDate;
        private String planAddT;
        private String planStartT;
        /**
         * From here down the amounts and counts are text as well. Arithmetic on them needs the
         * caller to parse them first, and a malformed value shows up only at that point.
         */
        private String rePaySum;
        private String preSum;
        private String rePayNum;
        private String numCost;
        private String rePayTotal;

        public String getRpID() {
            return rpID;
        }

        public void setRpID(String rpID) {
            this.rpID = rpID;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getCreditId() {
            return creditId;
        }

        public void setCreditId(String creditId) {
            this.creditId = creditId;
        }

        public String getRepayDateList() {
            return repayDateList;
        }

        public void setRepayDateList(String repayDateList) {
            this.repayDateList = repayDateList;
        }

        public String getModelNo() {
            return modelNo;
        }

        public void setModelNo(String modelNo) {
            this.modelNo = modelNo;
        }

        public String getPoundage() {
            return poundage;
        }

        public void setPoundage(String poundage) {
            this.poundage = poundage;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getPlanMode() {
            return planMode;
        }

        public void setPlanMode(String planMode) {
            this.planMode = planMode;
        }

        public String getAccDate() {
            return accDate;
        }

        public void setAccDate(String accDate) {
            this.accDate = accDate;
        }

        public String getRePayDate() {
            return rePayDate;
        }

        public void setRePayDate(String rePayDate) {
            this.rePayDate = rePayDate;
        }

        public String getPlanAddT() {
            return planAddT;
        }

        public void setPlanAddT(String planAddT) {
            this.planAddT = planAddT;
        }

        public String getPlanStartT() {
            return planStartT;
        }

        public void setPlanStartT(String planStartT) {
            this.planStartT = planStartT;
        }

        public String getRePaySum() {
            return rePaySum;
        }

        public void setRePaySum(String rePaySum) {
            this.rePaySum = rePaySum;
        }

        public String getPreSum() {
            return preSum;
        }

        public void setPreSum(String preSum) {
            this.preSum = preSum;
        }

        public String getRePayNum() {
            return rePayNum;
        }

        public void setRePayNum(String rePayNum) {
            this.rePayNum = rePayNum;
        }

        public String getNumCost() {
            return numCost;
        }

        public void setNumCost(String numCost) {
            this.numCost = numCost;
        }

        public String getRePayTotal() {
            return rePayTotal;
        }

        public void setRePayTotal(String rePayTotal) {
            this.rePayTotal = rePayTotal;
        }

    @Override
    public String toString() {
        // The text is built by concatenation, so each null field prints as null inside the quotes
        // and the call never fails on an unset field.
        return "PlanResponse{" +
                "rpID='" + rpID + '\'' +
                ", userID='" + userID + '\'' +
                ", creditId='" + creditId + '\'' +
                ", repayDateList='" + repayDateList + '\'' +
                ", modelNo='" + modelNo + '\'' +
                ", poundage='" + poundage + '\'' +
                ", isPay='" + isPay + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", planMode='" + planMode + '\'' +
                ", accDate='" + accDate + '\'' +
                ", rePayDate='" + rePayDate + '\'' +
                ", planAddT='" + planAddT + '\'' +
                ", planStartT='" + planStartT + '\'' +
                ", rePaySum='" + rePaySum + '\'' +
                ", preSum='" + preSum + '\'' +
                ", rePayNum='" + rePayNum + '\'' +
                ", numCost='" + numCost + '\'' +
                ", rePayTotal='" + rePayTotal + '\'' +
                '}';
    }
}
