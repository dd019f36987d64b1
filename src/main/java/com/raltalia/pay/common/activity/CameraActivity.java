/*
 * Wraps the OCR SDK's camera screen. onCreate checks the camera permission and gets a file for the
 * photo, then starts that screen with the file's path and a content type. onActivityResult hands
 * the path to taken once a photo was taken. Subclasses change the file name, the content type and
 * what taken does with the photo.
 */
package com.raltalia.pay.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.raltalia.pay.common.util.tool.FileUtils;

import java.io.File;

/**
 * Takes a photo with the OCR SDK's camera screen and returns its path: result 101 with the extra
 * "path", or 103 when the camera may not be used. Back without a photo returns nothing.
 */
public class CameraActivity extends Activity {
    public static final int RESULT_PHOTO = 101;
    public static final int RESULT_NO_CAMERA = 103;
    private static final int TAKE_PHOTO = 1;
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = FileUtils.getImageFile(this, photoName());
        // Without camera permission the activity ends at once with RESULT_NO_CAMERA; it never asks
        // for the permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_NO_CAMERA);
            finish();
        } else if (file == null) {
            Toast.makeText(this, "未检测到内存卡", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // photoPath is kept for onActivityResult, which hands it to taken instead of reading
            // anything from the returned intent.
            photoPath = file.getAbsolutePath();
            Intent intent = new Intent(this, com.baidu.ocr.ui.camera.CameraActivity.class);
            intent.putExtra(com.baidu.ocr.ui.camera.CameraActivity.KEY_OUTPUT_FILE_PATH, photoPath);
            intent.putExtra(com.baidu.ocr.ui.camera.CameraActivity.KEY_CONTENT_TYPE, contentType());
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    protected String photoName() {
        return "photo";
    }

    protected String contentType() {
        return com.baidu.ocr.ui.camera.CameraActivity.CONTENT_TYPE_GENERAL;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a camera screen that did not return RESULT_OK, finishes
        // without a result; this is how back without a photo returns nothing.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            taken(photoPath);
        } else {
            finish();
        }
    }

    /** What is done with the photo taken: here it is returned. */
    protected void taken(String path) {
        setResult(RESULT_PHOTO, new Intent().putExtra("path", path));
        finish();
    }
}
