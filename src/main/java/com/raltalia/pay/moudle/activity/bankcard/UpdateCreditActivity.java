/*
 * Lets the user re-enter a bank card. A camera photo goes through Baidu OCR, the recognized number
 * is looked up online for bank name, card type and logo, and the photo is uploaded to Qiniu
 * storage. The city and branch are chosen with pickers, and a continuous AMap location fix
 * supplies the province and city the city picker starts on. Callbacks set shared fields (cardType,
 * bankLogo, provinceId, cityId, branchBankId), and submit later reads them, validates the form and
 * sends everything through BankRepository. The branch query reads cityId, which stays null until a
 * city is picked.
 */
package com.raltalia.pay.moudle.activity.bankcard;

import android.app.Activity;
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

public class UpdateCreditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_zhengmian)
    ImageView img_zhengmian;
    @BindView(R.id.txt_bankName)
    TextView txt_bankName;
    @BindView(R.id.txt_bankCode)
    EditText txt_bankCode;
    @BindView(R.id.txt_open_card)
    TextView txt_open_card;
    @BindView(R.id.txt_wangdian)
    TextView txt_wangdian;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.txt_phone)
    EditText txt_phone;

    UserRepository cardModel;
    List<String> branches;
    BankRepository bankCardApi;
    Context mContext;
    /**
     * Both stay null until queryBankInfo gets a result object, and submit sends them as they are.
     */
    String bankLogo, cardType;
    /**
     * province, city, district and address come from the location fix, provinceId and cityId from
     * the city picker, and branchBankId from the branch picker.
     */
    String address, province, city, district, provinceId, cityId, branchBankId;
    /**
     * Path the camera is told to write the photo to. It is set in onClick before launch and read
     * back in onActivityResult, and being static it is shared by every instance of this screen.
     */
    private static String filePath = "";

    /**
     * Created in initLocation and set to null by destroyLocation, so startLocation and
     * stopLocation only work between those two calls.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * initLocation runs before mContext is assigned, which works because it uses the application
     * context. cityPicker is created by its field initializer, so it already exists when init is
     * called here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_credit);
        ButterKnife.bind(this);
        initOcrAccessToken();
        initLocation();
        startLocation();
        mContext = this;
        cityPicker.init(this);
        cardModel = new UserRepository();
        bankCardApi = new BankRepository();
        initView();

        // Sets up the native camera helper with the OCR license, and onDestroy releases it. The
        // error callback takes no action for any code.
        CameraNativeHelper.init(mContext, OCR.getInstance().getLicense(), new CameraNativeHelper.CameraNativeInitCallbacks() {
            @Override
            public void onError(int errorCode, Throwable t) {
                switch (errorCode) {
                    case 10:
                    case 11:
                    case 12:
                        break;
                    default:
                        String error = String.valueOf(errorCode);
                        break;
                }
            }
        });
    }
    /**
     * Called about every 2000 ms until stopLocation. Each fix with error code 0 overwrites the
     * region fields, and showCityPicker then uses province and city as its starting selection.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    province = location.getProvince();//省份
                    city = location.getCity();//城市
                    district = location.getDistrict();//城区
                    address = location.getAddress();
                    txt_open_card.setHint("请选择"+""+" "+"请选择"+""+" "+"请选择");
                    // Polling stops at the first successful fix with a non-empty city name, and
                    // fixes without one keep it running.
                    if(city.length()!=0)
                    { stopLocation();}
                }
            }
        }
    };
    /**
     * Request code 111 is the one used to launch CameraActivity in onClick, and other codes or a
     * cancelled capture are ignored. The photo is decoded from filePath, where the camera was told
     * to write it, shown, and then sent to OCR.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            img_zhengmian .setImageBitmap(bitmap);
            recognizeBankCard(filePath);
        }

    }
    private void initView() {
        img_zhengmian.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        txt_open_card.setOnClickListener(this);
        txt_wangdian.setOnClickListener(this);
    }

    /**
     * Fields are checked in a fixed order and only the first failure is shown. For example, an
     * empty bank name and an empty phone give only the bank-name message.
     */
    private void submit() {
        String bankName = txt_bankName.getText().toString().trim();
        String bankBranchName = txt_wangdian.getText().toString().trim();
        String userId = UserPrefs.getInstance().getUser(mContext).getUserID();
        String bankNumber = txt_bankCode.getText().toString().trim();
         String mobile=txt_phone.getText().toString().trim();


        if (bankName.length() == 0) {
            showSnackbarMessage("银行名称不能为空");
        } else if (bankBranchName.length() == 0) {
            showSnackbarMessage("网点不能为空");
        } else if (bankNumber.length() == 0) {
            showSnackbarMessage("银行卡号不能为空");
        } else if (mobile.length() == 0) {
            showSnackbarMessage("手机号不能为空");
        }else if(!PhoneUtils.isMobileNumber(mobile)){
            showSnackbarMessage("手机号格式不正确");
        }else {
            showProgressDialog();
            // Every occurrence of 中国 is removed from the bank name, the same form queryBranches
            // sends. provinceId, cityId and branchBankId come from the two pickers, and cardType
            // and bankLogo come from queryBankInfo.
            bankCardApi.submitBankInfo(userId, bankName.replace("中国", ""), bankBranchName, branchBankId,
                    provinceId, cityId, bankNumber,
                    cardType, bankLogo, mobile, new RxSubscribe() {
                        @Override
                        protected void _onNext(Object o) {
                            // The value is cast to Integer but not otherwise read. Success closes
                            // the dialog, shows a toast and finishes the screen.
                            handleSuccess((Integer) o);
                        }

                        protected void handleSuccess(Integer integer) {
                            dismissProgressDialog();
                            ToastUtil.showToast(UpdateCreditActivity.this,"银行卡信息已修改");
                            finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            // On failure the dialog closes, the message is shown, and the screen
                            // stays open with all entered values so the user can resubmit.
                            dismissProgressDialog();
                            showSnackbarMessage(message);
                        }
                    });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tap creates a new image file. If none can be created, a toast is shown and no
            // camera starts.
            case R.id.img_zhengmian:
                File file = FileUtils.createImageFile(getApplication(), "front");
                if (file == null) {
                    Toast.makeText(mContext, "未检测到内存卡", Toast.LENGTH_SHORT).show();
                } else {
                    filePath = file.getAbsolutePath();
                    // Both branches start the same bank-card camera screen with request code 111
                    // and the output path.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        Intent intent = new Intent(UpdateCreditActivity.this, CameraActivity.class);
                        intent.putExtra("outputFilePath", file.getAbsolutePath());
                        intent.putExtra("contentType", "bankCard");
                        startActivityForResult(intent, 111);
                    } else {
                        Intent intent = new Intent(UpdateCreditActivity.this, CameraActivity.class);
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
            // Sends the bank name as displayed, with 中国 removed, plus cityId from the city picker.
            case R.id.txt_wangdian:
                String bankName = txt_bankName.getText().toString().trim();
                String bank = bankName.replace("中国", "");
                queryBranches(cityId, bank);
                break;
        }
    }

    /**
     * Sends the photo to OCR. If both a number and a bank name come back, it fills the form,
     * starts the online lookup and uploads the photo. An OCR error only shows its code.
     */
    private void recognizeBankCard(String filePath) {

        final BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        // 调用银行卡识别服务
        showProgressDialog();
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                dismissProgressDialog();
                ToastUtil.showToast(UpdateCreditActivity.this, "获取成功");
                if (result != null) {
                    String bankCardNumber = "";
                    String CardType = "";
                    String BankName = "";
                    // Every branch assigns a label, so the emptiness test below depends only on
                    // the number and the bank name.
                    if (result.getBankCardType() == BankCardResult.BankCardType.Credit) {
                        CardType = "信用卡";
                    } else if (result.getBankCardType() == BankCardResult.BankCardType.Debit) {
                        CardType = "借记卡";
                    } else {
                        CardType = "不能识别";
                    }
                    // A missing or empty OCR value leaves the local as an empty string, which
                    // skips the form update.
                    if (!TextUtils.isEmpty(result.getBankCardNumber())) {
                        bankCardNumber = result.getBankCardNumber();
                    }
                    if (!TextUtils.isEmpty(result.getBankName())) {
                        BankName = result.getBankName();
                    }
                    if (!TextUtils.isEmpty(CardType) && !TextUtils.isEmpty(bankCardNumber) && !TextUtils.isEmpty(BankName)) {
                        // The field keeps OCR's spacing, while the lookup gets digits only. For
                        // example, 1234 5678 is shown as is and 12345678 is queried.
                        String trimmedCardNumber = bankCardNumber.replace(" ", "");
                        txt_bankName.setText(BankName);
                        txt_bankCode.setText(bankCardNumber);
                        // The lookup and the upload run independently. If the lookup succeeds
                        // later, it overwrites the name and number just set.
                        queryBankInfo(trimmedCardNumber);
                        uploadBankImage(mContext, filePath);
                    }

                }

            }


            @Override
            public void onError(OCRError error) {
                dismissProgressDialog();
                // The OCR error code is appended to the message so the user can report it.
                int errorCode = error.getErrorCode();
                showSnackbarMessage("获取银行卡信息失败，请重新扫描，错误码:" + errorCode);
            }
        });

    }

    /**
     * Fetches details for a card number. When a result object comes back, it overwrites the number
     * and bank name in dark text and stores cardType and bankLogo for submit. A network failure
     * does nothing, so the OCR values stay.
     */
    private void queryBankInfo(String bankCard) {

        HttpManager.get("http://v.juhe.cn/bankcardinfo/query?bankcard="
                + bankCard + "&key=" + "YOUR_JUHE_API_KEY", new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                JsonObject root = new JsonParser().parse(result).getAsJsonObject();
                // An error reply (unknown card, bad key) has no result: the scanned values stay
                if (!(root.get("result") instanceof JsonObject)) {
                    return;
                }
                JsonObject data = root.get("result").getAsJsonObject();
                Gson gson = new Gson();
                // Gson maps the fields of the result object onto JuHeiBank.
                JuHeiBank juHeiBank = gson.fromJson(data, JuHeiBank.class);
                txt_bankCode.setText(juHeiBank.getBankcard());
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
     * Uploads the card photo under a time-based key. When the upload reports OK, it saves the
     * public URL in ImagePrefs and loads it into the card image.
     */
    public void uploadBankImage(final Context context, final String FilePath) {
        // Files over 512 KB go up in 256 KB chunks, so a 1.2 MB photo goes as five chunks, while
        // smaller files go in one request.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(FixedZone.zone0) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        UploadManager uploadManager = new UploadManager(config);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The key has one-second resolution: icon_, then 14 digits, then .png.
        String fileName = "icon_" + dateFormat.format(new Date()) + ".png";

        showProgressDialog();
        // The upload token for the named bucket is built on the device from the MyApplication key
        // pair.
        QiniuTokenHelper qiniuTokenHelper = QiniuTokenHelper.create(MyApplication.apiKey, MyApplication.apiSecret);
        uploadManager.put(FilePath, fileName, qiniuTokenHelper.uploadToken("antslinepayimg"), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The dialog closes on every outcome, but only an OK response saves and shows the
                // URL.
                dismissProgressDialog();
                if (info.isOK()) {
                    String headPicPath = "http://images.example/" + key;
                    Log.d("headpicPath", headPicPath);
                    ImagePrefs.getInstance().saveBankImg(context, headPicPath);
                    Glide.with(mContext).load(headPicPath)
                            .placeholder(R.mipmap.mayixiaka).into(img_zhengmian);
                    ToastUtil.showToast(UpdateCreditActivity.this, "上传成功");
                }
            }
        }, null);
    }

    /**
     * Must run before startLocation, which calls methods on locationClient.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = createLocationOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Builds continuous high-accuracy fixes every 2000 ms with network fixes preferred over GPS.
     * It turns on address lookup, which gives the province and city names, sets a 30000 ms HTTP
     * timeout, and allows cached fixes.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it applies to every location client in the process,
        // not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }


    /**
     * Releases the location client and the native camera helper that onCreate set up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyLocation();
        CameraNativeHelper.release();
    }

    /**
     * Requests the branches for a city and bank, encodes each as name:id and opens the picker.
     * Errors leave the picker closed.
     */
    private void queryBranches(String cityCode, String bankName) {
        bankCardApi.queryBranchBanks(cityCode, bankName, new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                handleBranches((List<TBranchBankResponse>) o);
            }

            protected void handleBranches(List<TBranchBankResponse> bankResponses) {
                branches = new ArrayList<String>();
                for (int i = 0; i < bankResponses.size(); i++) {
                    // showBranchPicker splits at the last colon, so names that contain a colon
                    // still parse. For example, A:B:12 gives the name A:B and the id 12.
                    branches.add(bankResponses.get(i).getBankbranchname() + ":"
                            + bankResponses.get(i).getBankbranchid());
                }
                showBranchPicker(branches);
            }

            @Override
            protected void _onError(String message) {

            }


        });
    }

    /**
     * The picker shows names only. The selected index maps back into branches because branchNames
     * is built in the same order.
     */
    public void showBranchPicker(final List<String> branches) {
        final OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index in the single wheel, the same position in both
                        // lists.
                        String entry = branches.get(options1);
                        String bankBranchName = entry.substring(0, entry.lastIndexOf(":"));
                        String bankBranchId = entry.substring(entry.lastIndexOf(":") + 1);
                        txt_wangdian.setText(
                                bankBranchName
                        );
                        txt_wangdian.setTextColor(Color.parseColor("#323232"));
                        // submit sends branchBankId, while the displayed name fills the branch
                        // field that validation checks.
                        branchBankId = bankBranchId;
                    }
                })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        List<String> branchNames = new ArrayList<>();
        for (int j = 0; j < branches.size(); j++) {
            String entry = branches.get(j);
            String bankBranchName = entry.substring(0, entry.lastIndexOf(":"));
            branchNames.add(bankBranchName);
        }
        pvCustomOptions.setPicker(branchNames);
        pvCustomOptions.show();
    }

    CityPickerView cityPicker = new CityPickerView();

    /**
     * Opens a province, city and district picker that starts at the located province and city. On
     * selection it shows all three names and keeps the province and city ids for submit and
     * queryBranches.
     */
    private void showCityPicker() {

        /**
         * 设置属性
         */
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

        //设置自定义的属性配置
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
                    sb.append(district.getName() + " " + district.getId() + "\n");
                }
                // The district name is shown, but its id is not kept.
                txt_open_card.setText(province.getName() + " " + city.getName() + " " + district.getName());
                provinceId = province.getId();
                cityId = city.getId();
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the previous selection and ids unchanged.
                ToastUtils.showLongToast(UpdateCreditActivity.this, "已取消");
            }
        });
        /**
         * 显示
         */
        cityPicker.showCityPicker();

    }

    /**
     * Reapplies the options and starts updates, which arrive in locationListener.
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * The client keeps its options, so startLocation can resume updates until destroyLocation.
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * The null check and the clearing make a second call do nothing.
     */
    private void destroyLocation() {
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
}
