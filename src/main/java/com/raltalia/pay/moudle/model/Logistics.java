package com.raltalia.pay.moudle.model;

/**
 * One step of a parcel's way (the courier lookup's data rows).
 */
public class Logistics {
    private String time;
    private String context;

    public Logistics(String time, String context) {
        this.time = time;
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
