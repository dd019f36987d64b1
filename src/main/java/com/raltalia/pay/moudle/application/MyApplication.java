/*
 * Sets up the whole process. It installs MultiDex first, then in onCreate stores the application
 * context statically and runs ServerAddress.install. It then creates and registers the wx API,
 * loads city and province data, and starts X5 web core initialization.
 */
package com.raltalia.pay.moudle.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.raltalia.pay.common.http.ServerAddress;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so code reading it earlier gets null.
     */
    public static Context context;

    public static String apiKey = "YOUR_API_KEY";
    public static String apiSecret = "YOUR_API_SECRET";

    public static String qiniuAccessKey = "YOUR_QINIU_ACCESS_KEY";
    public static String qiniuSecretKey = "YOUR_QINIU_SECRET_KEY";

    public static String APP_ID = "YOUR_APP_ID";

    public static String wxAppId = "YOUR_WX_APP_ID";
    public static IWXAPI wxApi;

    @Override
    protected void attachBaseContext(Context base) {
        // Must come after super.attachBaseContext and before onCreate so that classes in secondary
        // dex files can load.
        super.attachBaseContext(base);
        //分割多dex
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context =this;
        ServerAddress.install();


        //微信
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        // Registration uses the same id the API object was created with.
        wxApi.registerApp(wxAppId);

        //省市区
        //先初始化城市列表
        CityListLoader.getInstance().loadCityData(this);//市
        CityListLoader.getInstance().loadProData(this);//省

        // Both callbacks are empty, so the outcome of X5 initialization, including a fallback to
        // the system core, is not acted on here.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                //x5内核初始化完成回调，true x5内核 false系统内核
            }

            @Override
            public void onCoreInitFinished() {

            }

        };

        // x5内核初始化接口
        QbSdk.initX5Environment(this.getApplicationContext(), cb);
    }

}
