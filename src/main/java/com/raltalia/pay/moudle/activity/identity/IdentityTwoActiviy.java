/*
 * Collects a bank card's details and binds the card to the user. Tapping the card image opens the
 * OCR camera, and the photo is recognised to fill in the bank name and number. A card lookup then
 * refines them and sets cardType and bankLogo, while an upload stores the photo URL in ImagePrefs.
 * The region picker sets cityId, which the branch query needs before the branch picker can set
 * bankBranchId. submit validates the fields, sends all of this and, on success, moves to
 * IdentityThreeActiviy; a location client runs until a fix gives a city, to preset the region
 * picker.
 */
package com.raltalia.pay.moudle.activity.identity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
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
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.ImagePrefs;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.qiniu.QiniuTokenHelper;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.tool.FileUtils;
import com.raltalia.pay.common.util.tools.PhoneUtils;
import com.raltalia.pay.moudle.api.BankRepository;
import com.raltalia.pay.moudle.user.api.UserRepository;
import com.raltalia.pay.moudle.application.MyApplication;
import com.raltalia.pay.moudle.model.JuHeiBank;
import com.raltalia.pay.moudle.model.TBranchBankResponse;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * ButterKnife.bind in onCreate injects the views, and the location, OCR, lookup, upload and picker
 * callbacks all write into the fields below.
 */
public class IdentityTwoActiviy extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_zhengmian)
    ImageView img_zhengmian;

    @BindView(R.id.txt_bankName)
    TextView txt_bankName;

    @BindView(R.id.txt_bankCode)
    TextView txt_bankCode;

    @BindView(R.id.txt_open_card)
    TextView txt_open_card;

    @BindView(R.id.txt_wangdian)
    TextView txt_wangdian;

    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.txt_phone)
    EditText txt_phone;


    /**
     * Created in initLocation and nulled in releaseLocation; startLocation and stopLocation use it
     * without a null check, so initLocation must run first.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    Context mContext;
    UserRepository bankInfoService;
    BankRepository bankBranchService;
    CityPickerView cityPicker = new CityPickerView();
    /**
     * Filled from each successful location fix and passed to the region picker as its starting
     * province and city; both stay null until a fix arrives.
     */
    String province;
    String city;
    String district;
    /**
     * Set only when the user confirms the region picker; cityId is the code the branch query
     * sends, and both ids go to submit.
     */
    String provinceId;
    String cityId;
    String address;
    /**
     * Set first by OCR to a credit, debit or unrecognised label and overwritten by the card lookup
     * when it succeeds; bankLogo comes only from the lookup.
     */
    String cardType;
    String bankLogo;
    /**
     * Set only by picking a branch, and submit sends it as it stands, null if no branch was
     * picked.
     */
    String bankBranchId;
    /**
     * Each entry holds a branch name, a colon and the branch id; a new list is built on every
     * branch query.
     */
    List<String> branches;
    /**
     * Static, so it is shared by all instances of this activity; it is set when the camera opens
     * and read back in onActivityResult to find the photo.
     */
    private static String filePath = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_two);
        ButterKnife.bind(this);
        initOcrAccessToken();
        // initLocation must come before startLocation, which starts the client that initLocation
        // builds.
        initLocation();
        startLocation();
        // The click, network and picker callbacks read mContext for toasts and preferences, and
        // they can only run after onCreate returns.
        mContext=this;
        cityPicker.init(this);
        bankInfoService = new UserRepository();
        bankBranchService = new BankRepository();
        initView();
        // Prepares the camera's local scanning with the OCR SDK license; the error callback shows
        // nothing to the user for any code.
        CameraNativeHelper.init(this, OCR.getInstance().getLicense(), new CameraNativeHelper.CameraNativeInitCallbacks() {
            @Override
            public void onError(int resCode, Throwable e) {
                String errorMessage;
                switch (resCode) {
                    case 10:
                    case 11:
                    case 12:
                        break;
                    default: {
                        errorMessage = String.valueOf(resCode);
                        break;
                    }
                }

            }
        });
    }

    private void initView() {
        img_zhengmian.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        txt_open_card.setOnClickListener(this);
        txt_wangdian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_zhengmian:
                // onActivityResult reads the photo from filePath, not from the returned intent, so
                // the path is saved before the camera opens.
                File file = FileUtils.getImageFile(getApplication(), "front");
                if (file == null) {
                    Toast.makeText(mContext, "未检测到内存卡", Toast.LENGTH_SHORT).show();
                } else {
                    filePath = file.getAbsolutePath();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//小于6.0
                        Intent intent = new Intent(this, CameraActivity.class);
                        intent.putExtra("outputFilePath", file.getAbsolutePath());
                        intent.putExtra("contentType", "bankCard");
                        // Request code 111 is the one onActivityResult matches.
                        startActivityForResult(intent, 111);
                    } else {

                        Intent intent = new Intent(this, CameraActivity.class);
                        intent.putExtra("outputFilePath", file.getAbsolutePath());
                        intent.putExtra("contentType", "bankCard");
                        startActivityForResult(intent, 111);
                    }
                }
                break;
            case R.id.btn_next:
                submit();
                break;
            case R.id.txt_open_card:
                showCityPicker();
                break;
            case R.id.txt_wangdian:
                // cityId is null until a region is chosen and is passed to the query as it is.
                String bankName = txt_bankName.getText().toString().trim();
                // replace() removes every "中国" in the name, e.g. "中国农业银行" becomes "农业银行". submit
                // strips the name the same way.
                queryBankBranches(cityId,bankName.replace("中国", ""));
                break;
            default:
                break;
        }
    }

    private void submit() {
        // The URL stored in ImagePrefs by the most recent successful upload.
        String bankImgs = ImagePrefs.getInstance().loadBankImg(mContext).getBankImgUrl();
        String bankName =  txt_bankName.getText().toString().trim();
        String bankWangdian =  txt_wangdian.getText().toString().trim();
        String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        String bankNum =  txt_bankCode.getText().toString().trim();
        String phoneNum =  txt_phone.getText().toString().trim();
        // Checks run in order and only the first failing one is shown; the phone number must be
        // non-empty before its format is checked.
        if (bankName.length() == 0) {
            showSnackbarMessage("银行名称不能为空");
        } else if (bankWangdian.length() == 0) {
            showSnackbarMessage("网点不能为空");
        } else if (bankNum.length() == 0) {
            showSnackbarMessage("银行卡号不能为空");
        } else if (phoneNum.length() == 0) {
            showSnackbarMessage("手机号不能为空");
        } else if (!PhoneUtils.isMobileNumber(phoneNum)) {
            showSnackbarMessage("手机号格式不正确");
        } else {
            // Both the success and error callbacks close this dialog.
            showProgressDialog();
            // The bank name is stripped of '中国' as in the branch query, so both calls send the
            // same form of the name.
            bankInfoService.bindBankCardFace(userID,bankName.replace("中国",""), bankWangdian, bankBranchId,provinceId,cityId,
                    bankNum
                    , cardType, bankLogo, phoneNum, bankImgs, new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            // The result must be an Integer or the cast throws. onSubmitSuccess()
                            // never reads the value.
                            onSubmitSuccess((Integer) o);
                        }

                        protected void onSubmitSuccess(Integer integer) {
                            dismissProgressDialog();
                            ToastUtil.showToast(mContext, "信息完善成功");
                             // Stores user state '04' before opening the next step, and finish()
                             // removes this screen from the back stack.
                             UserPrefs.getInstance().saveUserState(mContext,"04");
                             Intent intent = new Intent(IdentityTwoActiviy.this,IdentityThreeActiviy.class);
                             startActivity(intent);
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

    /**
     * Looks up the card number. On success it overwrites the OCR'd number and bank name and sets
     * cardType and bankLogo, which submit sends. Failures are ignored, so those fields keep
     * their earlier values.
     */
    private void queryBankInfo(String bankcard){
        String juheKey = "YOUR_JUHE_KEY";
        // The card number goes into the query string as given; recognizeBankCard removes its
        // spaces first.
        String url = "https://v.juhe.cn/bankcardinfo/query?bankcard="+bankcard+"&key="+juheKey;
        HttpManager.get(url, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
              JsonObject root = new JsonParser().parse(result).getAsJsonObject();
              // An error reply (unknown card, bad key) has no result: the scanned values stay
              if (!(root.get("result") instanceof JsonObject)) {
                  return;
              }
              JsonObject resultObject = root.get("result").getAsJsonObject();

                Gson gson = new Gson();
                // Gson copies the result object's fields onto JuHeiBank by name.
                JuHeiBank juHeiBank  = gson.fromJson(resultObject,JuHeiBank.class);

                txt_bankCode.setText(juHeiBank.getBankcard());
                // Switches to the dark colour used for filled-in values, as the branch picker
                // does.
                txt_bankCode.setTextColor(Color.parseColor("#323232"));
                txt_bankName.setText(juHeiBank.getBank());
                txt_bankName.setTextColor(Color.parseColor("#323232"));
                 cardType = juHeiBank.getCardtype();
                 bankLogo = juHeiBank.getLogo();
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }

    /**
     * Uploads the card photo. On success the public URL goes into ImagePrefs, where submit reads
     * it as bankImgs. On failure the dialog closes and nothing is stored.
     */
    public void uploadImage(final Context mContext, final String headImage) {
        // With these sizes a file over 512 KiB is sent in 256 KiB pieces, so a 1 MiB photo goes as
        // four; smaller files go in one request.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(FixedZone.zone0) // 设置区域
                .build();

        UploadManager uploadManager = new UploadManager(config);

        // The key comes from the current time to the second, so names differ only between uploads
        // made in different seconds.
        String fileName = "icon_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        showProgressDialog();
        // The upload token is made on the device from MyApplication's credentials for the named
        // bucket; the completion handler builds the public URL from the returned key.
        uploadManager.put(headImage, fileName, QiniuTokenHelper.create(MyApplication.qiniuAccessKey, MyApplication.qiniuSecretKey).uploadToken("demo-bucket-img"), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                dismissProgressDialog();
                // Only a successful upload stores the URL and shows the remote image; on failure
                // the local bitmap set in onActivityResult stays on screen.
                if (info.isOK()) {//上传成功，返回key
                    Log.i("", "upload token generated");
                    String headPic = "http://images.example/" + key;
                    Log.d("headpicPath", headPic);
                    ImagePrefs.getInstance().saveBankImg(mContext,headPic);
                    Glide.with(IdentityTwoActiviy.this.mContext).load(headPic).placeholder(R.mipmap.mayixiaka).into(img_zhengmian);
                    ToastUtil.showToast(IdentityTwoActiviy.this, "上传成功");
                }
            }
        }, null);

    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = createLocationOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }
    /**
     * 创建定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(2000);//定位间隔2秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//连续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        return mOption;
    }
    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Fixes arrive every 2 seconds; each successful one overwrites province, city, district
        // and address, and updates stop at the first fix with a non-empty city.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        // 定位成功回调信息，设置相关消息
                        province = location.getProvince();
                        city = location.getCity();
                        district = location.getDistrict();
                        address = location.getAddress();
                        // Only the hint changes here; the label text is set by the region picker.
                        txt_open_card.setHint("请选择 请选择 请选择");
                        // An empty city keeps the client locating, so a later fix can fill it in.
                        if (city.length() != 0) {
                            stopLocation();
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees the location client, which otherwise keeps running if no fix ever gives
        // a city.
        releaseLocation();
        CameraNativeHelper.release();
    }
    private void queryBankBranches(String cityCode,String bankname){
        // The caller removes '中国' from bankname; errors are dropped, so no picker appears when the
        // query fails.
        bankBranchService.queryBranchBanks(cityCode, bankname,new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
               // The result is cast to a list of branch responses, and any other type throws here.
               handleBranches((List<TBranchBankResponse>) o);
            }

            protected void handleBranches(List<TBranchBankResponse> tBranchBankResponses) {
                // A new list on each query replaces the one the previous query built.
                branches = new ArrayList<>();
                for (int i= 0;i<tBranchBankResponses.size();i++){
                    // showBranchPicker splits each entry at its last colon, so 'A:B:123' gives
                    // name 'A:B' and id '123'; only the id has to be free of colons.
                    branches.add(tBranchBankResponses.get(i).getBankbranchname()+":"+tBranchBankResponses.get(i).getBankbranchid());
                }
                showBranchPicker(branches);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }


    public void showBranchPicker(final List<String> branches){
        // An empty result only shows a toast; txt_wangdian and bankBranchId keep their earlier
        // values.
        if (branches.size() == 0){
            Toast.makeText(mContext,"支行列表为空",Toast.LENGTH_SHORT).show();
        }else {

            OptionsPickerView pvOptions = new OptionsPickerView.Builder(IdentityTwoActiviy.this,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String entry = branches.get(options1);
                            String branchName = entry.substring(0,entry.lastIndexOf(":"));
                            String branchId = entry.substring(entry.lastIndexOf(":")+1);
                            txt_wangdian.setText(branchName);
                            txt_wangdian.setTextColor(Color.parseColor("#323232"));
                            // submit sends bankBranchId, while the displayed name goes as
                            // bankWangdian.
                            bankBranchId = branchId;
                        }
                    })
                    .setTitleText("")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .build();
            // The picker shows names only. options1 indexes branches by position, so both lists
            // must keep the same order.
            List<String> branchNames = new ArrayList<>();
            for (int i= 0;i<branches.size();i++){
                String entry = branches.get(i);
                String branchName = entry.substring(0,entry.lastIndexOf(":"));
                branchNames.add(branchName);
            }
            pvOptions.setPicker(branchNames);
            pvOptions.show();
        }

    }
    /**
     * 显示地区选择器
     */
    private void showCityPicker(){
        // The wheels show province, city and district, starting at the located province and city
        // once a fix has arrived.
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
                //省份
                StringBuilder tip = new StringBuilder();
                tip.append("选择的结果：\n");
                if (province != null) {
                    tip.append(province.getName() + " " + province.getId() + "\n");
                }
                //城市
                if (city != null) {
                    tip.append(city.getName() + " " + city.getId() + "\n");
                }
                //地区
                if (district != null) {
                    tip.append(district.getName() + " " + district.getId() + "\n");
                }
                // Only names are shown; provinceId and cityId are kept for submit and the branch
                // query.
                txt_open_card.setText(province.getName() + " " + city.getName() + " " + district.getName());
                provinceId = province.getId();
                // Choosing a new region leaves an earlier branch choice and bankBranchId as they
                // were.
                cityId = city.getId();
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(IdentityTwoActiviy.this, "已取消");
            }
        });
        cityPicker.showCityPicker();

    }
    /**
     * 开始定位
     */
    private void startLocation(){
        // The option is applied again before starting, so changes to locationOption take effect.
        locationClient.setLocationOption(locationOption);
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
     */
    private void releaseLocation(){
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Nulling the client makes a later call of this method do nothing.
            locationClient = null;
            locationOption = null;
            CameraNativeHelper.release();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the image and the fields as they were.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // 设置图片
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            img_zhengmian.setImageBitmap(bitmap);
            recognizeBankCard(filePath);
        }
    }
    private void recognizeBankCard(final String filePath) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        showProgressDialog();
        // Both callbacks close the dialog opened here, and uploadImage later opens its own.
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                dismissProgressDialog();
                ToastUtil.showToast(mContext, "获取成功");
                String cardNumberStr = null;
                String bankStr = null;
                if (result != null) {
                    // cardType gets one of three labels here, and the card lookup may overwrite
                    // it.
                    if (result.getBankCardType() == BankCardResult.BankCardType.Credit) {

                        cardType = "信用卡";
                    } else if (result.getBankCardType() == BankCardResult.BankCardType.Debit) {
                        cardType = "借记卡";
                    } else {
                        cardType = "不能识别";
                    }

                    if (!TextUtils.isEmpty(result.getBankCardNumber())) {
                        cardNumberStr = result.getBankCardNumber();
                    }

                    if (!TextUtils.isEmpty(result.getBankName())) {
                        bankStr = result.getBankName();
                    }

                    // The fields, lookup and upload change only when both a number and a bank name
                    // were read; otherwise only the toast and the new cardType remain.
                    if (!TextUtils.isEmpty(cardType) && !TextUtils.isEmpty(cardNumberStr) && !TextUtils.isEmpty(bankStr)) {
                        // Spaces are removed from the name before it is shown, while the number is
                        // shown as read and stripped only for the lookup, so '1234 5678' is shown
                        // but queried as '12345678'.
                        bankStr = bankStr.replace(" ", "");
                        txt_bankName.setText(bankStr);
                        txt_bankCode.setText(cardNumberStr);
                        cardNumberStr = cardNumberStr.replace(" ", "");
                        // The lookup and the upload both start here and finish independently, each
                        // updating its own state.
                        queryBankInfo(cardNumberStr);
                        uploadImage(mContext,filePath);
                    }
                }

            }

            @Override
            public void onError(OCRError error) {
                dismissProgressDialog();
                // The OCR error code is shown with the prompt to scan again.
                int code = error.getErrorCode();
                showSnackbarMessage("获取银行卡信息失败，请重新扫描，错误码:"+code);
            }
        });
    }
}
