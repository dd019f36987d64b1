package com.raltalia.pay.moudle.model;

/**
 * A day offered by the statement-day chooser, and whether it is the chosen one.
 */
public class StatementDate {
    private String date;
    private boolean isSelect;

    public StatementDate(String date, boolean isSelect) {
        this.date = date;
        this.isSelect = isSelect;
    }

    public String getDate() {
        return date;
    }

    public boolean getIsSelect() {
        return isSelect;
    }
}
