/*
 * Draws one month as rows of seven cells under a weekday row that starts on Sunday, and lets the
 * user step a month back or forward between a start and an end month. The setters only store
 * values and return this for chaining. Nothing is drawn until init() rebuilds every row from the
 * stored state, and turn() calls init() again before telling the listener the new year and month.
 * Dates are compared as int arrays through order(), and marked days are matched through key().
 */
package com.raltalia.pay.common.view.sign.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;
import com.raltalia.pay.common.view.sign.listener.OnPagerChangeListener;
import com.raltalia.pay.common.view.sign.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A month of days under the names of the week, turned a month at a time between a first and a
 * last month. Dates are written "yyyy.M.d". The marked days (setMultiDate) are shown selected, on
 * the accent colour; the single date stands out in bold; days outside the enabled range are grey.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * start and end bound paging by month only; their day is not used.
     */
    private int[] start = {1970, 1, 1};
    private int[] end = {2100, 12, 1};
    private int[] disableStart;
    private int[] disableEnd;
    /**
     * The {year, month, day} of the month drawn; only year and month count.
     */
    private int[] shown = CalendarUtil.getCurrentDate();
    private int[] single;
    /**
     * Holds keys built by key(), so "2024.03.05" and "2024.3.5" parse to the same entry.
     */
    private final Set<String> marked = new HashSet<>();
    private OnPagerChangeListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CalendarView setStartEndDate(String startMonth, String endMonth) {
        start = CalendarUtil.parse(startMonth);
        end = CalendarUtil.parse(endMonth);
        return this;
    }

    /** The days that can be chosen, from one date to the other. */
    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        disableStart = CalendarUtil.parse(startDate);
        disableEnd = CalendarUtil.parse(endDate);
        return this;
    }

    /** The month shown first. */
    public CalendarView setInitDate(String month) {
        shown = CalendarUtil.parse(month);
        return this;
    }

    public CalendarView setSingleDate(String date) {
        single = CalendarUtil.parse(date);
        return this;
    }

    public CalendarView setMultiDate(List<String> dates) {
        marked.clear();
        for (String date : dates) {
            // a date without its day marks nothing
            if (date.split("\\.").length == 3) {
                marked.add(key(CalendarUtil.parse(date)));
            }
        }
        return this;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.listener = listener;
    }

    public void init() {
        removeAllViews();
        LinearLayout week = row();
        for (String name : WEEK) {
            week.addView(cell(name, Color.GRAY));
        }
        Calendar day = Calendar.getInstance();
        // Clearing drops the current time fields, so the calendar points at day 1 of the shown
        // month and nothing else.
        day.clear();
        day.set(shown[0], shown[1] - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, which matches WEEK's first column, so this counts the empty
        // cells before day 1. Example: a 31-day month starting on Wednesday (4) has 3 blanks and
        // 34 cells, which make five rows; the loop below pads the last row with one empty cell.
        int blanks = day.get(Calendar.DAY_OF_WEEK) - 1;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout line = null;
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                line = row();
            }
            int d = i - blanks + 1;
            line.addView(d < 1 ? cell("", Color.GRAY) : dayCell(new int[]{shown[0], shown[1], d}));
        }
        while (line != null && line.getChildCount() < 7) {
            line.addView(cell("", Color.GRAY));
        }
    }

    public void lastMonth() {
        turn(-1);
    }

    public void nextMonth() {
        turn(1);
    }

    private void turn(int months) {
        // Treats months as one running index, year*12 + month-1. Example: 2023.12 stepped by 1
        // gives 24287 + 1 = 24288, which is year 2024, month 0+1 = 1.
        int index = shown[0] * 12 + shown[1] - 1 + months;
        // A step out of range does nothing: no redraw and no callback.
        if (index < start[0] * 12 + start[1] - 1 || index > end[0] * 12 + end[1] - 1) {
            return;
        }
        shown = new int[]{index / 12, index % 12 + 1, 1};
        init();
        if (listener != null) {
            listener.onPagerChanged(new int[]{shown[0], shown[1]});
        }
    }

    private TextView dayCell(int[] date) {
        // A day is drawn dark when no range was set or it lies inside the range, ends included;
        // otherwise it is light grey.
        boolean enabled = disableStart == null || (order(date) >= order(disableStart) && order(date) <= order(disableEnd));
        TextView cell = cell(String.valueOf(date[2]), enabled ? ContextCompat.getColor(getContext(), R.color.text_dark) : Color.LTGRAY);
        // The marked style replaces the text colour chosen above.
        if (marked.contains(key(date))) {
            cell.setSelected(true);
            cell.setTextColor(Color.WHITE);
            cell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
        if (single != null && order(single) == order(date)) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return cell;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        // Each row is appended to this view as it is made, so rows appear in the order row() is
        // called.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, padding, 0, padding);
        // Zero width with weight 1 splits each row into seven equal columns.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private static int order(int[] date) {
        // 32 is larger than any day number, so the day never carries into the month and a larger
        // value means a later date. Example: 2024.3.5 gives (24288+3)*32+5 = 777317.
        return (date[0] * 12 + date[1]) * 32 + date[2];
    }

    private static String key(int[] date) {
        return date[0] + "." + date[1] + "." + date[2];
    }
}
