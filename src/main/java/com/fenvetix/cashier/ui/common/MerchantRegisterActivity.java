/*
 * Runs the merchant registration form. onCreate finds views by resource name, attaches the click
 * listeners and starts background threads for the face status and the ID card photos. Server calls
 * run on new threads and report back through runOnUiThread or defaultHandler, whose message codes
 * handle applies. Helper classes in this package read and write the package-private fields:
 * personBankInfo and companyBankInfo, registerInfo and accountType. submit refuses to send until
 * faceAuthentication is true, then fills registerInfo from the form and starts one of two submit
 * tasks, chosen by whether an F code was typed.
 */
package com.fenvetix.cashier.ui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytalin.liveness.sample.liveness.SampleLivenessActivity;
import com.fenvetix.cashier.common.AppConfig;
import com.fenvetix.cashier.model.BankInfo;
import com.fenvetix.cashier.model.NetResponse;
import com.fenvetix.cashier.model.RegisterInfo;
import com.fenvetix.cashier.net.api.RequestManager;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.fenvetix.cashier.util.ExceptionLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The merchant registration: face check, settlement account (personal or company, bank, branch,
 * account number and name), area, F code and the cooperation agreement. Started by the cashier
 * with the merchant's real_name, id_card_no and the paths of the ID card photos (id_card_front,
 * id_card_back). The liveness check hands its result back under FACE_REQUEST: the JSON in RESULT,
 * retCode "000000" when the face service matched the face.
 */
public class MerchantRegisterActivity extends Activity {
    /**
     * The request code the liveness screen is started with; onActivityResult matches on it.
     */
    public static final int FACE_REQUEST = 817;

    Context context;
    InputMethodManager imm;
    /**
     * Created on the main thread in onCreate, so the no-argument Handler runs handleMessage on the
     * main thread.
     */
    Handler defaultHandler;
    TextView btnFaceCheck;
    /**
     * The gate for submit: while false, submit shows a message and sends nothing.
     */
    boolean faceAuthentication;
    TextView tvOpenBankType;
    TextView mOpenBankEdit;
    TextView mOpenBankBranchEdit;
    EditText bankAccountNo;
    EditText bankAccountName;
    /**
     * The bank fields of each account type while the other type is on the form; the account type
     * picker saves into one and restores from the other.
     */
    BankInfo personBankInfo = new BankInfo();
    BankInfo companyBankInfo = new BankInfo();
    RegisterInfo registerInfo = new RegisterInfo();
    /**
     * "0" is personal and "1" is company. It starts as personal to match the hidden branch views
     * set in onCreate.
     */
    String accountType = "0";
    String realName;
    String idCardNo;
    int checkFCodeCount;
    /**
     * photo1 is the front and photo2 the back (handle shows them in iv_id_front and iv_id_back).
     * postPicData needs both.
     */
    Bitmap photo1;
    Bitmap photo2;
    View btnSubmit;
    /**
     * Created on first show and then reused; touched only on the main thread.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("fenvetix_merchant_register", "layout", getPackageName()));
        context = this;
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        defaultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only the message's what is used; handle acts on three codes and ignores every
                // other.
                handle(msg.what);
            }
        };
        realName = getIntent().getStringExtra("real_name");
        idCardNo = getIntent().getStringExtra("id_card_no");
        btnFaceCheck = (TextView) findViewById(getId("btn_face_check"));
        tvOpenBankType = (TextView) findViewById(getId("tv_open_bank_type"));
        mOpenBankEdit = (TextView) findViewById(getId("edit_open_bank"));
        mOpenBankBranchEdit = (TextView) findViewById(getId("edit_open_bank_branch"));
        bankAccountNo = (EditText) findViewById(getId("edit_bank_account_no"));
        bankAccountName = (EditText) findViewById(getId("edit_bank_account_name"));
        btnSubmit = findViewById(getId("btn_submit"));

        findViewById(getId("btn_back")).setOnClickListener(new MerchantRegisterBackClick(this));
        findViewById(getId("tv_protocol")).setOnClickListener(new MerchantRegisterProtocolClick(this));
        mOpenBankBranchEdit.setOnClickListener(new MerchantRegisterBankBranchClick(this));
        bankAccountNo.addTextChangedListener(new MerchantRegisterAccountNoWatcher(this));
        findViewById(getId("btn_f_code_desc")).setOnClickListener(new MerchantRegisterFCodeDescriptionClick(this));
        findViewById(getId("layout_f_code")).setOnClickListener(new MerchantRegisterFCodeFieldClick(this));
        // A single listener is shared by several views. onViewClick tells them apart by identity,
        // and any view not matched, here only userAddress_province, falls to the area list task.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        };
        btnFaceCheck.setOnClickListener(clicks);
        tvOpenBankType.setOnClickListener(clicks);
        mOpenBankEdit.setOnClickListener(clicks);
        findViewById(getId("userAddress_province")).setOnClickListener(clicks);
        btnSubmit.setOnClickListener(clicks);

        // The form starts as a personal account, so the account name field shows realName.
        initBankInfo();
        bankAccountName.setText(personBankInfo.accountName);
        setSubBankViewVisibility(View.GONE);
        // The face state is read from the server each time the screen is created, so an earlier
        // pass is picked up.
        new Thread(new MerchantRegisterFaceStatusTask(this)).start();
        String front = getIntent().getStringExtra("id_card_front");
        String back = getIntent().getStringExtra("id_card_back");
        // The photo task starts when at least one path is given.
        if (front != null || back != null) {
            new Thread(new MerchantRegisterIdPhotoTask(this, front, back)).start();
        }
    }

    private void onViewClick(View v) {
        if (v == btnFaceCheck) {
            Intent intent = new Intent(this, SampleLivenessActivity.class);
            intent.putExtra("idCardCode", idCardNo);
            intent.putExtra("idCardName", realName);
            intent.putExtra("customerId", AppConfig.userInfo.account);
            intent.putExtra("customerKey", AppConfig.userInfo.token);
            // The current time in milliseconds as decimal text, so separate launches get different
            // values.
            intent.putExtra("reqNo", String.valueOf(System.currentTimeMillis()));
            startActivityForResult(intent, FACE_REQUEST);
        } else if (v == tvOpenBankType) {
            CustomDialog dialog = new CustomDialog(this, "账户类型");
            // The dialog is handed to the click handler so the handler can close it.
            dialog.setItems(new String[]{"个人账户", "企业账户"}, new MerchantRegisterAccountTypeClick(this, dialog));
            dialog.show();
        } else if (v == mOpenBankEdit) {
            // The bank list call blocks, so it runs on its own thread; loadBanks posts the dialog
            // back to the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadBanks();
                }
            }).start();
        } else if (v == btnSubmit) {
            submit();
        } else {
            new Thread(new MerchantRegisterAreaListTask(this)).start();
        }
    }

    private void handle(int what) {
        if (what == 24) {
            // Re-enables the button that submit disables.
            btnSubmit.setEnabled(true);
        } else if (what == 26) {
            ((ImageView) findViewById(getId("iv_id_front"))).setImageBitmap(photo1);
            ((ImageView) findViewById(getId("iv_id_back"))).setImageBitmap(photo2);
        } else if (what == 144179) {
            // too many failed checks: this registration goes on without an F code
            EditText fCode = (EditText) findViewById(getId("edit_f_code"));
            // The field is cleared and then disabled, so later submits take the empty-F-code path.
            fCode.setText("");
            fCode.setEnabled(false);
            new AlertDialog.Builder(this).setMessage("F码验证失败次数过多，请不填F码注册")
                    .setPositiveButton("确定", new MerchantRegisterFCodeLockedConfirm(this)).show();
        }
    }

    private void submit() {
        // Nothing else is checked here; the bank and photos are checked later, in the background
        // tasks.
        if (!faceAuthentication) {
            showMessage(this, "请先完成人脸认证");
            return;
        }
        EditText fCode = (EditText) findViewById(getId("edit_f_code"));
        registerInfo.setAccountType(accountType);
        registerInfo.setAccountNo(bankAccountNo.getText().toString());
        registerInfo.setAccountName(bankAccountName.getText().toString().trim());
        registerInfo.setBankBranch(mOpenBankBranchEdit.getText().toString());
        // Trimmed and upper-cased, so " ab12 " is stored as "AB12".
        registerInfo.setFCode(fCode.getText().toString().trim().toUpperCase());
        // Disabled before the thread starts, so a second tap cannot start a second submission.
        btnSubmit.setEnabled(false);
        // Tests the same trimmed text that was stored, so a field of only spaces counts as empty.
        if (fCode.getText().toString().trim().length() == 0) {
            new Thread(new MerchantRegisterSubmitTask(this)).start();
        } else {
            new Thread(new MerchantRegisterFCodeSubmitTask(this)).start();
        }
    }

    private void loadBanks() {
        try {
            final JSONArray banks = RequestManager.getInstance().getBankList();
            // names[i] and banks[i] stay parallel, so a tapped position indexes straight back into
            // banks.
            final String[] names = new String[banks.length()];
            for (int i = 0; i < names.length; i++) {
                names[i] = banks.getJSONObject(i).getString("name");
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final CustomDialog dialog = new CustomDialog(context, "选择开户行");
                    dialog.setItems(names, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            JSONObject bank = banks.optJSONObject(position);
                            mOpenBankEdit.setText(bank.optString("name"));
                            // Clears the branch, because a branch picked for the previous bank
                            // would no longer match.
                            mOpenBankBranchEdit.setText("");
                            registerInfo.setBankName(bank.optString("name"));
                            // The bank code stored here is the one isCardNoLegal later requires.
                            registerInfo.setBankCode(bank.optString("code"));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        } catch (Exception e) {
            // A non-"0000" reply reaches here as the IOException thrown by ok, so it shows the
            // network message too.
            exceptionFilter(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read as the branch screen's reply, which returns bank_branch; canceled results are
        // ignored.
        if (requestCode == 816 && resultCode == RESULT_OK) {
            mOpenBankBranchEdit.setText(data.getStringExtra("bank_branch"));
        } else if (requestCode == FACE_REQUEST) {
            // A null intent gives "". An intent without RESULT gives the text "null", which
            // retCode then turns into "".
            StringBuffer stringBuffer = new StringBuffer(data == null ? "" : String.valueOf(data.getStringExtra("RESULT")));
            // A pass needs both RESULT_OK and retCode "000000". Anything else, including a
            // canceled check, starts the failed task with the same text.
            new Thread(resultCode == RESULT_OK && "000000".equals(retCode(stringBuffer.toString()))
                    ? new MerchantRegisterFacePassedTask(this, stringBuffer)
                    : new MerchantRegisterFaceFailedTask(this, stringBuffer)).start();
        }
    }

    /** The result code in the liveness check's result; "" when it is none. */
    private static String retCode(String result) {
        try {
            // optString gives "" when the JSON has no retCode.
            return new JSONObject(result).optString("retCode");
        } catch (JSONException e) {
            // Text that is not a JSON object, such as "" or "null", lands here.
            return "";
        }
    }

    int getId(String name) {
        // getIdentifier returns 0 when the layout has no id of that name.
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    static void showMessage(MerchantRegisterActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton("确定", new MerchantRegisterMessageDismiss(activity)).show();
    }

    /** A personal account is in the merchant's own name. */
    void initBankInfo() {
        // Only the personal name is reset. The picker calls this after saving the form, so
        // switching back to personal always restores realName, whatever was typed.
        personBankInfo.accountName = realName;
    }

    void setSubBankViewVisibility(int visibility) {
        // The one layout that wraps the branch views, shown for company accounts and hidden for
        // personal ones.
        findViewById(getId("layout_sub_bank")).setVisibility(visibility);
    }

    void showFCodeDescription() {
        CustomDialog dialog = new CustomDialog(this, "什么是F码");
        dialog.setMessage("F码是推荐人给的邀请码，选填；填写时须通过验证，错误三次后本次注册不能再使用F码。", "知道了",
                new MerchantRegisterFCodeDescriptionDismiss(this, dialog));
        dialog.show();
    }

    /** Off the main thread: the face check's state on the server sets the button. */
    void checkFaceStatus() {
        try {
            NetResponse response = RequestManager.getInstance().getFaceStatus();
            // Counts as passed only with code "0000" and a data status of "1"; a status such as
            // "0" or a missing one counts as not passed.
            boolean passed = "0000".equals(response.code) && "1".equals(((JSONObject) response.data).optString("status"));
            // One of the two button states is posted to the main thread.
            runOnUiThread(passed ? new MerchantRegisterFaceVerified(this) : new MerchantRegisterFaceUnverified(this));
        } catch (Exception e) {
            exceptionFilter(e);
        }
    }

    /** Off the main thread: records the liveness result ("1" passed), then reads the state back. */
    void submitFaceStatus(String data, String status) {
        try {
            NetResponse response = RequestManager.getInstance().submitFaceStatus(data, status);
            // A failed write is reported, but the state is still read back below, so the button
            // follows the server either way.
            if (!"0000".equals(response.code)) {
                runOnUiThread(new MerchantRegisterErrorToast(this, response.message));
            }
            checkFaceStatus();
        } catch (Exception e) {
            exceptionFilter(e);
        }
    }

    void showAreaSelectionDialog(List regions) {
        // The list is used as provinces, each with the AreaInfo tree that
        // RequestManager.getAreaList builds.
        SpinnerDialog spinnerDialog = new SpinnerDialog(this, regions);
        spinnerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new MerchantRegisterAreaConfirm(this, spinnerDialog));
        spinnerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new MerchantRegisterAreaCancel(this));
        spinnerDialog.show();
    }

    /** Off the main thread: a bank is chosen and the account number has 12 to 19 digits. */
    boolean isCardNoLegal(String accountNo, String bankCode) {
        String error = null;
        // The bank is checked first, so with no bank chosen the number is not checked and only one
        // message shows.
        if (bankCode == null || bankCode.length() == 0) {
            error = "未选择开户行";
        } else if (accountNo == null || !accountNo.matches("\\d{12,19}")) {
            error = "银行账号格式不正确";
        }
        if (error != null) {
            // Runs off the main thread, so the message is posted.
            runOnUiThread(new MerchantRegisterErrorToast(this, error));
        }
        return error == null;
    }

    /** Puts the ID card photos into the registration; false when they were not loaded. */
    boolean postPicData() {
        // Both photos are needed, so a single photo is not enough to go on.
        if (photo1 == null || photo2 == null) {
            runOnUiThread(new MerchantRegisterErrorToast(this, "身份证照片未载入"));
            return false;
        }
        registerInfo.setPhotos(jpeg(photo1), jpeg(photo2));
        return true;
    }

    private static String jpeg(Bitmap photo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80, then Base64 with NO_WRAP so the form value has no line breaks.
        photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Off the main thread: sends the registration; done, the screen closes. */
    void startResgister() {
        try {
            NetResponse response = RequestManager.getInstance().register(registerInfo.getFields());
            // On success a toast is shown and the screen closes. On any other code the server's
            // message is shown and the screen stays.
            if ("0000".equals(response.code)) {
                runOnUiThread(new MerchantRegisterMessageToast(this, "注册成功"));
                finish();
            } else {
                runOnUiThread(new MerchantRegisterErrorToast(this, response.message));
            }
        } catch (Exception e) {
            exceptionFilter(e);
        }
    }

    void upCheckFCodeCount() {
        // Counts F code checks for this screen only; it starts at 0 with each new activity.
        checkFCodeCount++;
    }

    void exceptionFilter(Exception e) {
        new ExceptionLogger().log(e);
        // Every IOException gets the fixed network message. Any other exception shows its own
        // message, or the text "null" when it has none.
        runOnUiThread(new MerchantRegisterErrorToast(this, e instanceof IOException ? "网络连接错误" : String.valueOf(e.getMessage())));
    }

    void showProgressBar() {
        showProgressDialog(null);
    }

    void showProgressDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once, not cancelable by the user, and reused; each show replaces the
                // message, and null shows none.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens if the dialog was never shown.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Picks a province, a city of it and a district of that, each from a spinner; the buttons are the
     * caller's.
     */
    public static class SpinnerDialog extends AlertDialog {
        private final Spinner province;
        private final Spinner city;
        private final Spinner district;

        /**
         * Each spinner starts with the first entry of the level above: all provinces, the first
         * province's cities, and that first city's districts.
         */
        public SpinnerDialog(Context context, List<AreaInfo> provinces) {
            super(context);
            setTitle("选择地区");
            province = new Spinner(context);
            city = new Spinner(context);
            district = new Spinner(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(province);
            layout.addView(city);
            layout.addView(district);
            setView(layout);
            fill(province, provinces);
            fill(city, children(provinces));
            fill(district, children(children(provinces)));
            // Picking a province refills the cities and the districts. Picking a city refills only
            // the districts.
            province.setOnItemSelectedListener(new Chained(city, district));
            city.setOnItemSelectedListener(new Chained(district, null));
        }

        /** The chosen province with its chosen city and district. */
        public AreaInfo getSelectionRegion() {
            AreaInfo p = (AreaInfo) province.getSelectedItem();
            AreaInfo c = (AreaInfo) city.getSelectedItem();
            AreaInfo d = (AreaInfo) district.getSelectedItem();
            // Builds a new chain. For example, province P, city C and district D give P with
            // children [C] and C with children [D], and getInfo of that reads "P C D". The areas
            // in the spinners keep all their children.
            return p.select(c.select(d));
        }

        private static void fill(Spinner spinner, List<AreaInfo> areas) {
            spinner.setAdapter(new ArrayAdapter<AreaInfo>(spinner.getContext(),
                    android.R.layout.simple_spinner_item, areas));
        }

        /** The areas in the first of these. */
        private static List<AreaInfo> children(List<AreaInfo> areas) {
            // An empty list when there are no areas, so the next spinner is emptied rather than
            // left stale.
            return areas == null || areas.isEmpty() ? Collections.<AreaInfo>emptyList() : areas.get(0).children;
        }

        /** Offers the areas in the one chosen here in the next spinner, and theirs in the one after. */
        private static class Chained implements AdapterView.OnItemSelectedListener {
            final Spinner next;
            final Spinner after;

            Chained(Spinner next, Spinner after) {
                this.next = next;
                this.after = after;
            }

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<AreaInfo> areas = ((AreaInfo) parent.getItemAtPosition(position)).children;
                // The chosen area's children fill the next spinner, and the first of them supplies
                // the spinner after it.
                fill(next, areas);
                if (after != null) {
                    fill(after, children(areas));
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        }

        /**
         * An area and the areas in it. A selection is a chain: the province, its one chosen city, and
         * that city's one chosen district.
         */
        public static class AreaInfo {
            final String name;
            final String code;
            final List<AreaInfo> children;

            public AreaInfo(String name, String code,
                            List<AreaInfo> children) {
                this.name = name;
                this.code = code;
                this.children = children;
            }

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            /** The first area in this one, the chosen one in a selection; null when there is none. */
            public AreaInfo getChild() {
                // In a chain made by select, the single child is the chosen one; a district has an
                // empty list and returns null.
                return children == null || children.isEmpty() ? null : children.get(0);
            }

            /** The names down the chain, for example "浙江省 杭州市 西湖区". */
            public String getInfo() {
                AreaInfo child = getChild();
                // Recurses down the chain, so a chain ending in a null district stops at the
                // city's name.
                return child == null ? name : name + " " + child.getInfo();
            }

            AreaInfo select(AreaInfo child) {
                // Returns a new area rather than changing this one, because the spinners' areas
                // must keep their full lists.
                return new AreaInfo(name, code,
                        Collections.singletonList(child));
            }

            @Override
            public String toString() {
                // ArrayAdapter shows toString, so the spinners list the names.
                return name;
            }
        }
    }
}
