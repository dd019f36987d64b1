/*
 * Downloads the front and back ID card images with the logged-in user's account and token and
 * decodes them into the activity's photo1 and photo2. Each side has its own try, so a failure on
 * one is logged and the other is still tried; a null or empty path skips that side. Message 26 is
 * sent to the handler after both attempts, and the progress dialog is hidden in finally.
 */
package com.fenvetix.cashier.ui.common;

import com.fenvetix.cashier.common.AppConfig;
import com.fenvetix.cashier.net.api.FileDownloader;
import com.fenvetix.cashier.util.BitmapDecoder;
import com.fenvetix.cashier.util.ExceptionLogger;

import java.io.InputStream;

class MerchantRegisterIdPhotoTask implements Runnable {
    final MerchantRegisterActivity activity;
    final String frontPath;
    final String backPath;

    MerchantRegisterIdPhotoTask(MerchantRegisterActivity activity, String frontPath, String backPath) {
        this.activity = activity;
        this.frontPath = frontPath;
        this.backPath = backPath;
    }

    public void run() {
        try {
            FileDownloader fileDownloader = FileDownloader.getInstance();
            this.activity.showProgressDialog("正在载入身份证照片...");
            InputStream inputStream;
            try {
                if (!(this.frontPath == null || "".equals(this.frontPath))) {
                    inputStream = fileDownloader.download(AppConfig.userInfo.account, AppConfig.userInfo.token, this.frontPath);
                    if (inputStream != null) {
                        // The stream is closed after decoding; if decode throws, close is skipped
                        // and the catch below logs the error.
                        this.activity.photo1 = BitmapDecoder.decode(inputStream, 2);
                        inputStream.close();
                    }
                }
            } catch (Exception e) {
                new ExceptionLogger().log(e);
            }
            try {
                if (!(this.backPath == null || "".equals(this.backPath))) {
                    inputStream = fileDownloader.download(AppConfig.userInfo.account, AppConfig.userInfo.token, this.backPath);
                    if (inputStream != null) {
                        this.activity.photo2 = BitmapDecoder.decode(inputStream, 2);
                        inputStream.close();
                    }
                }
            } catch (Exception e2) {
                new ExceptionLogger().log(e2);
            }
            // Sent even when neither image loaded, so photo1 and photo2 may be unset or keep
            // earlier values.
            this.activity.defaultHandler.sendEmptyMessage(26);
        } catch (Exception e3) {
            // Reached only by errors outside the two per-image blocks, such as getInstance or
            // showProgressDialog throwing.
            this.activity.exceptionFilter(e3);
        } finally {
            this.activity.hideProgressDialog();
        }
    }
}
