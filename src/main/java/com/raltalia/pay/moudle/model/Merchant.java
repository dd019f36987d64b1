/*
 * Holds a referred merchant's name, count, activation flag and sum, with getters only; nothing in
 * this class sets the fields.
 */
package com.raltalia.pay.moudle.model;

/**
 * A merchant that the user referred (monthleague/queryMerchantsDetail); isuse 1 is activated.
 */
public class Merchant {
    private String FullName;
    private String count;
    private int isuse;
    private String sum;

    public String getFullName() {
        return FullName;
    }

    public String getCount() {
        return count;
    }

    public int getIsuse() {
        return isuse;
    }

    public String getSum() {
        return sum;
    }

    @Override
    public String toString() {
        // Prints all four fields; FullName and the strings are quoted, while isuse is printed as a
        // bare number.
        return "Merchant{FullName='" + FullName + "', count='" + count + "', isuse=" + isuse + ", sum='" + sum + "'}";
    }
}
