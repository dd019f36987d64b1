package com.raltalia.pay.moudle.model;

/**
 * The reply of the IP lookup: the address this device is seen under.
 */
public class Ip {
    private String ip;

    public String getIp() {
        return ip;
    }
}
