/*
 * Part of the stand-in backend server (see StandInServer): the face service that the liveness
 * check posts to (cts/app/validateFaceRecognitionAPK.do, under the context root zhycts or none).
 * It reads a request in the service's protocol (the JSON in _reqData under a 3DES key, _reqKey
 * that key under the service's RSA key, the frames as the file validPhoto), compares the frames
 * with the face stored for the ID card number idCardCode, and answers {retCode, retMsg, retData};
 * on a match retData holds _resData, the check's data under the request's 3DES key.
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FaceService {
    /** The private half of the public key in the app's CommonEncrypt (PKCS#8, Base64). */
    private static final String PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCiNQni2xSjooEZ4kA4gr+O21m5+Zq3d0qjLs68"
            + "FeoDLw31fjIEk1HiHhyyjtBddn1hUyKgbpYuo7Vksvzb5c2ypbX9hGtsGr8LOEaxN9KF1ESxXY4hGgctz2zLwXQ2"
            + "AuwM9R8eVMITCcG+nQEqH8cPBWExgyfQM+dYdq095O3QmjoeJFSv4Ckv8pJd5QYv8LJ6EjA4WnMNSujd+Fa5tgqi"
            + "Q2kIrgjH2iWMSi77OQ+ZxWUu7KulM0wUqNFiBP9lYCmZh1qfv+D1R4UrQ9razBaluq7AHzbi26RTriBmuxGmZ5TH"
            + "Gc1ekEb9yEpdAlt+sz5ZSBVRqBI/8JpkuSbBdSJ/AgMBAAECggEAAeVIlcs4pqCC2lVJQ3MBUrKTWsSLf2+YXDRz"
            + "IkIuGqM4o9dTNbfhCGYqSkq3+nekut5YjiZss+PVSvV6iTlaZsDGa5paEdV0/E6ujzcKfoAYdp6T+otBOgXtpneL"
            + "m6JiG6HbuL3sPLVSLp+YGjCf4dGOxrmnkMI8IGdwQKpsJKvVksOY41pgAo3jpA5bE2laXolwC5tBfKJI3axuHOZe"
            + "6Vk717qweyhoqhwVGc7AQxuZQBaOJxGeDt3NQjrAIQlzr6tDZALTTwUtC7lEAcXywZVGKuXEbtCx87kmAl+h+dRS"
            + "81e8R9uydE5c/SgFM02B/OMcr5ER3J7cIsBPAB5/TQKBgQDYRaCBHXr4+2pZ+A9quXUX2ZIUCdvB6OFTKJiidDaS"
            + "WVfsTR95TFJnJvQ8aStNOySwJKF2BTV62aaS7cMXpUOqW+V1uxRREV/2gEuYrPDmCfPqWYG8Uv5aFAwPu+smoB2v"
            + "LAfJi23DW/kpJmIa+WpfXN9f98laI1GuMr1Yk4m1tQKBgQDAAPf+Tid/pV/PutWp2KzPxpGhbmcQGvZ4V5XbVb9w"
            + "5Dq9fRvX5eytz5xWJWfzBDGM71oAxbzuUL+NoHmr7KOxPLahhIB4k/UsKlBsNuVXVlfY1TS3KrY6O2NQ5vZws+WQ"
            + "BCEDyx7Mw6mYbs9UGY3UUz8aiOnXEPtSvRUfwobX4wKBgFbVNclBVeNrxlqTH1WBWsMVpvIGt0YWw4lI7mejc1m1"
            + "J3kHyhBAlYE3Aa7TpwAeM+/I9U7Wbo+BncC2V7NBtnZK6UkosNKPwFDPWArXvO0Pp/A6ub0sMVVnYSRcFeDvPpvb"
            + "eNDx+0MJxXNBJviflZbuSf1VFnHrZlsjoiRTMGJVAoGBAJ3DrgIdgcMWxaVQpaPL0CNhy+PTbYgEP6UegpoY2RcP"
            + "0VxF4o0B9fnTb2gxkDpUpcpiGZgs4lMHsn3S8GbeKJrHgmExGMb6/CdwFWj1qnibD8+xUIF47QboKXEedjyg9O3j"
            + "FqWhTwt9cms4Ec/Ot4VRabaJ7Wq0H24aw7K3Ckl1AoGAHThjbV6eWErIfPZpvXHv7uD9jeIaUcYiDA3v5LOG2w9H"
            + "iqfy7EcGL4cMCDD9rgRtwHHRJ5jCTk/2SRYWWqSUgRyicSIlqcjHFzrz3hDFdLYEev2D9zcYS5LXhh04AX+7sY21"
            + "H94BF/MASX4dNAe8TEYsHveWoaBkAPLI4S8LQwY=";

    /** The face stored for each ID card number: the verification data of its frames. */
    public final Map<String, byte[]> faces = new HashMap<>();

    FaceService(StandInServer server) {
        server.route("cts/app/validateFaceRecognitionAPK.do", this::validate);
    }

    private Reply validate(Request r) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        String key = new String(rsa.doFinal(Base64.getDecoder().decode(r.need("_reqKey"))), StandardCharsets.UTF_8);
        byte[] json = des3(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(r.need("_reqData")));
        Map<?, ?> data = StandInServer.GSON.fromJson(new String(json, StandardCharsets.UTF_8), Map.class);
        byte[] stored = faces.get(data.get("idCardCode"));
        if (stored == null) {
            return reply("000003", "无此身份证号的留存人脸", null);
        }
        if (!Arrays.equals(stored, r.files.get("validPhoto"))) {
            return reply("000004", "人脸比对不一致", null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("reqNo", data.get("reqNo"));
        result.put("idCardCode", data.get("idCardCode"));
        byte[] resData = des3(Cipher.ENCRYPT_MODE, key, StandInServer.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        return reply("000000", "人脸比对一致",
                Collections.singletonMap("_resData", Base64.getEncoder().encodeToString(resData)));
    }

    private static byte[] des3(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
        return cipher.doFinal(data);
    }

    private static Reply reply(String code, String message, Object data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("retCode", code);
        json.put("retMsg", message);
        json.put("retData", data);
        return Reply.json(json);
    }
}
