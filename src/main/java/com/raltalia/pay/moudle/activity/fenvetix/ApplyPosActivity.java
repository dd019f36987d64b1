/*
 * Collects a consignee's name, phone, region and address for a POS machine application and sends
 * them through FormRepository. The region is chosen in a city picker and kept in region, which
 * submit() needs alongside the three text fields. submit() checks the fields in order and stops at
 * the first problem with a message. Only when all checks pass does it show a progress dialog and
 * post the form, closing the screen on success and staying open with the error message otherwise.
 */
package com.raltalia.pay.moudle.activity.fenvetix;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.tools.PhoneUtils;
import com.raltalia.pay.common.view.TopBar;
import com.raltalia.pay.moudle.form.repo.FormRepository;

/**
 * 申请POS机: the consignee the machine is sent to (name, phone, region, address).
 */
public class ApplyPosActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView regionText;
    private EditText addressEdit;
    /** Province, city and district chosen. */
    private String[] region;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_pos_layout);
        TopBar topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setCenterText("申请POS机");
        topBar.leftClick(this);
        nameEdit = (EditText) findViewById(R.id.apply_name);
        phoneEdit = (EditText) findViewById(R.id.apply_phone);
        regionText = (TextView) findViewById(R.id.apply_region);
        addressEdit = (EditText) findViewById(R.id.apply_address);
        regionText.setOnClickListener(this);
        findViewById(R.id.btn_apply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_region:
                pickRegion();
                break;
            case R.id.btn_apply:
                submit();
                break;
            default:
                break;
        }
    }

    private void pickRegion() {
        CityPickerView picker = new CityPickerView();
        picker.init(this);
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // region is stored only when the picker reports a choice, so it stays null until
                // then and submit() refuses the form.
                region = new String[]{province.getName(), city.getName(), district.getName()};
                regionText.setText(region[0] + " " + region[1] + " " + region[2]);
            }
        });
        picker.showCityPicker();
    }

    private void submit() {
        // The input is trimmed, so a field of spaces alone counts as empty.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // The checks run in this order and only the first failing one is shown. Example: an empty
        // name with a bad phone reports only the name.
        if (name.length() == 0) {
            showSnackbarMessage("收货人姓名不能为空");
        } else if (phone.length() == 0) {
            showSnackbarMessage("收货人手机不能为空");
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            showSnackbarMessage("手机号格式不正确");
        } else if (region == null) {
            showSnackbarMessage("请选择所在地区");
        } else if (address.length() == 0) {
            showSnackbarMessage("请填写详细地址");
        } else {
            String userID = UserPrefs.getInstance().getUserInfo(this).getUserID();
            showProgressDialog();
            // The check above proves region is set here; its three parts go as province, city and
            // district.
            new FormRepository().submitForm(userID, name, phone, region[0], region[1], region[2], address,
                    new RxSubscribe<Integer>() {
                        @Override
                        protected void _onNext(Integer result) {
                            // The dialog is dismissed on both outcomes, so the screen does not
                            // stay blocked.
                            dismissProgressDialog();
                            ToastUtil.show(ApplyPosActivity.this, "申请已提交");
                            finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            dismissProgressDialog();
                            showSnackbarMessage(message);
                        }
                    });
        }
    }
}
