/*
 * Holds one Retrofit instance, built on the first getInstance call. Its base URL is the server
 * path passed through ServerAddress.resolve, and it uses the shared OkHttp client, Gson conversion
 * and RxJava call adapters. getService creates typed service proxies from it.
 */
package com.raltalia.pay.common.api;

import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.http.ServerAddress;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services of the app's server (form posts answered with the {code,msg,data}
 * envelope).
 */
public class HttpApi {
    public static final String BASE_URL = ServerAddress.CODE_SERVER + "/PayServer/";
    private static HttpApi instance;
    private final Retrofit retrofit;

    private HttpApi() {
        // The base URL is resolved once here, so changing the pay.server property after the first
        // getInstance does not move these services.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.resolve(BASE_URL))
                .client(HttpManager.client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized HttpApi getInstance() {
        if (instance == null) {
            instance = new HttpApi();
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }
}
