/*
 * Opens an agreement's text in a scrolling view: showProtocol passes the enum's name as the type
 * extra, and onCreate turns it into a string resource name.
 */
package com.fenvetix.cashier.ui.phone.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the text of an agreement.
 */
public class ProtocalActivity extends Activity {

    public static void showProtocol(Context context, EProtocalType type) {
        Intent intent = new Intent(context, ProtocalActivity.class);
        intent.putExtra("type", type.name());
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale.ROOT keeps the lower-casing the same in every device locale, so
        // COOPERATION_AGREEMENT gives fenvetix_cooperation_agreement.
        String type = getIntent().getStringExtra("type").toLowerCase(Locale.ROOT);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(getResources().getIdentifier("fenvetix_" + type, "string", getPackageName()));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }

    /**
     * The agreements the cashier shows; each one's text is the string fenvetix_ + its name in lower
     * case.
     */
    public enum EProtocalType {
        COOPERATION_AGREEMENT
    }
}
