/*
 * Lists the branches of one bank and returns the one tapped. onCreate sets the title, installs the
 * list and its click handler, then starts a thread. That thread fetches the branch names and hands
 * them back to the main thread as the list's adapter. On any failure, whether network, a
 * non-"0000" reply or bad JSON, it shows the network error toast and leaves the list empty.
 */
package com.fenvetix.cashier.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvetix.cashier.net.api.RequestManager;
import com.fenvetix.cashier.util.MessageUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The branches of the bank in the extras bank_name and bank_code; the one tapped goes back as
 * bank_branch.
 */
public class FenvetixRegisterBankBranchActivity extends Activity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("bank_name"));
        list = new ListView(this);
        setContentView(list);
        // The handler is set before the data arrives. Until then the list has no items, so nothing
        // can be tapped.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's text is the branch name itself, because the adapter holds the
                // names as strings.
                setResult(RESULT_OK, new Intent().putExtra("bank_branch", (String) parent.getItemAtPosition(position)));
                finish();
            }
        });
        final String bankCode = getIntent().getStringExtra("bank_code");
        // getBranchList blocks, so it cannot run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                show(bankCode);
            }
        }).start();
    }

    private void show(String bankCode) {
        try {
            JSONArray branches = RequestManager.getInstance().getBranchList(bankCode);
            // The names are built here, off the main thread, so the UI thread only has to attach
            // the adapter.
            final List<String> names = new ArrayList<String>();
            for (int i = 0; i < branches.length(); i++) {
                names.add(branches.getString(i));
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Views may only be touched on the main thread, hence runOnUiThread.
                    list.setAdapter(new ArrayAdapter<String>(FenvetixRegisterBankBranchActivity.this,
                            android.R.layout.simple_list_item_1, names));
                }
            });
        } catch (final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageUtils.showToast("网络连接错误");
                }
            });
        }
    }
}
