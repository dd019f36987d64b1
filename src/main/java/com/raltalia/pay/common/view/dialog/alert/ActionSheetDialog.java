/*
 * Builds a bottom sheet in a fixed call order. builder creates the dialog and the vertical list;
 * setCancelable, setCanceledOnTouchOutside and addSheetItem then work on them; show appends the
 * cancel row and displays the sheet. Calling any of these before builder fails, because dialog and
 * sheet are still null. Every row, choice or cancel, comes from the same helper and differs only
 * in text and colour.
 */
package com.raltalia.pay.common.view.dialog.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;

/**
 * A sheet of choices at the bottom of the screen with a cancel row under them. Each choice reports
 * its place in the sheet, counted from 1.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Colours are kept as hex strings and parsed when an item is added.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout sheet;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The place is fixed when the item is added, from the rows already present: the first item
        // gets 1, the third gets 3. The cancel row is appended only in show, so items added before
        // it are numbered 1 to n.
        final int which = sheet.getChildCount() + 1;
        sheet.addView(row(text, Color.parseColor(color.color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs, so the listener can open another
                // dialog. With a null listener the row just closes the sheet.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        }));
        return this;
    }

    private TextView row(String text, int color, View.OnClickListener click) {
        TextView row = new TextView(context);
        // 14dp of padding on every side, converted to pixels for the screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setGravity(Gravity.CENTER);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(click);
        return row;
    }

    public void show() {
        // Cancel is added last so it sits under all the choices. It only dismisses the sheet and
        // reports nothing to any listener.
        sheet.addView(row("取消", Color.DKGRAY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        dialog.setContentView(sheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Bottom gravity and a full-width layout are set after setContentView, so the sheet spans
        // the bottom of the screen and its height follows its rows.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
