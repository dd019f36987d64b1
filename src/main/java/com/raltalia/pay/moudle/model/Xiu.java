package com.raltalia.pay.moudle.model;

/**
 * A service entry of customer/customerService of type 2 (the same record as Customer): content is
 * the address of a help page.
 */
public class Xiu extends Customer {

    private Xiu() {
        super(null, null, null);
    }
}
