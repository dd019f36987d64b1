/*
 * Drives the app's network layer against the local server that TestServer.start resets before each
 * test, through UserRepository.userLogin with an RxSubscribe and through HttpManager's post and
 * get with raw callbacks. Every test stores its outcome in the shared result reference from inside
 * a callback. It then blocks in TestServer.waitFor on answered, which turns true once anything is
 * stored, so a success and an error both end the wait. The assertions check what reached the
 * callback and also what the server recorded, such as its sessions.
 */
package com.raltalia.pay.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.moudle.model.User;
import com.raltalia.pay.moudle.user.api.UserRepository;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * result holds a User, an error message, a Response or an IOException, depending on the test;
     * JUnit builds a new instance per test, so it starts each test empty.
     */
    private StandInServer server;
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() {
        server = TestServer.start();
        // The account every test logs in as or looks up; the login test sends this same password
        // string, and reset leaves the server with no sessions.
        server.accounts.add("13800138000", "encoded-pw", "a@b.cn", null);
    }

    /**
     * Both outcomes go into result, so waitFor stops on either and the test tells them apart by
     * type.
     */
    private RxSubscribe<User> subscriber() {
        return new RxSubscribe<User>() {
            @Override
            protected void _onNext(User user) {
                result.set(user);
            }

            @Override
            protected void _onError(String message) {
                result.set(message);
            }
        };
    }

    private final Callable<Boolean> answered = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return result.get() != null;
        }
    };

    @Test
    public void aRegisteredUserLogsInAndGetsTheirUser() {
        new UserRepository().userLogin("13800138000", "encoded-pw", "device", "PB1001", "", "token-1", subscriber());
        TestServer.waitFor(answered);
        User user = (User) result.get();
        assertEquals("13800138000", user.getUserAccTel());
        assertEquals("01", user.getUserstate());
        // The token passed to userLogin is what the server keeps as the session.
        assertTrue(server.accounts.sessions.contains("token-1"));
    }

    @Test
    public void aWrongPasswordReachesOnErrorWithTheServersMessage() {
        new UserRepository().userLogin("13800138000", "wrong", "device", "PB1001", "", "token-2", subscriber());
        TestServer.waitFor(answered);
        assertEquals("密码错误", result.get());
        // A refused login leaves no session behind.
        assertTrue(server.accounts.sessions.isEmpty());
    }

    @Test
    public void httpManagerDeliversAPostsReplyOnTheMainThread() {
        String userId = (String) server.accounts.byPhone("13800138000").get("UserID");
        // requestSuccess checks that it runs on the main looper, which waitFor idles while it
        // polls, so the callback is delivered during that wait.
        HttpManager.post("http://203.0.113.10:8080/PayServer/rbac/userdata", Collections.singletonMap("UserID", userId),
                new HttpManager.RequestCallback() {
                    @Override
                    public void requestSuccess(String body) {
                        assertEquals(android.os.Looper.getMainLooper(), android.os.Looper.myLooper());
                        result.set(new Gson().fromJson(body, Response.class));
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        result.set(e);
                    }
                });
        TestServer.waitFor(answered);
        Response reply = (Response) result.get();
        assertEquals(1, reply.getCode());
        // The reply's data is expected to carry the phone of the account added in setUp.
        assertTrue(String.valueOf(reply.getData()).contains("13800138000"));
    }

    @Test
    public void aRefusedConnectionReachesRequestFailure() throws IOException {
        int closedPort;
        // Binding port 0 takes a free port from the OS, and closing the socket before the request
        // leaves nothing listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        final AtomicReference<Request> failed = new AtomicReference<>();
        HttpManager.get("http://127.0.0.1:" + closedPort + "/nothing", new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String body) {
                result.set(body);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                failed.set(request);
                result.set(e);
            }
        });
        TestServer.waitFor(answered);
        assertTrue(result.get() instanceof IOException);
        // The port shows that the Request handed to requestFailure is the one that was sent.
        assertEquals(closedPort, failed.get().url().port());
    }
}
