/*
 * Shows a full-width dialog, animated with ActionSheetDialogAnimation, that lists three fixed
 * lines of update notes in a vertical RecyclerView above a go button and a close button. onCreate
 * fills the list, builds the adapter around it and then widens the window. Close only dismisses.
 * Go hands control to the UpdateClickListener and leaves the dialog open, so the listener decides
 * whether to dismiss it.
 */
package com.raltalia.pay.moudle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.adapter.UpdateAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckUpdateDialog extends Dialog implements View.OnClickListener {

    private Activity mContext;
    private UpdateClickListener callback;
    private List<String> list;
    private UpdateAdapter adapter;

    public interface UpdateClickListener {
        void onClick(Dialog dialog, int type);
    }

    public CheckUpdateDialog(Activity context, int theme,
                             UpdateClickListener callback) {
        super(context, theme);
        this.mContext = context;
        this.callback = callback;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_update_layout);
        setCanceledOnTouchOutside(false);
        // initData must run first: initView hands list to UpdateAdapter, so swapping the two calls
        // would give the adapter a null list.
        initData();
        initView();

        getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the window width to the default display width so the dialog spans the screen.
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setAttributes(lp);
    }

    private void initData() {
        list = new ArrayList<>();
        list.add("1、增加信用卡网申功能，贷款功能、用起来更方便");
        list.add("2、增加信用卡网申功能");
        list.add("3、更多细节等你去发现");
    }

    private void initView() {
        findViewById(R.id.btn_go).setOnClickListener(this);
        findViewById(R.id.btn_guanbi).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new UpdateAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_guanbi:
                dismiss();
                break;
            case R.id.btn_go:
                // type receives the view id R.id.btn_go, not a small code, so listeners must
                // compare against that id.
                callback.onClick(this, id);
                break;
        }
    }

}
