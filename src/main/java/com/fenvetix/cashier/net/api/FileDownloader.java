package com.fenvetix.cashier.net.api;

import com.fenvetix.cashier.common.AppConfig;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.http.ServerAddress;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the merchant's files: a full URL, or a path on the cashier's server.
 */
public class FileDownloader {
    private static FileDownloader instance;

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /** The file's content, which the caller closes; null when the server has no such file. */
    public InputStream download(String account, String token, String path) throws IOException {
        String url = path.startsWith("http") ? path : AppConfig.SERVER + path;
        Request request = new Request.Builder().url(ServerAddress.resolve(url))
                .header("account", String.valueOf(account))
                .header("token", String.valueOf(token))
                .build();
        Response response = HttpManager.client().newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            return null;
        }
        return response.body().byteStream();
    }
}
