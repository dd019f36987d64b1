/*
 * Runs a picture request for one activity from start to saved file. A start method launches the
 * camera app or the gallery picker, and the activity forwards its permission answers to
 * onRequestPermissionsResult and its activity results to attachToActivityForResult. The camera
 * path first needs the camera permission and writes into cameraFile, which must still be set when
 * the result arrives; the album path decodes the returned content URI. The decoded bitmap is cut
 * by cut() when setTailor has been called, then written as JPEG at quality 90 to a new file, and
 * the outcome reaches the listener through successful or failed.
 */
package com.raltalia.pay.common.view.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.raltalia.pay.common.index.PermissionUtils;
import com.raltalia.pay.common.util.tool.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes a picture with the camera app or picks one from the album for an activity, which hands
 * its results here. With setTailor the picture is cut to the aspect ax:ay around its middle and
 * scaled to outX by outY. The result is a JPEG file of the app.
 */
public class TakePictureManager {
    /**
     * Error codes passed to failed(): a permission was denied; no file could be made or written;
     * or no picture came back, or it could not be decoded.
     */
    public static final int ERROR_PERMISSION = 1;
    public static final int ERROR_NO_STORAGE = 2;
    public static final int ERROR_NO_PICTURE = 3;
    /**
     * The request codes differ so that the two forwarding methods can ignore results that belong
     * to the activity's other requests.
     */
    private static final int REQUEST_CAMERA = 0x5101;
    private static final int REQUEST_ALBUM = 0x5102;
    private static final int REQUEST_PERMISSION = 0x5103;
    /**
     * FileProvider turns cameraFile into a content URI only through a provider declared under this
     * same authority.
     */
    private static final String AUTHORITY = "com.raltalia.pay.fileprovider";

    public interface takePictureCallBackListener {
        void successful(boolean isTailor, File outFile, Uri outUri);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    private final Activity activity;
    private takePictureCallBackListener listener;
    /**
     * Holds {aspectX, aspectY, outputX, outputY}; null means the picture is saved uncut.
     */
    private int[] tailor;
    private File cameraFile;

    public TakePictureManager(Activity activity) {
        this.activity = activity;
    }

    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        tailor = new int[]{aspectX, aspectY, outputX, outputY};
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.listener = listener;
    }

    public void startTakeWayByCarema() {
        // When the check returns false, nothing is launched here. Once the activity forwards the
        // answer under REQUEST_PERMISSION and every permission was granted,
        // onRequestPermissionsResult calls this method again.
        if (!PermissionUtils.checkAndRequestPermission(activity, Manifest.permission.CAMERA, REQUEST_PERMISSION)) {
            return;
        }
        cameraFile = newFile("camera");
        if (cameraFile == null) {
            failed(ERROR_NO_STORAGE, Collections.<String>emptyList());
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, AUTHORITY, cameraFile));
        // Lets the camera app write the full-size picture into cameraFile through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void startTakeWayByAlbum() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*"), REQUEST_ALBUM);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults lines up with permissions by index; the names that were denied are handed
        // to the listener.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            startTakeWayByCarema();
        } else {
            failed(ERROR_PERMISSION, denied);
        }
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        Bitmap picture = null;
        if (resultCode == Activity.RESULT_OK) {
            // A cancelled or failed result leaves picture null.
            picture = requestCode == REQUEST_CAMERA ? BitmapFactory.decodeFile(cameraFile.getPath()) : read(data);
        }
        // Choosing the error: no picture gives ERROR_NO_PICTURE, while a picture with no file to
        // hold it gives ERROR_NO_STORAGE.
        File out = picture == null ? null : newFile("picture");
        if (out == null) {
            failed(picture == null ? ERROR_NO_PICTURE : ERROR_NO_STORAGE, Collections.<String>emptyList());
            return;
        }
        if (tailor != null) {
            picture = cut(picture);
        }
        try {
            FileOutputStream stream = new FileOutputStream(out);
            try {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            failed(ERROR_NO_STORAGE, Collections.<String>emptyList());
            return;
        }
        if (listener != null) {
            listener.successful(tailor != null, out, Uri.fromFile(out));
        }
    }

    private Bitmap read(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        try {
            InputStream in = activity.getContentResolver().openInputStream(data.getData());
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** The middle of the picture in the tailor's aspect, scaled to its size. */
    private Bitmap cut(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // Keeps whole the side that is short for the aspect and trims the other. Example:
        // 4000x3000 at 1:1 compares 4000 > 3000, so width becomes 3000 and the crop starts at x =
        // 500, y = 0. At 16:9, 3000x4000 gives height 3000*9/16 = 1687 and y = (4000-1687)/2 =
        // 1156.
        if (width * tailor[1] > height * tailor[0]) {
            width = height * tailor[0] / tailor[1];
        } else {
            height = width * tailor[1] / tailor[0];
        }
        Bitmap middle = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2,
                width, height);
        // The crop is then stretched to outX by outY, so an aspect and output size that disagree
        // distort it.
        return Bitmap.createScaledBitmap(middle, tailor[2], tailor[3], true);
    }

    private File newFile(String kind) {
        // The time in milliseconds keeps file names apart. Callers take a null result as no place
        // to store, ERROR_NO_STORAGE.
        return FileUtils.getImageFile(activity, kind + "_" + System.currentTimeMillis());
    }

    private void failed(int errorCode, List<String> deniedPermissions) {
        if (listener != null) {
            listener.failed(errorCode, deniedPermissions);
        }
    }
}
