package com.raltalia.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.http.ServerAddress;
import com.raltalia.pay.common.user.UserPrefs;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import standin.StandInServer;

/** The stand-in server, in this process on a free port, with the setting pointed at it. */
public final class TestServer {
    private static StandInServer server;

    private TestServer() {
    }

    /** The server with empty state. */
    public static StandInServer start() {
        if (server == null) {
            try {
                server = new StandInServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + server.port());
        }
        server.reset();
        return server;
    }

    /** A user on the server, logged in on this device as the login screen would save them. */
    public static Map<String, Object> loggedIn(String phone, String state) {
        Map<String, Object> user = server.accounts.add(phone, "secret", "a@b.cn", null);
        user.put("Userstate", state);
        UserPrefs.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), (String) user.get("UserID"),
                state, phone, (String) user.get("UserGradeCont"), (String) user.get("UserGradeCode"), "", "0", "token");
        return user;
    }

    /** Posts a form (names and values in turn) as the app or a page does, and gives the reply's body. */
    public static String post(String url, String... fields) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        final Object[] reply = new Object[1];
        HttpManager.post(url, form, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                reply[0] = e;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        if (reply[0] instanceof IOException) {
            throw new AssertionError(reply[0]);
        }
        return (String) reply[0];
    }

    /** The key the server stores an upload under, from the image URL the app made of it. */
    public static String uploadKey(Object url) {
        return String.valueOf(url).replace("http://img.example/", "");
    }

    /**
     * Runs the main looper until the condition holds: replies come from other threads. A condition
     * on the server's state holds a moment before the app has read the reply, so the looper runs
     * a little longer.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int i = 0; i < 5; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
