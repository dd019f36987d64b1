/*
 * Checks the contacts segment of the find page against a fake contacts provider registered under
 * the contacts authority. The provider answers every query with the same ten rows of names and
 * numbers, filled in for each requested column. contactsPage() switches the find page to its third
 * segment, after which the device is asked for the permission, and each test answers that request
 * by calling onRequestPermissionsResult itself. One test grants the permission and checks the
 * grouped order and the letter index bar; the other denies it and checks the message and the empty
 * list.
 */
package com.raltalia.pay.moudle.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.TestScreens;
import com.raltalia.pay.common.view.tablayout.SegmentTabLayout;
import com.raltalia.pay.moudle.fragment.recommend.RecommendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * The one permission both tests answer for; the same array is passed back with each result.
     */
    private static final String[] ASK = {Manifest.permission.READ_CONTACTS};

    /** The device's contacts: names with their numbers. */
    public static class Contacts extends ContentProvider {
        /**
         * Latin and Chinese names are mixed here, not in the order the list must show.
         */
        static final String[][] ROWS = {{"张三", "13800000001"}, {"Tom", "13800000002"}, {"李四", "13800000003"},
                {"Amy", "13800000004"}, {"赵六", "13800000005"}, {"Anna", "13800000006"}, {"刘洋", "13800000007"},
                {"Tina", "13800000008"}, {"周七", "13800000009"}, {"Andy", "13800000010"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order are ignored; the cursor has only the requested
            // columns, with null in any column other than display name and number.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : projection) {
                    builder.add(Phone.DISPLAY_NAME.equals(column) ? row[0] : Phone.NUMBER.equals(column) ? row[1] : null);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // getType, insert, delete and update return null or 0, so the provider only serves
            // reads.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The find page's contacts segment (通讯录), while the device is asked for the permission. */
    private static View contactsPage(MainActivity main) {
        View find = RecommendTest.page(main, com.raltalia.pay.moudle.fragment.recommend.FindFragment.class);
        ((SegmentTabLayout) find.findViewById(R.id.tl_5)).getChildAt(2).performClick();
        // Idling the main looper runs the segment switch, so the FriendsFragment is in place to be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        return RecommendTest.page(main, FriendsFragment.class);
    }

    @Test
    public void grantedContactsAreListedByInitialAndTheIndexBarFindsALetter() {
        // Registered before the activity is built, under the authority that the contacts content
        // URIs use.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity main = RecommendTest.recommend(3);
        View page = contactsPage(main);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Granting through the shadow first makes a later permission check agree with the result
        // handed to onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASK);
        main.onRequestPermissionsResult(0x47, ASK, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) page.findViewById(R.id.share_add_contact_recyclerview);
        String[] names = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < names.length; i++) {
            // Each position is scrolled to and the looper idled so its row is laid out before its
            // view holder is read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            names[i] = TestScreens.text(list.findViewHolderForAdapterPosition(i).itemView, R.id.list_item_contact_name);
        }
        // Rows are grouped by initial in the order A, L, T, Z, and inside a group they keep the
        // provider's order, for example Amy, Anna, Andy rather than alphabetical.
        assertEquals("Amy,Anna,Andy,李四,刘洋,Tom,Tina,张三,赵六,周七", String.join(",", names));

        // the index bar holds A, L, T, Z; touching its second letter shows L and brings 李四 to the top
        list.scrollToPosition(0);
        View bar = page.findViewById(R.id.share_add_contact_sidebar);
        long now = SystemClock.uptimeMillis();
        // With the bar's height taken as four equal bands for its four letters, y at 1.5/4 of the
        // height is the middle of the second band, which is L; x of 5 keeps the touch inside the
        // bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 1.5f / 4, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found through the id of its container, the page's parent, so its
        // letterPopup and letterHintView can be read.
        FriendsFragment friends = (FriendsFragment) main.getSupportFragmentManager().findFragmentById(((View) page.getParent()).getId());
        assertTrue(friends.letterPopup.isShowing());
        assertEquals("L", TestScreens.text(friends.letterHintView, R.id.dialog_letter_hint_textview));
        // L's first row is position 3, after the three A names.
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void withoutThePermissionThePageSaysSo() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity main = RecommendTest.recommend(3);
        View page = contactsPage(main);
        // No message is shown while the request is still unanswered.
        assertNull(TestScreens.snackbar(main));

        main.onRequestPermissionsResult(0x47, ASK, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Do not have enough permission", TestScreens.snackbar(main));
        // After the denial, the list adapter has no rows.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.share_add_contact_recyclerview)).getAdapter().getItemCount());
    }
}
