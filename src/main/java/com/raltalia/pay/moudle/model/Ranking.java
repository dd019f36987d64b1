/*
 * Holds one leaderboard row, namely a position, a real name, a phone number and an amount, all as
 * text. There are two constructors, and the shorter one has no name argument. All other access
 * goes through the plain getters and setters.
 */
package com.raltalia.pay.moudle.model;

public class Ranking {

    //排名
    private String ranking;

    private String realName;//真实姓名
    //手机号
    private String userPhone;

    //金额
    private String rankMoney;

    /**
     * Argument order follows the field order. All four arguments are String, so a swapped pair
     * compiles without error.
     */
    public Ranking(String ranking, String realName, String userPhone, String rankMoney) {
        this.ranking = ranking;
        this.realName = realName;
        this.userPhone = userPhone;
        this.rankMoney = rankMoney;
    }
    /**
     * Leaves realName null, so getRealName returns null for rows built here until setRealName is
     * called.
     */
    public Ranking(String ranking, String userPhone, String rankMoney) {
        this.ranking = ranking;
        this.userPhone = userPhone;
        this.rankMoney = rankMoney;
    }
    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getRankMoney() {
        return rankMoney;
    }

    public void setRankMoney(String rankMoney) {
        this.rankMoney = rankMoney;
    }
}
