/*
 * Screen for binding a credit card: the user types or scans a card number, picks an expiry month,
 * and enters the three-digit CVN2, the reserved phone number and the bank name, then submits them
 * through CreditRepository. A camera button opens the OCR camera, and the photo is recognized when
 * the camera returns. A recognized credit card fills the number and bank fields and starts a
 * remote card-info lookup, which may overwrite those fields and supplies bankLogo and nature.
 * Every edit of the card number runs a Luhn check and, for a valid number, fills the bank name
 * from BankCardInfo. The camera native helper is set up in onCreate and released in onDestroy.
 */
package com.raltalia.pay.moudle.activity.bankcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.picker.DatePicker;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.bankutil.BankCardInfo;
import com.raltalia.pay.common.util.bankutil.ContentWithSpaceEditText;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.tool.FileUtils;
import com.raltalia.pay.common.util.tools.PhoneUtils;
import com.raltalia.pay.common.util.helper.UrlUtils;
import com.raltalia.pay.common.view.dialog.toast.BToast;
import com.raltalia.pay.moudle.credit.repo.CreditRepository;
import com.raltalia.pay.moudle.model.JuHeiBank;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Request;

/**
 * 功能：绑定信用卡
 */
public class AddCreditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.shengq)
    Button shengq;
    @BindView(R.id.cardNo)
    ContentWithSpaceEditText txt_cardNo;
    @BindView(R.id.validity)
    TextView txt_validity;
    @BindView(R.id.cvn2)
    EditText txt_cvn2;
    @BindView(R.id.bankRel)
    ContentWithSpaceEditText txt_bankRel;
    @BindView(R.id.btn_xiangji)
    ImageButton btn_xiangji;
    @BindView(R.id.bankName)
    EditText txt_bankName;
    private Context mContext;
    CreditRepository presenter;
    /**
     * Only queryBankCardInfo sets these, and only for a card that the lookup types as 贷记卡; until
     * then submit sends them as null.
     */
    String bankLogo, nature;
    /**
     * Holds the photo path from the camera click until onActivityResult passes it to recognition;
     * because it is static, one value is shared by every instance of this screen.
     */
    private static String filePath = "";
    private BankCardInfo bankCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_credit);
        // Binding must come before initView, which attaches listeners to the injected views.
        ButterKnife.bind(this);
        presenter = new CreditRepository();
        mContext = this;
        initOcrAccessToken();
        initView();
        CameraNativeHelper.init(this, OCR.getInstance().getLicense(), new CameraNativeHelper
                .CameraNativeInitCallbacks() {
            @Override
            public void onError(int errorCode, Throwable e) {
                switch (errorCode) {
                    case 10:
                    case 11:
                    case 12:
                        break;
                    default:
                        String.valueOf(errorCode);
                        break;
                }
            }
        });
    }

    /**
     * 控件初始化+绑卡事件
     */
    private void initView() {
        btn_xiangji.setOnClickListener(this);
        shengq.setOnClickListener(this);
        txt_validity.setOnClickListener(this);
        // Only afterTextChanged acts; the other two callbacks are left empty.
        txt_cardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on every change, including text set by OCR or by the lookup, so those paths
                // also re-run the Luhn check and may replace the bank name.
                updateBankName();

            }
        });
    }
    private void updateBankName() {

        // The field inserts spaces for display, so they are stripped before the length and
        // check-digit test.
        String cardNum =txt_cardNo.getText().toString().replace(" ", "");

        if (!TextUtils.isEmpty(cardNum) && isValidCardNumber(cardNum)) {
            bankCardInfo = new BankCardInfo(cardNum);
            // Only a type of 信用卡 fills the bank name; any other valid number shows the prompt
            // again on each edit for as long as the number stays valid.
            if(bankCardInfo.getCardType().equals("信用卡")){

        txt_bankName.setText(bankCardInfo.getBankName());//获取银行名称

            }else {
                BToast.showText(mContext, "请输入扫描信用卡或输入信用卡号", false);
            }
        }

    }

    /**
     * 监听事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_xiangji:
                /**进入相机界面**/
                File sd = FileUtils.getSaveFile(getApplication(), "front");
                if (sd == null) {
                    Toast.makeText(mContext, "未检测到内存卡", Toast.LENGTH_SHORT).show();
                } else {
                    // The path is stored before launching so that onActivityResult can find the
                    // photo; 111 is the request code onActivityResult checks.
                    filePath = sd.getAbsolutePath();
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            sd.getAbsolutePath());
                    intent.putExtra("contentType",
                            "bankCard");
                    startActivityForResult(intent, 111);
                }
                break;
            case R.id.validity:
                showValidityPicker();
                break;
            case R.id.shengq://申请
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交申请数据
     */
    private void submit() {
        String cardNo = txt_cardNo.getText().toString().replace(" ", "");
        String validity = txt_validity.getText().toString().trim();
        String cvn2 = txt_cvn2.getText().toString().trim();
        String preservePhone = txt_bankRel.getText().toString().replace(" ", "");
        String bankName = txt_bankName.getText().toString().replace(" ", "");
        // The card length, 15 to 20 digits after removing spaces, is checked first; the other
        // fields are then checked in the order below, and only the first failing rule is shown.
        if (cardNo.length() >= 15 && cardNo.length() <= 20) {
            if (validity.length() == 0) {
                ToastUtil.show(AddCreditActivity.this, "有效期不能为空");
            } else if (cvn2.length() == 0) {
                ToastUtil.show(AddCreditActivity.this, "签名栏后三位不能为空");
            } else if (cvn2.length() != 3) {
                ToastUtil.show(AddCreditActivity.this, "CVN2长度必须为三位");
            } else if (preservePhone.length() == 0) {
                ToastUtil.show(AddCreditActivity.this, "预留手机号不能为空");
            } else if (!PhoneUtils.isMobileNumber(preservePhone)) {
                ToastUtil.show(AddCreditActivity.this, "手机号格式不正确");
            } else if (bankName.equals("")) {
                ToastUtil.show(AddCreditActivity.this, "开户银行不能为空");
            } else {
                // The user ID comes from saved user prefs; the progress dialog shown here is
                // dismissed in both callbacks.
                String uid = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
                showProgressDialog();
                presenter.submitCredit(uid, cardNo, validity, cvn2, preservePhone, bankName, bankLogo, nature, 1 + "", "成功", new RxSubscribe() {
                    @Override
                    protected void _onNext(Object o) {
                        // The result is cast to Integer, but only its arrival matters: success
                        // shows a toast and closes the screen.
                        onSubmitSuccess((Integer) o);
                    }

                    protected void onSubmitSuccess(Integer o) {
                        dismissProgressDialog();
                        ToastUtil.show(AddCreditActivity.this, "信用卡添加成功");
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        dismissProgressDialog();
                        // An error message that contains an http link is treated as a page to
                        // continue in: the URL is extracted and opened in AddCreditwebActivity,
                        // and this screen closes.
                        if (message != null && message.contains("http://")) {
                            String url = UrlUtils.extractUrl(message);
                            Intent intent = new Intent(AddCreditActivity.this, AddCreditwebActivity.class);
                            intent.putExtra("weburl", url);

                            startActivity(intent);
                            finish();
                        } else {
                            showSnackbarMessage(message);
                        }
                    }
                });
            }
        }
        else {
            ToastUtil.show(this, "银行卡格式不对");
        }
    }

    /**
     * 拍照回调，识别拍摄的银行卡照片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera results are ignored; filePath still holds the path set on the camera
        // click.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            recognizeBankCardImage(filePath);
        }
    }

    // 通过聚合接口查询银行卡信息
    private void queryBankCardInfo(String cardNo) {
        // The caller has already removed spaces from the card number placed in the query string.
        String url = "https://v.juhe.cn/bankcardinfo/query?bankcard=" + cardNo
                + "&key=YOUR_JUHE_KEY";
        HttpManager.get(url, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                JsonParser jsonParser = new JsonParser();
                // The whole reply is parsed as a JSON object, and only its "result" member is
                // used.
                JsonElement juhe = jsonParser.parse(result).getAsJsonObject()
                        .get("result");
                // An error reply (unknown card, bad key) has no result: the scanned values stay
                if (!(juhe instanceof JsonObject)) {
                    return;
                }
                Gson gson = new Gson();
                JuHeiBank bank;
                bank = gson.fromJson(juhe.getAsJsonObject(), JuHeiBank.class);
                // Only a card the service types as 贷记卡 overwrites the fields; setting txt_cardNo
                // here fires updateBankName again.
                if (bank.getCardtype().equals("贷记卡")) {
                    txt_cardNo.setText(bank.getBankcard());
                    txt_cardNo.setTextColor(Color.parseColor("#323232"));
                    txt_bankName.setText(bank.getBank());
                    txt_bankName.setTextColor(Color.parseColor("#323232"));
                    bankLogo = bank.getLogo();
                    nature = bank.getCardtype();
                }
            }

            // Network failures are ignored, so the fields and bankLogo/nature keep whatever values
            // they had.
            @Override
            public void requestFailure(Request call, IOException e) {
            }
        });
    }

    /**
     * 扫描银行卡到编辑框
     */
    private void recognizeBankCardImage(String filePath) {
        BankCardParams param = new BankCardParams();
        // Recognition reads the photo the camera wrote at filePath; the progress dialog is
        // dismissed in both callbacks.
        param.setImageFile(new File(filePath));
        showProgressDialog();
        OCR.getInstance().recognizeBankCard(param, new
                OnResultListener<BankCardResult>() {
                    @Override
                    public void onResult(BankCardResult result) {
                        dismissProgressDialog();
                        ToastUtil.show(AddCreditActivity.this, "获取成功");
                        if (result != null) {
                            String bankName = null;
                            String cardNumber = null;
                            String cardType = null;
                            // A credit result clears both fields before they are refilled below; a
                            // debit or unrecognized result clears only the card number and prompts
                            // for a credit card.
                            if (result.getBankCardType() == BankCardResult.BankCardType.Credit) {
                                cardType = "信用卡";
                                txt_cardNo.setText(null);
                                txt_bankName.setText(null);
                            } else if (result.getBankCardType() == BankCardResult.BankCardType.Debit) {
                                cardType = "借记卡";
                                showSnackbarMessage("请扫描或输入信用卡卡号");
                                txt_cardNo.setText("");
                            } else {
                                cardType = "不能识别";
                                showSnackbarMessage("请扫描或输入信用卡卡号");
                                txt_cardNo.setText("");

                            }

                            if (!TextUtils.isEmpty(result.getBankCardNumber())) {
                                cardNumber = result.getBankCardNumber();
                            }

                            if (!TextUtils.isEmpty(result.getBankName())) {
                                bankName = result.getBankName();
                            }

                            // Fields are filled only when OCR returned both a number and a bank
                            // name; cardType is always set by the branches above.
                            if (!TextUtils.isEmpty(cardType) && !TextUtils.isEmpty(cardNumber)
                                    && !TextUtils.isEmpty(bankName)) {
                                bankName = bankName.replace(" ", "");
                            if (!cardType.equals("借记卡") && !cardType.equals("不能识别")) {
                                // The bank name is set before the number because setting the
                                // number fires updateBankName, which may then replace the name
                                // with BankCardInfo's; the remote lookup runs last and may
                                // overwrite both.
                                txt_bankName.setText(bankName);
                                txt_cardNo.setText(cardNumber);
                                queryBankCardInfo(cardNumber.replace(" ", ""));
                            } else {
                                txt_bankName.setText("");
                                txt_cardNo.setText("");
                            }

                            }

                        }
                    }

                    @Override
                    public void onError(OCRError error) {
                        // The OCR error code is shown so the user can rescan.
                        int ocrErrorCode  = error.getErrorCode();
                        dismissProgressDialog();
                        showSnackbarMessage("获取银行卡信息失败，请重新扫描，错误码:" + ocrErrorCode);
                    }
                });
    }

    /**
     * 选择有效期
     */
    private void showValidityPicker() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String currentMonth = formatter.format(curDate);
        // yearAndMonth[0] is the year and yearAndMonth[1] the month from the "yyyy-MM" string.
        String[] yearAndMonth = currentMonth.split("-");
        /**日期选择器创建**/
        DatePicker picker = new DatePicker(this,
                DatePicker.YEAR_MONTH);
        /**设置日期选择器范围**/
        picker.setRangeStart(2016, 10, 14);
        picker.setRangeEnd(2066, 12, 31);
        /**显示日期选择器默认值**/
        picker.setSelectedItem(Integer.parseInt(yearAndMonth[0]), Integer.parseInt(yearAndMonth[1]));
        picker.setWeightEnable(true);
        picker.setWheelModeEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The text is the two-digit month followed by the last two digits of the year
                // (MMYY).
                String shortYear = year.substring(year.length() - 2, year.length());
                txt_validity.setTextColor(Color.parseColor("#222222"));
                txt_validity.setText(month + shortYear);

            }
        });
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        CameraNativeHelper.release();
    }

    /**
     * 有效信用卡验证
     */
    public static boolean isValidCardNumber(String cardNumber) {
        // Accepts 15 to 19 characters, and the last one must equal the Luhn check digit computed
        // from the rest; a payload with a non-digit yields 'N', which always fails.
        if (cardNumber.length() < 15 || cardNumber.length() > 19) {
            return false;
        }
        // 校验最后一位
        char lastNo = computeCheckDigit(cardNumber.substring(0, cardNumber.length() - 1));
        if (lastNo == 'N' || cardNumber.charAt(cardNumber.length() - 1) != lastNo) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 校验卡号最后一位
     */
    public static char computeCheckDigit(String value) {
        // Null, blank or non-digit input returns 'N' instead of a digit.
        if (value == null || value.trim().length() == 0 || !value.matches("\\d+"))
            return 'N';
        char[] cs = value.trim().toCharArray();
        int sum = 0;
        int k = 0;
        // Luhn sum from the rightmost payload digit: that digit and every second one after it is
        // doubled, and its two decimal digits are added. For "7992739871" the terms are
        // 2,7,7,9,6,7,4,9,9,7, giving a sum of 67, so the check digit is 10 - 7 = 3.
        for (int i = cs.length - 1; i >= 0; i--) {
            int t = (cs[i] - 0x30);
            if (k % 2 == 0) {
                t *= 2;
                t = (t / 10) + (t % 10);
            }
            k++;
            sum += t;
        }
        // A sum already divisible by 10 gives '0' (0x30); otherwise the result is the digit that
        // brings the total up to the next multiple of 10.
        return sum % 10 == 0 ? 0x30 : (char) ((10 - sum % 10) + 0x30);
    }
}
