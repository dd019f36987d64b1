/*
 * Stand-in for the date picker of addapp's android-pickers (cn.addapp.pickers 1.x, not served):
 * in year-month mode it offers the months from the range's start to its end in a list dialog,
 * the selected one checked, and reports the one chosen as year and two-digit month.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH = 1;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private final int mode;
    private int startYear = 1970, startMonth = 1, endYear = 2100, endMonth = 12;
    private int selectedYear, selectedMonth;
    private OnDatePickListener listener;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    /** The wheels' look: a list dialog has no weights or wheel mode to set. */
    public void setWeightEnable(boolean enable) {
    }

    public void setWheelModeEnable(boolean enable) {
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (mode != YEAR_MONTH) {
            throw new UnsupportedOperationException("only the year-month mode is stood in for");
        }
        final int first = startYear * 12 + startMonth - 1;
        int count = endYear * 12 + endMonth - first;
        CharSequence[] labels = new CharSequence[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.format(Locale.US, "%d年%02d月", (first + i) / 12, (first + i) % 12 + 1);
        }
        int selected = selectedYear * 12 + selectedMonth - 1 - first;
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, selected >= 0 && selected < count ? selected : -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((OnYearMonthPickListener) listener).onDatePicked(String.valueOf((first + which) / 12),
                                        String.format(Locale.US, "%02d", (first + which) % 12 + 1));
                            }
                        })
                .show();
    }
}
