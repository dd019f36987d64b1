/*
 * Runs the screen where a user completes a bank card's details: card number, bank, card type,
 * branch, province, city and phone. onCreate binds the views, registers a local broadcast receiver
 * for scan results and starts location updates. A scan result fills the card fields, then triggers
 * a card-info lookup and an image upload. The city picker supplies cityCode, which the branch
 * query needs; the picked branch is split into a name and a code. A camera flow, gated by runtime
 * permissions, uploads a hand-held photo. submit validates the form, sends the card data with the
 * picked codes, the bankLogo and the image URLs stored in ImagePrefs, and on success moves to
 * MainActivity.
 */
package com.raltalia.pay.moudle.activity.bankcard;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.raltalia.pay.MainActivity;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BankScanActivity;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.activity.CameraActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.ImagePrefs;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.qiniu.QiniuTokenHelper;
import com.raltalia.pay.common.util.tools.PhoneUtils;
import com.raltalia.pay.moudle.application.MyApplication;
import com.raltalia.pay.moudle.api.BankRepository;
import com.raltalia.pay.moudle.user.api.UserRepository;
import com.raltalia.pay.moudle.model.JuHeiBank;
import com.raltalia.pay.moudle.model.TBranchBankResponse;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Form state is shared across callbacks: provinceCode and cityCode come from the city picker,
 * bankLogo from the card lookup, and image URLs from ImagePrefs, all read again at submit time.
 */
public class CardPerfectionActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These view fields stay null until ButterKnife.bind in onCreate, so nothing may touch them
     * earlier.
     */
    @BindView(R.id.btn_success)
    Button btn_success;

    @BindView(R.id.province)
    TextView txt_province;
    @BindView(R.id.city)
    TextView txt_city;
    @BindView(R.id.bankPhone)
    EditText txt_bankPhone;
    @BindView(R.id.bankName)
    TextView txt_bankName;
    @BindView(R.id.card_type)
    TextView card_type;
    /**
     * Holds the branch id picked in showBranchPicker; submit reads it back as branchBankCode.
     */
    @BindView(R.id.txt_branch_code)
    TextView txt_branch_code;
    @BindView(R.id.txt_idBankNo)
    TextView txt_idBankNo;
    @BindView(R.id.img_saomiao)
    ImageButton img_saomiao;

    @BindView(R.id.txt_shouchi)
    TextView txt_shouchi;

    @BindView(R.id.branchName)
    TextView txt_branchName;


    /**
     * Set in onCreate and used later by the upload callbacks and preference lookups, which all run
     * after onCreate has finished.
     */
    private Context mContext;

    // 初始化定位
    private AMapLocationClient locationClient = null;

    /**
     * Built once in initLocation and reapplied in startLocation; destroyLocation nulls both the
     * client and the option, so location calls must not run after onDestroy.
     */
    private AMapLocationClientOption locationOption = null;

    String address;


    /**
     * Same value as the literal request code used below for both the camera launch and the
     * permission request.
     */
    private final  int  requestCode = 100;

    /**
     * Each entry has the form "branchName:branchId" and is rebuilt on every branch query;
     * showBranchPicker splits each entry at its last colon.
     */
    List<String>  branches;

    /**
     * Null until a card lookup returns a result; it is passed to editBankData as it stands.
     */
    String  bankLogo; //银行LOGO

    /**
     * Both repositories are created in onCreate before any click can reach them.
     */
    BankRepository bankBranchApi;
    UserRepository bankCardApi;


    /**
     * Dispatches on resultCode only, not requestCode, so results from the scanner (request 4) and
     * the camera (request 100) go through the same checks; a photo result starts the hand-held
     * photo upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CameraActivity.RESULT_PHOTO) {
            Log.i("CJT", "picture");
            String path = data.getStringExtra("path");
            uploadPhoto(mContext, path);
        }
        if (resultCode == 102) {
            Log.i("CJT", "video");
            String path = data.getStringExtra("path");
        }
        // The camera screen reports a missing camera through its own result code, and the user is
        // asked to check the permission.
        if (resultCode == CameraActivity.RESULT_NO_CAMERA) {
            Toast.makeText(CardPerfectionActivity.this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters: views must be bound before initView attaches listeners, the receiver must be
     * registered before a scan can broadcast, and initLocation must run before startLocation uses
     * the client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfection_layout);
        ButterKnife.bind(this);
        initOcrAccessToken();
        mContext = this;
        bankCardApi = new UserRepository();
        bankBranchApi = new BankRepository();

        //注册银行卡广播接受器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.from.call.back.bank.front");
        // Paired with unregisterReceiver in onDestroy; a local broadcast only reaches receivers
        // inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(bankReceiver, filter);

        initView();
        initLocation();
        startLocation();

        //初始化城市选择器
        cityPicker.init(this);
    }

    /**
     * Routes every interactive view to onClick below.
     */
    private void initView() {
        btn_success.setOnClickListener(this);
        img_saomiao.setOnClickListener(this);
        txt_branchName.setOnClickListener(this);
        txt_province.setOnClickListener(this);
        txt_city.setOnClickListener(this);
        txt_shouchi.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View v) {
        // Province and city both open the same picker, which sets both values at once.
        switch (v.getId()) {
            case R.id.province:
                showCityPicker();
                break;
            case R.id.city:
                showCityPicker();
                break;
            case R.id.img_saomiao:
                // The scanner's card data does not come back through onActivityResult; it arrives
                // as the local broadcast handled by bankReceiver.
                Intent saomiao = new Intent(CardPerfectionActivity.this, BankScanActivity.class);
                startActivityForResult(saomiao,4);
                break;
            case R.id.branchName:

                // The branch query needs a bank name and cityCode. Location fills in only the
                // province and city names, so cityCode stays null until the city picker is
                // confirmed.
                String  bankName  = txt_bankName.getText().toString().trim();

                if (bankName.length()==0){
                    showSnackbarMessage("银行名称不能为空");
                    return ;
                }
                queryBranchBank(cityCode,bankName);
                break;
            case R.id.txt_shouchi:
                // Before Android 6.0, permissions are granted at install time, so the camera opens
                // directly. From 6.0 on, storage, audio and camera must all be granted first;
                // otherwise they are requested with code 100, and onRequestPermissionsResult opens
                // the camera when all are granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED) {
                        //申请的权限全部允许，直接执行操作
                        Intent intent = new Intent(this, CameraActivity.class);
                        startActivityForResult(intent, 100);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA}, 100);
                    }
                } else {
                    //低于android6.0的手机系统版本会自动走到此处
                    Intent intent = new Intent(this, CameraActivity.class);
                    startActivityForResult(intent, 100);
                }

                break;

            case R.id.btn_success:

                submit();
                break;

            default:
                break;
        }
    }


    //校验输入并添加银行卡
    public void submit()
    {
        // The checks run in a fixed order (phone, phone format, card number, card type, bank name,
        // branch name), and only the first failure is shown; the request is sent only when every
        // check passes.
        String bankPhone = txt_bankPhone.getText().toString().trim();
        String idBankNo = txt_idBankNo.getText().toString().trim();
        String cardType = card_type.getText().toString().trim();
        String bankName = txt_bankName.getText().toString().trim();
        String branchBankCode = txt_branch_code.getText().toString().trim();
        String branchBankName = txt_branchName.getText().toString().trim();

        // Resets the phone text to the normal color before validation.
        txt_bankPhone.setTextColor(Color.parseColor("#323232"));

        if (bankPhone.length() == 0) {
            showSnackbarMessage("手机号不能为空");
        } else if (!PhoneUtils.isMobileNo(bankPhone)) {
            showSnackbarMessage("手机号格式不正确");

        } else if (idBankNo.length() == 0) {
            showSnackbarMessage("卡号不能为空");
        }else if ( cardType.length() == 0 ) {
            showSnackbarMessage("卡类型不能为空");
        }else if (bankName.length() == 0) {
            showSnackbarMessage("银行名称不能为空");
        }
        else if (branchBankName.length() == 0) {
            showSnackbarMessage("支行名称不能为空");
        }else {

            // The user id comes from the cached user info, which must already be stored by the
            // time this screen is used.
            String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();

            //添加银行卡
            showProgressDialog();
            // Sends the picked province and city codes and the looked-up logo; any of these can
            // still be null if the picker or the lookup never completed.
            bankCardApi.editBankData(userID,bankName, branchBankName, branchBankCode, provinceCode, cityCode, idBankNo, cardType, bankLogo, bankPhone, new RxSubscribe<Integer>() {
                @Override
                protected void _onNext(Integer response) {
                    handleAddResult(response);
                }

                // Only a response of 1 counts as success. It stores user state "04", opens
                // MainActivity and finishes this screen. Any other value just closes the dialog
                // and leaves the form as it is.
                protected void handleAddResult(Integer response) {
                    dismissProgressDialog();
                    if (response==1){
                        ToastUtil.show(CardPerfectionActivity.this,"信息完善成功");

                        UserPrefs.getInstance().saveUserState(mContext, "04");
                        Intent intent = new Intent(CardPerfectionActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                protected void _onError(String message) {
                    dismissProgressDialog();

                    showSnackbarMessage(message);

                }
            });
            // Runs right after editBankData is dispatched, without waiting for its result, so the
            // image URLs are posted whether or not the card data is accepted.
            submitBankData();


        }
    }


    /**
     * Fetches details for a scanned card number. When the reply holds a result object, Gson maps
     * it to JuHeiBank, and the card number, bank name, card type and bankLogo are overwritten. A
     * network failure is ignored, and the scanned values remain.
     */
    private void queryBankInfo(String number) {
        String url = "http://v.juhe.cn/bankcardinfo/query?" + "bankcard" + "=" + number + "&key=" + "YOUR_JUHE_APP_KEY";
        HttpManager.get(url, new HttpManager.RequestCallback() {

            @Override
            public void requestSuccess(String result) {

                JsonObject root = new JsonParser().parse(result).getAsJsonObject();
                // An error reply (unknown card, bad key) has no result: the scanned values stay
                if (!(root.get("result") instanceof JsonObject)) {
                    return;
                }
                JsonObject jsonObject_result = root.get("result").getAsJsonObject();
                Gson gson = new Gson();
                // The fields read below come from JuHeiBank's getters; a field missing from the
                // reply arrives as null.
                JuHeiBank juheBank = gson.fromJson(jsonObject_result, JuHeiBank.class);
                txt_idBankNo.setText(juheBank.getBankcard());
                txt_idBankNo.setTextColor(Color.parseColor("#323232"));
                txt_bankName.setText(juheBank.getBank());
                txt_bankName.setTextColor(Color.parseColor("#323232"));
                card_type.setText(juheBank.getCardtype());
                card_type.setTextColor(Color.parseColor("#323232"));
                bankLogo = juheBank.getLogo();
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }


    /**
     * 查询支行银行
     */
    private void queryBranchBank(String city,String bankname) {
        // Errors are ignored, so a failed query shows no picker and leaves the previous branch
        // selection in place.
        bankBranchApi.queryBranchBanks(city,bankname, new RxSubscribe<List<TBranchBankResponse>>() {
            @Override
            protected void _onNext(List<TBranchBankResponse> response) {
                handleBranchList(response);
            }
            protected void handleBranchList(List<TBranchBankResponse> response) {
                // Each branch becomes "name:id". For example, a branch "A" with id "123" becomes
                // "A:123", which the picker later splits back into "A" and "123".
                branches = new ArrayList<>();
                for (int n = 0;n<response.size();n++){
                    branches.add(response.get(n).getBankbranchname()+":"+response.get(n).getBankbranchid());
                }
                showBranchPicker(branches);
            }
            @Override
            protected void _onError(String message) {

            }

        });
    }


    /**
     * 支行选择器
     */
    public  void  showBranchPicker(final List<String> branches){
        // The picker lists names in the same order as branches, so options1 indexes both lists.
        // Splitting at the last colon keeps colons inside a name: "X:Y:77" gives name "X:Y" and
        // code "77".
        OptionsPickerView bankBranchPickerView = new OptionsPickerView.Builder(CardPerfectionActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                String  entry = branches.get(options1);
                String branchName = entry.substring(0,entry.lastIndexOf(":"));
                String  branchCode = entry.substring(entry.lastIndexOf(":")+1);

                txt_branchName.setText(branchName);
                txt_branchName.setTextColor(Color.parseColor("#323232"));
                txt_branch_code.setText(branchCode);
            }
        })
                .setTitleText("")
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20)
                .build();

        // Only the names are displayed; the id part after the last colon is dropped.
        List<String>  branchNames = new ArrayList<>();

        for (int n = 0;n<branches.size();n++){
             String   entry = branches.get(n);
             branchNames.add(entry.substring(0,entry.lastIndexOf(":")));
        }

        bankBranchPickerView.setPicker(branchNames);
        bankBranchPickerView.show();

    }


    //高德定位回调
    AMapLocationListener locationListener =
            new AMapLocationListener() {
                // With error code 0 the fix is valid. The province and city names become the city
                // picker's preselection, and updates stop once a non-empty city is known;
                // otherwise polling continues at the configured interval.
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null) {
                        if (location.getErrorCode() == 0) {
                            province = location.getProvince();
                            city = location.getCity();
                            district = location.getDistrict();
                            address = location.getAddress();

                            txt_province.setHint("请选择");
                            txt_city.setHint("请选择");

                            txt_province.setTextColor(Color.parseColor("#323232"));
                            txt_city.setTextColor(Color.parseColor("#323232"));
                            if (city.length() == 0) {
                            } else {
                                stopLocation();
                            }
                        }
                    }
                }
            };


    /**
     * 初始化定位
     */
    private void initLocation() {
        // Uses the application context so the client does not hold the activity, yet it still has
        // to be destroyed in onDestroy.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = buildLocationOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

    }


    /**
     * Continuous high-accuracy updates every 2000 ms with a 30 s HTTP timeout. An address is
     * requested because the listener needs the province and city names. setLocationProtocol is
     * static, so it applies to every client in the process.
     */
    private AMapLocationClientOption buildLocationOption() {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(false);
        locationOption.setHttpTimeOut(30000);
        locationOption.setInterval(2000);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        return locationOption;
    }

    /**
     * Unregisters the receiver and frees the location client so neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bankReceiver);
        destroyLocation();
    }

    /**
     * Names come from location and seed the picker; the codes come only from a confirmed picker
     * selection and feed the branch query and submit.
     */
    CityPickerView cityPicker = new CityPickerView();
    String province;
    String city;
    String district;

    String  provinceCode;
    String  cityCode;

    private void showCityPicker() {
        // Preselects the located province and city, which may still be null if no fix has arrived.
        // The wheel shows province, city and district, though only province and city are stored.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(18)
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
                .provinceCyclic(true)
                .cityCyclic(true)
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
                if (null != province) {
                    sb.append(province.getName() + " " + province.getId() + "\n");
                }
                if (null != city) {
                    sb.append(city.getName() + " " + city.getId() + "\n");
                }
                if (null != district) {
                    sb.append(district.getName() + " " + district.getId() + "\n");

                }
                txt_province.setText(province.getName());
                txt_city.setText(city.getName());

                txt_city.setTextColor(Color.parseColor("#323232"));
                txt_province.setTextColor(Color.parseColor("#323232"));

                // The picker's ids become the codes used by queryBranchBank and editBankData; the
                // displayed names alone are not sent.
                provinceCode = province.getId();
                cityCode = city.getId();
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(CardPerfectionActivity.this, "已取消");
            }
        });
        cityPicker.showCityPicker();
    }

    /**
     * Handles the scanner's broadcast. Spaces are removed from the card number, for example "6222
     * 0000 1111" becomes "622200001111". The card lookup and the card image upload then start
     * independently, and neither waits for the other.
     */
    private BroadcastReceiver  bankReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {

            if(intent!=null){

                switch (intent.getAction()) {
                    case "com.from.call.back.bank.front":
                        String bank_number = intent.getStringExtra("card_number");
                        String bank_num = bank_number.replace(" ","");
                        String   bankImg = intent.getStringExtra("bank_img");
                        String bank_name = intent.getStringExtra("bank_name");

                        txt_bankName.setText(bank_name);
                        txt_idBankNo.setText(bank_num);

                        queryBankInfo(bank_num);

                        //上传文件
                        uploadBankImage(context,bankImg);
                        break;
                }

            }

        }
    };

    /**
     * 启动定位
     */
    private void startLocation() {
        // Reapplies the option before starting, so the client uses the option built in
        // initLocation.
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();

    }

    /**
     * Called from the listener once a city is known, which ends the periodic updates.
     */
    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check turns a second call into a no-op, because the first call clears the
        // client.
        if (null != locationClient) {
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
     * Posts the user id, card number and four image URLs read from ImagePrefs. The card image and
     * hand-held photo URLs are saved by the uploads in this class; the front and back URLs are
     * read as they stand. Success and failure replies are both ignored.
     */
    private void submitBankData(){


        String handPic =ImagePrefs.getInstance().loadHoldImg(mContext).getHoldImgUrl();
        String bankCardPic = ImagePrefs.getInstance().loadBankImg(mContext).getBankImgUrl();
        String  userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();

        String  fontImg = ImagePrefs.getInstance().loadFontImg(mContext).getFontImgUrl();
        String  backImg = ImagePrefs.getInstance().loadBackImg(mContext).getBackImgUrl();

        Map<String,String> map = new HashMap<>();

        map.put("UserID",userID);
        map.put("BankCard",txt_idBankNo.getText().toString().trim());
        map.put("BankCardPic",bankCardPic);
        map.put("HandBCardPic",handPic);
        map.put("CardFrontPic",fontImg);
        map.put("CardBackPic",backImg);

        HttpManager.post("http://203.0.113.10:8080/AntsLinePayPro/rbac/PerfectBankData",map, new HttpManager.RequestCallback() {


            @Override
            public void requestSuccess(String result) {


            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });


    }


    /**
     * Uploads the scanned card image. Files over 512 KB go up in 256 KB chunks, with a 10 s
     * connect and 60 s response timeout. The key is "icon_" plus a timestamp to the second, so
     * uploads within the same second produce the same key.
     */
    public void uploadBankImage(Context context, String path){
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时（秒）
                .responseTimeout(60) // 服务器响应超时（秒）
                .zone(FixedZone.zone0) // 设置区域
                .build();
        UploadManager uploadManager = new UploadManager(config);
        //文件名
        String newName = "icon_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";

        // The upload token is built on the device by QiniuTokenHelper from MyApplication.apiKey
        // and apiSecret for the named bucket.
        uploadManager.put(path, newName, QiniuTokenHelper.create(MyApplication.apiKey, MyApplication.apiSecret).uploadToken("antslinepayimg"),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Only a successful upload stores the public URL as the bank image; a
                        // failure leaves the earlier stored value unchanged, and no message is
                        // shown.
                        if (info.isOK()) {
                            String headpicPath = "http://img.example/" + key;
                            Log.d("headpicPath", headpicPath);
                            ImagePrefs.getInstance().saveBankImg(mContext, headpicPath);
                        }
                    }
                }
                , null);
    }


    /**
     * 七牛
     */
    public void uploadPhoto(Context context, String path) {
        // Uploads the hand-held photo with the same settings as uploadBankImage, but shows a
        // progress dialog while it runs.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时（秒）
                .responseTimeout(60) // 服务器响应超时（秒）
                .zone(FixedZone.zone0) // 设置区域
                .build();
        UploadManager uploadManager = new UploadManager(config);
        //文件名
        String newName = "icon_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        showProgressDialog();
        uploadManager.put(path, newName, QiniuTokenHelper.create(MyApplication.apiKey, MyApplication.apiSecret).uploadToken("antslinepayimg"),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // The dialog closes on every completion, success or not; only success
                        // stores the URL and marks the label as uploaded.
                        dismissProgressDialog();
                        if (info.isOK()) {
                            String headpicPath = "http://img.example/" + key;
                            Log.d("xxxx", headpicPath);
                            ImagePrefs.getInstance().saveHoldImg(mContext, headpicPath);
                            ToastUtil.show(CardPerfectionActivity.this, "上传成功！");
                            txt_shouchi.setText("已上传");
                        }
                    }
                }
                , null);
    }


    /**
     * grantResults follows the order of the requested array: storage, audio, camera. Any denial
     * shows a toast pointing to the settings. When all are granted, the camera opens with request
     * code 100. An empty result array does nothing.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length >= 1) {
                    int writeResult = grantResults[0];
                    //读写内存权限
                    boolean writeFlag = writeResult == PackageManager.PERMISSION_GRANTED;
                    //录音权限
                    int recordPermissionResult = grantResults[1];
                    boolean recordPermissionFlag = recordPermissionResult == PackageManager
                            .PERMISSION_GRANTED;
                    //相机权限
                    int cameraPermissionResult = grantResults[2];
                    boolean cameraPermissionFlag = cameraPermissionResult == PackageManager
                            .PERMISSION_GRANTED;
                    if (!writeFlag || !recordPermissionFlag || !cameraPermissionFlag) {
                        Toast.makeText(CardPerfectionActivity.this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                    } else {
                        //用户同意了所有权限，打开相机
                        Intent intent = new Intent(CardPerfectionActivity.this, CameraActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }
                break;
            default:
                break;
        }
    }
}
