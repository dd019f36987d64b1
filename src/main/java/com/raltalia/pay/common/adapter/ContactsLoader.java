/*
 * Queries the contacts provider's phone-number table for display name and number, makes one
 * ShareContactsBean per row and sorts the list by the beans' natural order.
 */
package com.raltalia.pay.common.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.raltalia.pay.moudle.model.ShareContactsBean;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The device's contacts with their phone numbers, in the order of their initials.
 */
public class ContactsLoader {

    public static ArrayList<ShareContactsBean> readContacts(Activity activity) {
        ArrayList<ShareContactsBean> contacts = new ArrayList<>();
        // A contact with several numbers yields one entry per number. A null cursor leaves the
        // list empty, and it is still sorted and returned.
        Cursor cursor = activity.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    contacts.add(new ShareContactsBean(cursor.getString(0), cursor.getString(1)));
                }
            } finally {
                cursor.close();
            }
        }
        Collections.sort(contacts);
        return contacts;
    }
}
