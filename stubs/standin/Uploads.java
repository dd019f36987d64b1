/*
 * Part of the stand-in backend server (see StandInServer): the cloud storage's form upload (what
 * its SDK posts to its upload host) and the files it keeps, served again under their key (the
 * image host of the app's pictures).
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public class Uploads {
    /** Stored files by key; each key's bucket in buckets. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> buckets = new LinkedHashMap<>();

    Uploads(StandInServer server) {
        server.route("", this::upload);
    }

    /** A stored file asked for by its path ("/key"), or null. */
    byte[] file(String path) {
        return files.get(path.replaceAll("^/+", ""));
    }

    /** The token is accessKey:sign:policy; the policy names the bucket and a deadline. */
    private Reply upload(Request r) throws NoSuchAlgorithmException {
        String[] token = String.valueOf(r.get("token")).split(":");
        byte[] file = r.files.get("file");
        if (token.length != 3 || file == null) {
            return Reply.status(400, "{\"error\":\"bad upload\"}");
        }
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(token[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return Reply.status(401, "{\"error\":\"expired token\"}");
        }
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) {
            hash.append(String.format("%02x", b & 0xFF));
        }
        String key = r.get("key") == null ? hash.toString() : r.get("key");
        files.put(key, file);
        buckets.put(key, policy.get("scope").getAsString());
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("hash", hash.toString());
        reply.put("key", key);
        return Reply.json(reply);
    }
}
