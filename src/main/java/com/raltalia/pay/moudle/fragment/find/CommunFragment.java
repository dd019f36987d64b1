/*
 * Shows the device's contacts in a list with a letter index bar beside it. Creating the view loads
 * the contacts when the READ_CONTACTS check passes and builds letterPositions, which maps the
 * first list position of each initial to that initial. initView hands that map to the sticky
 * header decoration and the index bar, and wires touches on the bar to scroll the list and show a
 * centered letter popup. A permission granted later makes onRequestPermissionsResult reload the
 * contacts and replace the adapter and the bar's letters.
 */
package com.raltalia.pay.moudle.fragment.find;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.adapter.ContactAdapter;
import com.raltalia.pay.common.adapter.ContactsLoader;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.common.index.IndexBar;
import com.raltalia.pay.common.index.PermissionUtils;
import com.raltalia.pay.common.index.StickyHeaderDecoration;
import com.raltalia.pay.moudle.model.ShareContactsBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CommunFragment extends BaseFragment {
    // Request code used when asking for the READ_CONTACTS permission
    private final int permissionRequestCode = 0x47;

    @BindView(R.id.share_add_contact_sidebar)
    IndexBar indexBar;

    @BindView(R.id.share_add_contact_recyclerview)
    RecyclerView mRecyclerView;

    LinearLayoutManager layoutManager;

    /**
     * Keys are adapter positions where a new initial begins, and values are those initials, kept
     * in insertion order. The same instance is cleared and refilled on each reload rather than
     * replaced.
     */
    LinkedHashMap<Integer, String> letterPositions;

    ArrayList<ShareContactsBean> contacts;

    ContactAdapter adapter;

    PopupWindow letterPopup;
    View letterHintView;

    public static CommunFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CommunFragment finderFragment = new CommunFragment();
        finderFragment.setArguments(bundle);
        return finderFragment;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.communication, null);
        ButterKnife.bind(this, mRootView);
        // initView dereferences contacts and letterPositions, and those are only set here, so this
        // must run before initView.
        prepareContacts();
        return mRootView;
    }



    @Override
    public void initView() {

        // The layout manager is kept in a field because the index bar listener scrolls through it.
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.addItemDecoration(new StickyHeaderDecoration(getActivity(), letterPositions));

        setupAdapter();
        mRecyclerView.setAdapter(adapter);
        // The bar receives the initials in the map's insertion order, which is ascending list
        // position. An empty contact list gives an empty bar.
        indexBar.setNavigators(new ArrayList<String>(letterPositions.values()));
        indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnLetterTouchListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                showLetterHint(s);
                // Walks the entries in list order and scrolls to the first position whose initial
                // equals s exactly. A letter with two entries jumps to the earlier one. A letter
                // with no entry leaves the list where it is, though the hint is still shown.
                for (Integer position : letterPositions.keySet()) {
                    if (letterPositions.get(position).equals(s)) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {
                showLetterHint(s);
            }

            @Override
            public void onTouchingEnd(String s) {
                dismissLetterHint();
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void showLetterHint(String s) {
        // The popup and its view are built on the first call and reused afterwards; later calls
        // only change the text.
        if (letterPopup == null) {
            letterHintView = getLayoutInflater().inflate(R.layout.dialog_letter_hint, null);
            letterPopup = new PopupWindow(letterHintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            letterPopup.setOutsideTouchable(true);
        }
        TextView letterHintTextView = letterHintView.findViewById(R.id.dialog_letter_hint_textview);
        letterHintTextView.setText(s);
        // The show call is posted to the decor view's queue, so it runs after this callback
        // returns. It centers the popup over the activity's content view.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                letterPopup.showAtLocation((View) getActivity().getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    private void dismissLetterHint() {
        // This relies on showLetterHint having already created the popup.
        letterPopup.dismiss();
    }

    private void setupAdapter() {
        adapter = new ContactAdapter(LayoutInflater.from(getActivity()), contacts);
        adapter.setOnContactClickListener(new ContactAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(ShareContactsBean contact) {
                Snackbar.make(mRecyclerView, "Clicked " + contact.getName(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void prepareContacts() {
        // The map is created once, so later reloads refill the instance that was handed to the
        // sticky header decoration.
        if (letterPositions == null) {
            letterPositions = new LinkedHashMap<>();
        }
        loadContacts();
    }

    protected void loadContacts() {
        // When the check returns true, the contacts are read now. Otherwise an empty list is used
        // until a granted permission result triggers a reload.
        if (PermissionUtils.checkAndRequestPermission(getActivity(), Manifest.permission.READ_CONTACTS, permissionRequestCode)) {
            contacts = ContactsLoader.readContacts(getActivity());
        } else {
            contacts = new ArrayList<>(0);
        }
        buildLetterIndex();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is treated as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                prepareContacts();
                // prepareContacts made a new list: the adapter and the index bar take it in
                setupAdapter();
                mRecyclerView.setAdapter(adapter);
                indexBar.setNavigators(new ArrayList<String>(letterPositions.values()));
            } else {
                Snackbar.make(mRecyclerView, "Do not have enough permission", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    private void buildLetterIndex() {
        letterPositions.clear();
        if (contacts.size() != 0) {
            putLetter(0, contacts.get(0).getInitial());
            for (int i = 1; i < contacts.size(); i++) {
                // A new entry starts wherever an initial differs from the one before it, ignoring
                // case. Initials A, A, B, b, C give {0: A, 2: B, 4: C}, and A, B, A give {0: A, 1:
                // B, 2: A}.
                if (!contacts.get(i - 1).getInitial().equalsIgnoreCase(contacts.get(i).getInitial())) {
                    putLetter(i, contacts.get(i).getInitial());
                }
            }
        }
    }

    private void putLetter(int position, String letter) {
        letterPositions.put(position, letter);
    }

}
