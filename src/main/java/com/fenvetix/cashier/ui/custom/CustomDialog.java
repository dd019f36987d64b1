/*
 * Builds a dialog in code. The constructor sets up a vertical layout holding the title, and
 * setItems and setMessage each append views below it and return the dialog for chaining.
 */
package com.fenvetix.cashier.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog with a title and either a list of choices or a text with a button.
 */
public class CustomDialog extends Dialog {
    private final LinearLayout content;

    public CustomDialog(Context context, String title) {
        super(context);
        // This must come before setContentView, as Android requires for window features; it drops
        // the system title in favour of the title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels, not dp.
        content.setPadding(32, 32, 32, 32);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        content.addView(titleView);
        setContentView(content);
    }

    public CustomDialog setItems(String[] items, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(listener);
        content.addView(list);
        return this;
    }

    /**
     * Views are appended in call order, so calling both setters shows the list and the message
     * together. The button does only what its listener does, so closing the dialog is up to that
     * listener.
     */
    public CustomDialog setMessage(String message, String button, View.OnClickListener listener) {
        TextView text = new TextView(getContext());
        text.setText(message);
        content.addView(text);
        Button close = new Button(getContext());
        close.setText(button);
        close.setOnClickListener(listener);
        content.addView(close);
        return this;
    }
}
