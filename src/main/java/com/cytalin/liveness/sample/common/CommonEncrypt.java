package com.cytalin.liveness.sample.common;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The face service's protocol encryption: a request's data and the reply's data go under a random
 * 3DES key (DESede/ECB/PKCS5Padding, UTF-8 text, Base64), and the request carries that key under
 * the service's RSA public key (PKCS#1 padding, Base64). The key below is the stand-in face
 * service's (stubs/standin/FaceService holds its private half): the tree has none of the real
 * service's.
 */
public class CommonEncrypt {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    /** The face service's RSA public key (X.509, Base64). */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAojUJ4tsUo6KBGeJAOIK/jttZufmat3dKoy7OvBXqAy8N"
            + "9X4yBJNR4h4cso7QXXZ9YVMioG6WLqO1ZLL82+XNsqW1/YRrbBq/CzhGsTfShdREsV2OIRoHLc9sy8F0NgLsDPUf"
            + "HlTCEwnBvp0BKh/HDwVhMYMn0DPnWHatPeTt0Jo6HiRUr+ApL/KSXeUGL/CyehIwOFpzDUro3fhWubYKokNpCK4I"
            + "x9oljEou+zkPmcVlLuyrpTNMFKjRYgT/ZWApmYdan7/g9UeFK0Pa2swWpbquwB824tukU64gZrsRpmeUxxnNXpBG"
            + "/chKXQJbfrM+WUgVUagSP/CaZLkmwXUifwIDAQAB";

    /** A new 3DES key: 24 random letters and digits. */
    public static String generateRandomKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }

    public static String des3EncodeECB(String key, String data) throws Exception {
        return Base64.encodeToString(des3(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public static String des3DecodeECB(String key, String data) throws Exception {
        return new String(des3(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP)), UTF8);
    }

    /** The text under the face service's public key. */
    public static String loginEncrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP))));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF8)), Base64.NO_WRAP);
    }

    private static Cipher des3(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF8), "DESede"));
        return cipher;
    }
}
