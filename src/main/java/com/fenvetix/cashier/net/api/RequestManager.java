/*
 * Posts form requests to paths under AppConfig.SERVER and turns each JSON reply into a NetResponse
 * of code, message and data. Some calls return that reply whole. Others pass it through ok, which
 * throws unless the code is "0000", and return data cast to a JSONArray. The area list is also
 * turned into a tree of AreaInfo. The class holds no state of its own. The account and token come
 * from AppConfig.userInfo at each call, so a later sign-in applies to the next request.
 */
package com.fenvetix.cashier.net.api;

import com.fenvetix.cashier.common.AppConfig;
import com.fenvetix.cashier.model.NetResponse;
import com.fenvetix.cashier.ui.common.MerchantRegisterActivity.SpinnerDialog.AreaInfo;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.http.ServerAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The cashier's server calls. Each one blocks, so it runs off the main thread; each sends the
 * merchant's account and token.
 */
public class RequestManager {
    private static RequestManager instance;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** data: registered, and the merchant's realName, idCardNo, idCardFront and idCardBack. */
    public NetResponse getMerchantStatus() throws IOException, JSONException {
        // An empty map still gets the account and token added in post.
        return post("merchantStatus", Collections.<String, String>emptyMap());
    }

    public NetResponse register(Map<String, String> info) throws IOException, JSONException {
        return post("merchantRegister", info);
    }

    /** data: isSuccess. */
    public NetResponse verifyFCode(String fCode) throws IOException, JSONException {
        return post("verifyFCode", Collections.singletonMap("fCode", fCode));
    }

    /** The areas of the type: provinces, each with its cities, each with its districts. */
    public List<AreaInfo> getAreaList(String type) throws IOException, JSONException {
        // A failing code becomes an IOException before the cast, so callers get either the tree or
        // an exception.
        return areas((JSONArray) ok(post("areaList", Collections.singletonMap("type", type))));
    }

    /** data: status, "1" once the face check passed. */
    public NetResponse getFaceStatus() throws IOException, JSONException {
        return post("faceStatus", Collections.<String, String>emptyMap());
    }

    public NetResponse submitFaceStatus(String data, String status) throws IOException, JSONException {
        Map<String, String> form = new HashMap<String, String>();
        form.put("data", data);
        form.put("status", status);
        return post("submitFaceStatus", form);
    }

    /** The banks: [{name, code}]. */
    public JSONArray getBankList() throws IOException, JSONException {
        return (JSONArray) ok(post("bankList", Collections.<String, String>emptyMap()));
    }

    /** The branches of a bank: [name]. */
    public JSONArray getBranchList(String bankCode) throws IOException, JSONException {
        return (JSONArray) ok(post("branchList", Collections.singletonMap("bankCode", bankCode)));
    }

    /** A card payment; data: orderNo, amount, responseCode. */
    public NetResponse pay(Map<String, String> order) throws IOException, JSONException {
        return post("pay", order);
    }

    private static Object ok(NetResponse response) throws IOException {
        // The check also catches a reply with no code, since optString gives "" and "" is not
        // "0000".
        if (!"0000".equals(response.code)) {
            throw new IOException(response.message);
        }
        return response.data;
    }

    private static List<AreaInfo> areas(JSONArray array) throws JSONException {
        List<AreaInfo> areas = new ArrayList<AreaInfo>();
        // optJSONArray gives null when "children" is absent, and the null check then returns an
        // empty list. Leaf areas therefore have an empty list, never null.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject area = array.getJSONObject(i);
            // Recurses one level per nesting. A province holding cities that hold districts builds
            // a three-level tree.
            areas.add(new AreaInfo(area.getString("name"), area.getString("code"),
                    areas(area.optJSONArray("children"))));
        }
        return areas;
    }

    private NetResponse post(String path, Map<String, String> params) throws IOException, JSONException {
        // String.valueOf turns a missing account or token into the text "null" rather than
        // failing.
        FormBody.Builder form = HttpManager.form(params)
                .add("account", String.valueOf(AppConfig.userInfo.account))
                .add("token", String.valueOf(AppConfig.userInfo.token));
        Request request = new Request.Builder().url(ServerAddress.resolve(AppConfig.SERVER + path)).post(form.build()).build();
        Response response = HttpManager.client().newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                // A 404, for example, becomes IOException("HTTP 404"), and the body is not parsed.
                throw new IOException("HTTP " + response.code());
            }
            JSONObject json = new JSONObject(response.body().string());
            NetResponse reply = new NetResponse();
            // A missing code or message becomes "". A missing data becomes null.
            reply.code = json.optString("code");
            reply.message = json.optString("message");
            reply.data = json.opt("data");
            return reply;
        } finally {
            // Runs on every path, including a failed status or a body that is not JSON, so the
            // connection is always released.
            response.close();
        }
    }
}
