/*
 * Wraps one shared OkHttp client for GET and form POST requests whose URLs first pass through
 * ServerAddress.resolve. enqueue runs each call asynchronously, and success and every kind of
 * failure are posted to a main-looper handler, so both callbacks run on the main thread. A reply
 * that is not successful counts as a failure, and an exception thrown by requestSuccess is logged,
 * not passed on.
 */
package com.raltalia.pay.common.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain GET and form POST calls, answered on the main thread.
 */
public class HttpManager {
    private static final String TAG = "HttpManager";
    /**
     * The connect and read timeouts apply to every request on this client, including the Retrofit
     * services that share it.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The one HTTP client of the app's own calls (this helper, the Retrofit services, the cashier). */
    public static OkHttpClient client() {
        return CLIENT;
    }

    /** A form of the params; a null value is sent empty. */
    public static FormBody.Builder form(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // For example, {"a": null, "b": "1"} is sent as a=&b=1, in the map's iteration order.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return form;
    }

    public interface RequestCallback {
        /**
         * This may throw; enqueue catches the exception and logs it, so a parsing error never
         * reaches requestFailure.
         */
        void requestSuccess(String result) throws Exception;

        void requestFailure(Request request, IOException e);
    }

    public static void get(String url, RequestCallback callback) {
        enqueue(new Request.Builder().url(ServerAddress.resolve(url)).build(), callback);
    }

    /** Posts the params as a form; a null value is sent empty. */
    public static void post(String url, Map<String, String> params, RequestCallback callback) {
        enqueue(new Request.Builder().url(ServerAddress.resolve(url)).post(form(params).build()).build(), callback);
    }

    private static void enqueue(final Request request, final RequestCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return for
                // an unsuccessful reply.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A reply such as 404 becomes an IOException with the message "HTTP 404"
                        // and goes to requestFailure.
                        failure(request, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    // The body is read on the callback thread before posting, because it cannot be
                    // read after the try block closes it.
                    final String text = body.string();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.requestSuccess(text);
                            } catch (Exception e) {
                                Log.e(TAG, "reply not handled: " + request.url(), e);
                            }
                        }
                    });
                } catch (IOException e) {
                    // Reading the body can fail partway through; that failure also goes to
                    // requestFailure.
                    failure(request, e, callback);
                }
            }
        });
    }

    private static void failure(final Request request, final IOException e, final RequestCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.requestFailure(request, e);
            }
        });
    }
}
