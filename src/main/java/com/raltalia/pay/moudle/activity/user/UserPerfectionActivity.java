/*
 * Collects a user's identity and address details and submits them to the server. Tapping the
 * ID-number or issuer field opens CameraScanActivity for the card's front or back. idCardReceiver
 * fills the form from in-process broadcasts with matching actions. A continuous AMap location
 * client pre-fills the street address and seeds the province/city/district picker. submit() reads
 * every field, splits the validity period, checks for blanks, derives age from the birthday and
 * calls UserRepository.editUserData; a result of 1 records user state and opens
 * CardPerfectionActivity. The receiver and the location client are created in onCreate and
 * released in onDestroy.
 */
package com.raltalia.pay.moudle.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.activity.CameraScanActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.date.AgeCalculator;
import com.raltalia.pay.moudle.activity.bankcard.CardPerfectionActivity;
import com.raltalia.pay.moudle.user.api.UserRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity is its own View.OnClickListener, so the single onClick handles the four views
 * registered in bindClickListeners.
 */
public class UserPerfectionActivity extends BaseActivity implements View.OnClickListener {
    UserRepository userApi;
    Context mContext;
    @BindView(R.id.address)
    EditText edit_address;
    @BindView(R.id.idCardNo)
    TextView txt_idCardNo;
    @BindView(R.id.trueName)
    TextView trueName;
    @BindView(R.id.qianfa)
    TextView qianfa;
    @BindView(R.id.validity)
    TextView validity;
    @BindView(R.id.payPwd)
    EditText txt_payPwd;
    @BindView(R.id.sanji)
    TextView sanji;
    @BindView(R.id.btn_xiayibu)
    Button btn_xiayibu;

    @BindView(R.id.fontUrl)
    TextView fontUrl;
    @BindView(R.id.backUrl)
    TextView backUrl;
    @BindView(R.id.tx_birthday)
    TextView  tx_birthday;
    @BindView(R.id.tx_sex)
    TextView  tx_sex;
    @BindView(R.id.tx_address)
    TextView tx_address;

    /**
     * Start and end of the validity period; submit() splits them from the validity field and sends
     * them with the edit request.
     */
    String expiryEnd;
    String expiryStart;

    /**
     * Set by the location listener and passed to the city picker as its initial selection; all
     * three stay null until a location fix succeeds.
     */
    String province;
    String city;
    String district;
    /**
     * Ids of the picker's chosen province and city, set only in onSelected.
     */
    String provinceId;
    String cityId;
    /**
     * Full geocoded address from the latest fix; submit() and the front-side receiver branch use
     * local variables of the same name instead of this field.
     */
    String address;
    CityPickerView cityPicker = new CityPickerView();

    /**
     * Created in initLocation and nulled by releaseLocation; startLocation and stopLocation
     * dereference it without a check.
     */
    private AMapLocationClient locationClient=null;
    private AMapLocationClientOption locationOption=null;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userperfect_layout);
        // Binding must run before bindClickListeners and before any receiver or location callback,
        // since all of them touch the bound views.
        ButterKnife.bind(this);
        userApi = new UserRepository();

        cityPicker.init(this);
        initOcrAccessToken();
        // initLocation must come first because startLocation dereferences the client it creates.
        initLocation();
        startLocation();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.from.call.back.id.card.front");
        filter.addAction("com.from.call.back.id.card.back");
        // Registered with the local broadcast manager, so only broadcasts sent in-process reach
        // idCardReceiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(idCardReceiver, filter);

        bindClickListeners();

        // mContext is read only on click and request-callback paths, which run after onCreate has
        // returned.
        mContext = this;
    }

    private void bindClickListeners(){
        sanji.setOnClickListener(this);
        txt_idCardNo.setOnClickListener(this);
        qianfa.setOnClickListener(this);
        btn_xiayibu.setOnClickListener(this);
    }

    private void initLocation(){
        locationClient = new AMapLocationClient(this.getApplicationContext());

        locationOption = createLocationOption();

        locationClient.setLocationOption(locationOption);

        locationClient.setLocationListener(locationListener);
    }

    /**
     * High-accuracy mode, not GPS-first, with a 30 s network timeout and a fix every 2000 ms. It
     * is continuous rather than one-shot, so the listener decides when to stop.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        AMapLocationClientOption.AMapLocationMode mode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        option.setLocationMode(mode);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        //设置是否返回地址信息（默认返回地址信息）
        option.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // This is a static call, so the protocol setting is not tied to this option instance.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        //设置是否开启wifi扫描，默认为开启
        option.setWifiScan(true);
        //设置是否使用缓存定位，默认为true
        option.setLocationCacheEnable(true);
        return option;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate by unregistering the receiver and releasing the client; releaseLocation
        // skips the release when the client is already null.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(idCardReceiver);
        releaseLocation();
    }


    /**
     * The front action supplies name, ID number, sex, birthday and address, and the back action
     * supplies issuing authority and validity period. Any other action changes nothing.
     */
    private BroadcastReceiver idCardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            switch (intent.getAction()) {
                case "com.from.call.back.id.card.front":
                    String name = intent.getStringExtra("name");//姓名
                    String birthday = intent.getStringExtra("birthday");
                    String sex = intent.getStringExtra("sex");
                    String address = intent.getStringExtra("address");//住址
                    String idNumber = intent.getStringExtra("id_number");

                    intent.getStringExtra("imgFontPath");
                    trueName.setText(name);
                    trueName.setTextColor(Color.parseColor("#323232"));
                    txt_idCardNo.setText(idNumber);
                    txt_idCardNo.setTextColor(Color.parseColor("#323232"));

                    tx_sex.setText(sex);
                    tx_birthday.setText(birthday);
                    tx_address.setText(address);
                    break;
                case "com.from.call.back.id.card.back":
                    String signOrigin = intent.getStringExtra("sign_orgin");
                    String expirationDate = intent.getStringExtra("expiration_date");
                    qianfa.setText(signOrigin);
                    validity.setText(expirationDate);
                    validity.setTextColor(Color.parseColor("#323232"));
                    qianfa.setTextColor(Color.parseColor("#323232"));
                    intent.getStringExtra("imgBackPath");
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.idCardNo:
                // Front side uses request code 0x02 and back side 0x03; id_card_side and type both
                // name the side being scanned.
                intent = new Intent(UserPerfectionActivity.this, CameraScanActivity.class);
                // 设置身份证扫描的正反面，front or back
                intent.putExtra("id_card_side", "front");
                // 扫描身份证的样式
                intent.putExtra("type","idcardFront");
                startActivityForResult(intent, 0X02); //身份证
                break;

            case R.id.qianfa:
                intent = new Intent(UserPerfectionActivity.this, CameraScanActivity.class);
                // 设置身份证扫描的正反面，front or back
                intent.putExtra("id_card_side", "back");
                // 扫描身份证的样式
                intent.putExtra("type","idcardBack");
                startActivityForResult(intent, 0X03); //身份证
                break;

            case R.id.btn_xiayibu:
                submit();
                break;


            case R.id.sanji:
                showCityPicker();
                break;
        }

    }


    /**
     * 显示 ```选择城市``` picker
     */
    private void showCityPicker() {

        // Shows province, city and district wheels, all cyclic, preselected with the names from
        // the last location fix, which are null before any fix.
        CityConfig cityConfig = new CityConfig.Builder().title("选择城市").titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(5)
                .province(province)
                .city(city)
                .district(district)
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(true)
                .build();

        cityPicker.setConfig(cityConfig);

        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                StringBuilder sb = new StringBuilder();
                sb.append("选择的结果：\n");
                if (province != null) {
                    sb.append(province.getName() + " " + province.getId() + "\n");
                }
                if (city != null) {
                    sb.append(city.getName() + " " + city.getId() + "\n");
                }
                if (district != null) {
                    sb.append(district.getName() + " " +district.getId() + "\n");
                }
                // Shows the three names separated by single spaces; submit() only checks that this
                // text is non-empty.
                sanji.setText(province.getName()+" "+city.getName()+" "+district.getName());
                provinceId = province.getId();
                // Only the province and city ids are kept; the district's id is not stored.
                cityId = city.getId();

            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(UserPerfectionActivity.this, "已取消");
            }

        });

        //显示
        cityPicker.showCityPicker();
    }


    /**
     * Reads all fields, validates them in a fixed order and sends one edit request; the first
     * blank field shows a message and ends the submit.
     */
    private void submit(){
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        String detailAddress = edit_address.getText().toString().trim();
        String payPwd = txt_payPwd.getText().toString().trim();
        String cardCode = txt_idCardNo.getText().toString().trim();
        String name = trueName.getText().toString().trim();
        // The name is stored before any check runs, so it is saved even when validation later
        // stops the submit.
        UserPrefs.getInstance().saveRealName(mContext,name);
        String issuer = qianfa.getText().toString().trim();
        String expiryDate = validity.getText().toString().trim();

        // The validity text is split at hyphens. For example, '20150101-20350101' gives a start of
        // '20150101' (text up to the last hyphen) and an end of '20350101' (text after the first).
        // An empty field stops here, before any other check.
        if (!(expiryDate.length() == 0) && expiryDate.length() >= 0) {
            expiryStart = expiryDate.substring(0,expiryDate.lastIndexOf("-"));
            expiryEnd = expiryDate.substring(expiryDate.indexOf("-")+1);
        }else{
            showSnackbarMessage("身份信息不完善");
            return;
        }

        String areaName = sanji.getText().toString().trim();
        String gender = tx_sex.getText().toString().trim();
        // The male text maps to '1' and the female text to '0'; any other value leaves sexCode
        // null.
        String sexCode = null;
        if (gender.equals("男")){
            sexCode = "1";
        }else if(gender.equals("女")){
            sexCode = "0";
        }

        String birthday = tx_birthday.getText().toString().trim();
        String address = tx_address.getText().toString().trim();

        txt_payPwd.setTextColor(Color.parseColor("#323232"));

        // Checks run in this order and only the first failure is shown; the three scanned fields
        // share one message.
        if (birthday.length() == 0){
            showSnackbarMessage("身份信息不完善");
        }else if (address.length() == 0){
            showSnackbarMessage("身份信息不完善");
        }else if (gender.length() == 0){
            showSnackbarMessage("身份信息不完善");
        }else if (detailAddress.length() == 0){
            showSnackbarMessage("详细地址不能为空");
        }else if (payPwd.length() == 0){
            showSnackbarMessage("支付密码不能为空");
        }else if (cardCode.length() == 0){
            showSnackbarMessage("身份证号不能为空");
        }else if (name.length() == 0){
            showSnackbarMessage("真实姓名不能为空");
        }else if (issuer.length() == 0){
            showSnackbarMessage("签发机关不能为空");
        }else if (areaName.length() == 0){
            showSnackbarMessage("省市区不能为空");
        } else{
            int age = 0;
            // The birthday must be eight digits in yyyyMMdd form, for example '19900115', and the
            // computed age is sent as a decimal string. A ParseException skips the request and
            // only prints the trace, with no message to the user.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            try {
                Date birthday_date = simpleDateFormat.parse(birthday);
                age = AgeCalculator.calculate(birthday_date);


                try{
                    showProgressDialog();
                    // The request carries the scanned address rather than detailAddress, and
                    // payPwd is only checked for presence; the two empty strings fill further
                    // parameters.
                    userApi.editUserData(userId, sexCode, String.valueOf(age), address, name, cardCode, issuer, expiryStart, expiryEnd,"","",new RxSubscribe(){
                        @Override
                        protected void _onNext(Object o) {
                            // handleResult expects the response payload to be an Integer.
                            handleResult((Integer) o);
                        }

                        protected void handleResult(Integer result) {
                            dismissProgressDialog();
                            // Only a result of 1 counts as success: user state becomes '02' and
                            // the bank-card step opens. Any other value just closes the dialog
                            // with no message.
                            if (result == 1) {
                                ToastUtil.show(UserPerfectionActivity.this,"资料更新成功");
                                UserPrefs.getInstance().saveUserState(mContext, "02");
                                nextStep();
                            }
                        }
                        @Override
                        protected void _onError(String message) {
                            // On error the dialog closes and the message passed by RxSubscribe is
                            // shown.
                            dismissProgressDialog();
                            showSnackbarMessage(message);
                        }
                    });
                }catch (Exception e){
                     e.printStackTrace();
               }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }


    /** Opens the settlement card step. */
    protected void nextStep() {
        startActivity(new Intent(UserPerfectionActivity.this, CardPerfectionActivity.class));
    }

    /**
     * 开始定位
     */
    private void startLocation(){
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation(){
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     *
     */
    private void releaseLocation(){
        // The null check turns a second release into a no-op.
        if(null != locationClient){
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Called for each fix, every 2000 ms while running; only fixes with error code 0 change the
     * form.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    province = location.getProvince();
                    city = location.getCity();
                    district = location.getDistrict();
                    address = location.getAddress();
                    // Keeps the text after the last '区' as the street part, so an address ending
                    // '...Z区W Road 1' gives 'W Road 1'. When that character is absent, lastIndexOf
                    // returns -1, the start index becomes 0 and the whole address is kept.
                    String addressText = address.substring(address.lastIndexOf("区")+1);
                    edit_address.setText(addressText);
                    edit_address.setTextColor(Color.parseColor("#323232"));
                    sanji.setHint("请选择 请选择 请选择");
                    // Stops the client after the first fix that yields non-empty address text; a
                    // fix with an empty street part leaves it running.
                    if (!(edit_address.getText().toString().trim().length() == 0)) {
                        stopLocation();
                    }
                }}
        }
    };

}
