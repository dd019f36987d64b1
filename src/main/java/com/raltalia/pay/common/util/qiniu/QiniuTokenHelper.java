package com.raltalia.pay.common.util.qiniu;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the upload token of the cloud storage: access key, the HMAC-SHA1 of the upload policy
 * under the secret key, and the policy, each URL-safe Base64, joined by ':'. The policy allows
 * an upload to one bucket for an hour.
 */
public class QiniuTokenHelper {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;
    private final String accessKey;
    private final String secretKey;

    private QiniuTokenHelper(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public static QiniuTokenHelper create(String accessKey, String secretKey) {
        return new QiniuTokenHelper(accessKey, secretKey);
    }

    public static QiniuTokenHelper getQiniuToken(String accessKey, String secretKey) {
        return create(accessKey, secretKey);
    }

    public String uploadToken(String bucket) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"" + bucket + "\",\"deadline\":" + deadline + "}";
        String encodedPolicy = Base64.encodeToString(policy.getBytes(StandardCharsets.UTF_8), FLAGS);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] sign = mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8));
            return accessKey + ":" + Base64.encodeToString(sign, FLAGS) + ":" + encodedPolicy;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String forBucket(String bucket) {
        return uploadToken(bucket);
    }
}
