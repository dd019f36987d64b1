/*
 * Stand-in for afinal's AjaxParams (afinal 0.5, not served): a request's fields, sent as a form,
 * or as a multipart form once a stream (a file) is among them.
 */
package net.tsz.afinal.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AjaxParams {
    private final Map<String, String> fields = new LinkedHashMap<String, String>();
    private final Map<String, InputStream> files = new LinkedHashMap<String, InputStream>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public void put(String key, InputStream stream) {
        files.put(key, stream);
    }

    /** The request body; it reads the streams. */
    public RequestBody getEntity() throws IOException {
        // Builds an OkHttp RequestBody, where afinal's AjaxParams.getEntity builds an Apache
        // HttpEntity; it reads each stream to its end and closes it.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            multipart.addFormDataPart(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, InputStream> file : files.entrySet()) {
            multipart.addFormDataPart(file.getKey(), file.getKey(),
                    RequestBody.create(MediaType.get("application/octet-stream"), read(file.getValue())));
        }
        return multipart.build();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
