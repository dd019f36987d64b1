/*
 * Stand-in for the date picker of addapp's android-pickers (cn.addapp.pickers 1.x, not served):
 * list dialogs in place of its wheels, the selected item checked. In year-month mode one list
 * offers the months from the range's start to its end; in year-month-day mode a list of the
 * years is followed by one of that year's months and one of that month's days, all within the
 * range. It reports the date chosen as year and two-digit month and day.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private final int mode;
    private int startYear = 1970, startMonth = 1, startDay = 1, endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay = 1;
    private OnDatePickListener listener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return String.format(Locale.US, "%02d", selectedMonth);
    }

    public String getSelectedDay() {
        return String.format(Locale.US, "%02d", selectedDay);
    }

    /** The wheels' look: a list dialog has no weights, wheel mode, loop, padding or line to set. */
    public void setWeightEnable(boolean enable) {
    }

    public void setWheelModeEnable(boolean enable) {
    }

    public void setCanLoop(boolean canLoop) {
    }

    public void setTopPadding(int padding) {
    }

    public void setLineColor(int color) {
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (mode == YEAR_MONTH) {
            final int first = startYear * 12 + startMonth - 1;
            String[] labels = new String[endYear * 12 + endMonth - first];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.format(Locale.US, "%d年%02d月", (first + i) / 12, (first + i) % 12 + 1);
            }
            choose(labels, selectedYear * 12 + selectedMonth - 1 - first, new Choice() {
                @Override
                public void chosen(int which) {
                    setSelectedItem((first + which) / 12, (first + which) % 12 + 1);
                    ((OnYearMonthPickListener) listener).onDatePicked(getSelectedYear(), getSelectedMonth());
                }
            });
        } else {
            chooseYear();
        }
    }

    private interface Choice {
        void chosen(int which);
    }

    /** A list dialog of the labels, the one at this place checked, that reports the place chosen. */
    private void choose(String[] labels, int selected, final Choice choice) {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, selected >= 0 && selected < labels.length ? selected : -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                choice.chosen(which);
                            }
                        })
                .show();
    }

    private static String[] labels(int from, int to, String unit) {
        String[] labels = new String[to - from + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(Locale.US, "%02d", from + i) + unit;
        }
        return labels;
    }

    /** Year-month-day mode: the year, then a month of it, then a day of that, in the range. */
    private void chooseYear() {
        choose(labels(startYear, endYear, "年"), selectedYear - startYear, new Choice() {
            @Override
            public void chosen(int which) {
                chooseMonth(startYear + which);
            }
        });
    }

    private void chooseMonth(final int year) {
        final int from = year == startYear ? startMonth : 1;
        choose(labels(from, year == endYear ? endMonth : 12, "月"), selectedMonth - from, new Choice() {
            @Override
            public void chosen(int which) {
                chooseDay(year, from + which);
            }
        });
    }

    private void chooseDay(final int year, final int month) {
        final int from = year == startYear && month == startMonth ? startDay : 1;
        int last = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        choose(labels(from, year == endYear && month == endMonth ? Math.min(endDay, last) : last, "日"),
                selectedDay - from, new Choice() {
                    @Override
                    public void chosen(int which) {
                        setSelectedItem(year, month, from + which);
                        ((OnYearMonthDayPickListener) listener).onDatePicked(getSelectedYear(), getSelectedMonth(),
                                getSelectedDay());
                    }
                });
    }
}
