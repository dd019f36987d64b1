/*
 * Collects a delivery address and sends it to the shop backend, while a location client finds the
 * user's province, city and district to preselect them in a region picker. onCreate binds the
 * views, prepares the picker and starts continuous location updates. Each successful fix
 * overwrites the stored province, city and district names, which showCityPicker reads as wheel
 * defaults. Choosing a region fills the three region views, and once the province view holds text
 * the next successful fix stops locating. Submitting checks every field in order, joins region and
 * street into one string and, on success, leaves according to the "type" extra.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.common.util.tools.PhoneUtils;
import com.raltalia.pay.moudle.api2.CommodityRepository;

public class CollectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.collectName)
    EditText ed_collectName;

    @BindView(R.id.collectPhone)
    EditText ed_collectPhone;

    @BindView(R.id.collectProvince)
    TextView ed_collectProvince;

    @BindView(R.id.collectCity)
    TextView ed_collectCity;

    @BindView(R.id.collectArea)
    TextView ed_collectArea;

    @BindView(R.id.collectAddress)
    EditText ed_collectAddress;

    @BindView(R.id.btn_complete)
    Button btn_complete;

    Context mContext;
    private CommodityRepository api;
    /**
     * Extras of the starting intent; only their "type" value is read, and only after a successful
     * submit.
     */
    Bundle bundle;
    /**
     * Created with the activity, but init(this) in onCreate must run before showCityPicker
     * configures and shows it.
     */
    CityPickerView cityPicker = new CityPickerView();

    /**
     * 定位客户端对象
     */
    private AMapLocationClient locationClient = null;

    /**
     * 定位配置类
     */
    private AMapLocationClientOption locationOption = null;

    /**
     * initLocation must come before startLocation, which reuses the client and option it creates.
     * Location starts before the click handlers are set, so a fix may arrive before the user taps
     * anything.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.collect_layout);
        ButterKnife.bind(this);
        api = new CommodityRepository();
        mContext = this;
        cityPicker.init(this);
        bundle = this.getIntent().getExtras();
        initLocation();
        startLocation();
        bindClickListeners();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Reapplies the option already set in initLocation. Updates then repeat at the 2000 ms
        // interval until stopLocation runs or onDestroy destroys the client.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Left without a province picked, the client would go on locating and its listener would
        // hold this activity.
        locationClient.onDestroy();
        super.onDestroy();
    }

    /**
     * The submit button and the province, city and district fields get this activity as their
     * click handler.
     */
    private void bindClickListeners() {
        btn_complete.setOnClickListener(this);
        ed_collectProvince.setOnClickListener(this);
        ed_collectCity.setOnClickListener(this);
        ed_collectArea.setOnClickListener(this);
    }

    /**
     * The province, city and district views all open the same picker, since one choice sets all
     * three at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collectProvince:
                showCityPicker();
                break;
            case R.id.collectCity:
                showCityPicker();
                break;
            case R.id.collectArea:
                showCityPicker();
                break;
            case R.id.btn_complete:
                submitAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields top to bottom and shows only the first failing rule's message; the request
     * is sent only when every check passes. The phone must be non-empty and also accepted by
     * PhoneUtils.isMobileNumber.
     */
    private void submitAddress() {
        String collectName = ed_collectName.getText().toString().trim();
        String collectPhone = ed_collectPhone.getText().toString().trim();
        String collectPro = ed_collectProvince.getText().toString().trim();
        String collectCity = ed_collectCity.getText().toString().trim();
        String collectAre = ed_collectArea.getText().toString().trim();
        String collectAd = ed_collectAddress.getText().toString().trim();
        if (collectName.length() == 0) {
            showSnackbarMessage("收货人姓名不能为空");
        } else if (collectPhone.length() == 0) {
            showSnackbarMessage("收货人手机不能为空");
        } else if (!PhoneUtils.isMobileNumber(collectPhone)) {
            showSnackbarMessage("手机号格式不正确");
        } else if (collectPro.length() == 0) {
            showSnackbarMessage("请选择省份");
        } else if (collectCity.length() == 0) {
            showSnackbarMessage("请选择市区");
        } else if (collectAre.length() == 0) {
            showSnackbarMessage("请选择城市");
        } else if (collectAd.length() == 0) {
            showSnackbarMessage("请填写详细地址");
        } else {
            String userID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
            // The parts are joined with no separator, so "P", "C", "D" and "No. 5" become "PCDNo.
            // 5"; name and phone go to the request as separate arguments.
            String collectAddress = collectPro + collectCity + collectAre + collectAd;
            // The dialog is dismissed in both the success and the error callback.
            showProgressDialog();
            api.addShoppingAddress(userID, collectName, collectPhone, collectAddress, new RxSubscribe() {
                @Override
                protected void _onNext(Object o) {
                    onAddSuccess((Integer) o);
                }

                // Leaves by the "type" extra: "2" opens ShopAddressActivity and closes this
                // screen, "1" only closes it, and any other value keeps the form open after the
                // toast.
                protected void onAddSuccess(Integer result) {
                    dismissProgressDialog();
                    ToastUtil.show(CollectActivity.this, "添加成功");
                    String type = bundle.getString("type");
                    if (type.equals("2")) {
                        Intent intent = new Intent(CollectActivity.this, ShopAddressActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (type.equals("1")) {
                        finish();
                    }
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
     * Builds a fresh config on every call so the wheels start at the latest located province, city
     * and district; these are still null if no successful fix has arrived yet.
     */
    private void showCityPicker() {

        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")//标题
                .titleTextSize(18)//标题文字大小
                .titleTextColor("#585858")//标题文字颜色
                .titleBackgroundColor("#E9E9E9")//标题栏背景色
                .confirTextColor("#585858")//确认按钮文字颜色
                .confirmText("确定")//确认按钮文字
                .confirmTextSize(16)//确认按钮文字大小
                .cancelTextColor("#585858")//取消按钮文字颜色
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(16)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类	 型
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(5)//显示item的数量
                .province(province)//默认显示的省份
                .city(city)//默认显示省份下面的城市
                .district(district)//默认显示省市下面的区县数据
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(true)//城市滚轮是否可以循环滚动
                .districtCyclic(true)//区县滚轮是否循环滚动
                .setCustomItemLayout(R.layout.item_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里面的textViewid
                .drawShadows(false)//滚轮不显示模糊效果
                .setLineColor("#03a9f4")//中间横线的颜色
                .setLineHeigh(5)//中间横线的高度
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
                    sb.append(district.getName() + " " + district.getId() + "\n");
                }
                // Spaces are removed from the province name only; city and district names are
                // shown as given. Filling the province view is also what lets the location
                // listener stop updates.
                String provi = province.getName().replace(" ", "");
                ed_collectProvince.setText(provi);
                ed_collectCity.setText(city.getName());
                ed_collectArea.setText(district.getName());
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(CollectActivity.this, "已取消");
            }
        });

        cityPicker.showCityPicker();
    }

    /**
     * 默认的定位参数
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // The client is built on the application context, and the listener is registered here,
        // before startLocation begins updates.
        locationOption = buildLocationOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Runs for every update. A null location or a non-zero error code leaves the stored names
        // as they were; address output is enabled in buildLocationOption, so a successful fix
        // carries province, city and district names.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {//errcode等于0就说明成功了
                if (location.getErrorCode() == 0) {
                    province = location.getProvince();
                    city = location.getCity();
                    district = location.getDistrict();
                    // Locating stops only after the province view has text, which happens once a
                    // picker choice is made; until then each fix refreshes the picker defaults.
                    if (ed_collectProvince.getText().toString().trim().length() != 0) {
                        stopLocation();//停止定位
                    }
                }
            }
        }
    };

    /**
     * Latest names from a successful fix, written by the listener and read by showCityPicker as
     * wheel defaults; null until the first such fix.
     */
    String province;
    String city;
    String district;

    /**
     * 停止定位
     */
    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * 构建默认的定位参数
     */
    private AMapLocationClientOption buildLocationOption() {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(false);
        // The timeout is in milliseconds, so 30000 is 30 s; the interval 2000 is a 2 s gap between
        // fixes.
        locationOption.setHttpTimeOut(30000);
        locationOption.setInterval(2000);
        // Address output is what fills getProvince, getCity and getDistrict, which the listener
        // reads.
        locationOption.setNeedAddress(true);
        // Continuous mode: with single-shot location off, the client keeps sending fixes until
        // stopped, which the listener relies on to refresh the defaults.
        locationOption.setOnceLocation(false);
        locationOption.setOnceLocationLatest(false);
        // This setter is static, called on the class, so it is not part of the option object
        // returned below.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        return locationOption;
    }
}
