/*
 * Stand-in for afinal's FinalHttp (afinal 0.5, not served): a POST through the app's OkHttp client
 * (with this FinalHttp's timeout) to the address that the setting gives (ServerAddress.resolve), its
 * outcome handed to the callback on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.http.ServerAddress;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FinalHttp {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeout = 30 * 1000;

    /** The connect, read and write timeout in milliseconds. */
    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public <T> void post(String url, AjaxParams params, final AjaxCallBack<T> callBack) {
        OkHttpClient client = HttpManager.client().newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS).writeTimeout(timeout, TimeUnit.MILLISECONDS).build();
        Request request;
        try {
            request = new Request.Builder().url(ServerAddress.resolve(url)).post(params.getEntity()).build();
        } catch (IOException e) {
            fail(callBack, e, 0, String.valueOf(e.getMessage()));
            return;
        }
        // The callback's onStart and onLoading are never called, unlike afinal's FinalHttp, which
        // reports the start and the progress; only onSuccess or onFailure arrives.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e, 0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text = response.body().string();
                if (!response.isSuccessful()) {
                    fail(callBack, null, response.code(), response.message());
                    return;
                }
                handler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    public void run() {
                        callBack.onSuccess((T) text);
                    }
                });
            }
        });
    }

    private void fail(final AjaxCallBack<?> callBack, final Throwable t, final int errorNo, final String strMsg) {
        handler.post(new Runnable() {
            public void run() {
                callBack.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
