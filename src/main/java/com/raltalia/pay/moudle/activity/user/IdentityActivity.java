/*
 * Lets a logged-in user see their real name and ID number and save a province, a city and a
 * detailed address. onCreate binds the views, initialises the city picker, builds and starts a
 * continuous location client, and loads the user record to fill the name and ID fields. Successful
 * location fixes set the picker's starting selection. Choosing a region stores its ids and
 * district name, and saveAddress sends these with the typed address and closes the screen on
 * success. onDestroy releases the location client.
 */
package com.raltalia.pay.moudle.activity.user;

import android.content.Context;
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
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.moudle.user.api.UserRepository;
import com.raltalia.pay.moudle.model.User;

public class IdentityActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.realName)
    TextView txt_realName;
    @BindView(R.id.idCardNo)
    TextView txt_idCardNo;
    @BindView(R.id.address)
    EditText txt_address;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.choice)
    TextView txt_choice;
    /**
     * Created by initLocation and set to null by releaseLocation. startLocation and stopLocation
     * assume it is not null.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    CityPickerView cityPicker = new CityPickerView();
    private UserRepository userService;
    private Context mContext;
    /**
     * Set only by the picker's onSelected. saveAddress reads them and treats a non-empty
     * txt_choice as the sign that a region was chosen.
     */
    String cityId,provinceId,districtName;
    /**
     * Names from the latest successful location fix, used as the picker's starting selection. They
     * stay null until a fix arrives.
     */
    String province,city,district;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_layout);
        ButterKnife.bind(this);
        mContext=this;
        cityPicker.init(this);
        userService=new UserRepository();
        initLocation();
        // initLocation must run first, because startLocation uses the client and option it
        // creates.
        startLocation();
        loadUserInfo();
    }

    private void loadUserInfo() {
        txt_choice.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // The stored user lookup uses mContext, which onCreate assigns before calling this method.
        String userId=UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        userService.getUserById(userId, new RxSubscribe() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(Object object) {
                showUser((User) object);
            }
            protected void showUser(User user){
                txt_idCardNo.setText(user.getIdCardNo());
                txt_realName.setText(user.getFullName());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.choice:
                showCityPicker();
                break;
            case R.id.btn_ok:
                saveAddress();
                break;
        }
    }

    private void saveAddress() {
        String userId=UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        String address=txt_address.getText().toString().trim();
        // In this code only onSelected writes txt_choice, so non-empty text means provinceId,
        // cityId and districtName have been set.
        if (txt_choice.getText().toString().trim().length()==0){
            showSnackbarMessage("请选择地址");
            return;
        }
        if (address.length()==0){
            showSnackbarMessage("请输入详细地址");
            return;
        }
        // The stored address is the district name joined directly to the typed text with no
        // separator, for example district D and address A give "DA".
        String fullAddress=districtName+address;
        showProgressDialog();
        userService.updateMerchantData(userId,provinceId,cityId,fullAddress, new RxSubscribe() {
            @Override
            protected void _onError(String message) {
                dismissProgressDialog();
                showSnackbarMessage(message);
            }

            @Override
            protected void _onNext(Object object) {
               onAddressSaved((Integer) object);
            }
            protected void onAddressSaved(Integer result){
                dismissProgressDialog();
                ToastUtil.showToast(IdentityActivity.this,"身份信息修改成功");
                finish();
            }
        });
    }

    private void showCityPicker() {
        // The picker uses three cyclic wheels (province, city, district) with five visible items.
        // It starts at the located province, city and district, which are null if no fix has
        // arrived yet.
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
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                StringBuilder sb = new StringBuilder();
                sb.append("选择的结果：\n");
                if (null != province) {
                    sb.append(province.getName() + " " + province.getId()+ "\n");
                }
                if (null != city) {
                    sb.append(city.getName() + " " + city.getId() + "\n");
                }
                if (null != district) {
                    sb.append(district.getName() + " " + district.getId() + "\n");
                }
                // The display text joins the three names with spaces. Only the province and city
                // ids and the district name are kept for saving.
                txt_choice.setText(province.getName()+" "+city.getName()+" "+district.getName());
                provinceId=province.getId();
                cityId=city.getId();
                districtName=district.getName();
            }
            @Override
            public void onCancel() {

            }
        });
        //显示
        cityPicker.showCityPicker();
    }

    //初始化定位
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = buildLocationOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Continuous high-accuracy mode with address lookup: a fix every 2 s (2 * 1000 ms), a 30 s
     * network timeout, GPS not preferred, and Wi-Fi scanning and the location cache enabled.
     * setLocationProtocol is a static setter, so it is not part of the returned option object.
     */
    private AMapLocationClientOption buildLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();

        //高精度检测
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);

        option.setHttpTimeOut(30 * 1000);
        option.setInterval(2 * 1000);

        //是否需要地址信息
        option.setNeedAddress(true);
        option.setOnceLocation(false);

        option.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //设置网络请求的协议
        //是否需要传感器
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }
    /**
     * On each fix with error code 0, updates the remembered region. It stops the client once a
     * region has been chosen in the picker, so location keeps running every 2 s until then.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && (aMapLocation.getErrorCode() == 0)) {
                province = aMapLocation.getProvince();
                city =aMapLocation.getCity();
                district =aMapLocation.getDistrict();
                if (txt_choice.getText().toString().trim().length()!=0){
                    stopLocation();
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseLocation destroys the client and nulls both fields, and its null check makes a
        // repeat call do nothing.
        releaseLocation();
    }

    private void startLocation() {
        // Applies the same option object that initLocation set before starting the client.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
    //停止定位
    private void stopLocation() {
        locationClient.stopLocation();
    }
    //销毁定位
    private void releaseLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
}
