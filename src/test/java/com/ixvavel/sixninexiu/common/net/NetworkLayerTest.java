/*
 * Each test starts a BackendServer on a free port that answers from the files under
 * src/test/resources/backend, and points Backend.PROPERTY at it so the app's clients send their
 * requests there. The server is stopped and the property cleared afterwards. Requests go out
 * through HttpClient with NSRequestParams, and through HttpClient2 and NSAsyncHttpClient with
 * loopj RequestParams or NSRequestParams. Their callbacks fill AtomicReferences, and await runs
 * the main looper until those are set. The tests then check the parsed beans or failure codes, and
 * the requests the server recorded in arrival order, which it prints as "METHOD host/path
 * {params}".
 */
package com.ixvavel.sixninexiu.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through the app's clients reach the stand-in backend, and its answers the callbacks. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    /**
     * The two hosts differ, and the host stays visible in each recorded request because
     * Backend.map puts it at the front of the path.
     */
    static final String AD_URL = "https://api.app.example/channel/mobileartist/openappad";
    static final String USER_URL = "https://api.liveapp.example/user/getuserinfo";

    /**
     * User, UserInfo, Ad and AdList are plain field beans that the callbacks' type parameter turns
     * the JSON answers into. Their field names keep the answer's key names, such as pic_url.
     */
    public static class User {
        long uid;
        String nickname;
    }

    public static class UserInfo {
        int code;
        User data;
    }

    public static class Ad {
        String id;
        String pic_url;
    }

    public static class AdList {
        int code;
        List<Ad> data;
    }

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server take any free port. url() then reports the address with that
        // port, and the property must hold it before a client sends anything.
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
    }

    @After
    public void stopBackend() {
        // Clearing the property keeps later tests in the same JVM from aiming at this stopped
        // server.
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    @Test
    public void mapPointsTheAppsHostsAtTheBackendAndLeavesItsOwnUrls() {
        assertEquals(server.url() + "/api.app.example/a/b?x=1", Backend.map("https://api.app.example/a/b?x=1"));
        assertEquals(server.url() + "/a.png", Backend.map(server.url() + "/a.png"));
        System.clearProperty(Backend.PROPERTY);
        assertEquals("https://api.app.example/a", Backend.map("https://api.app.example/a"));
    }

    @Test
    public void httpClientGetReachesBackendAndOnSuccess() {
        AtomicReference<UserInfo> answer = new AtomicReference<>();
        NSRequestParams params = new NSRequestParams();
        // The parameter shows up in the recorded request as {uid=10001}.
        params.put("uid", 10001);
        HttpClient.getInstance().get(USER_URL, params, new ResponseCallback<UserInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, UserInfo bean) {
                answer.set(bean);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
        // The callback arrives later on the main looper, so without this wait answer would still
        // be null at the asserts.
        await(() -> answer.get() != null);
        assertEquals(200, answer.get().code);
        assertEquals("Tester", answer.get().data.nickname);
        // Every test gets a new server, so index 0 is this test's only request.
        assertEquals("GET api.liveapp.example/user/getuserinfo {uid=10001}", server.requests().get(0).toString());
    }

    @Test
    public void httpClient2AndNSAsyncHttpClientPostReachBackendAndOnSuccess() {
        AtomicReference<AdList> viaClient2 = new AtomicReference<>();
        AtomicReference<AdList> viaNSAsync = new AtomicReference<>();
        RequestParams params = new RequestParams();
        params.put("high", 1920);
        params.put("width", 1080);
        // Each post is awaited before the next starts, which fixes the order the server records
        // them: index 0 is HttpClient2 with both parameters, index 1 is NSAsyncHttpClient with
        // none.
        HttpClient2.getInstance().post(AD_URL, params, new AdHandler(viaClient2));
        await(() -> viaClient2.get() != null);
        // NSAsyncHttpClient.request with empty params is recorded as a POST, as the last assert
        // shows.
        NSAsyncHttpClient.getInstance().request(AD_URL, new NSRequestParams(), new AdHandler(viaNSAsync));
        await(() -> viaNSAsync.get() != null);

        assertEquals(200, viaClient2.get().code);
        assertEquals("https://img.cdn.example/splash/welcome.png", viaClient2.get().data.get(0).pic_url);
        assertEquals("11", viaNSAsync.get().data.get(0).id);
        assertEquals("POST api.app.example/channel/mobileartist/openappad {high=1920, width=1080}", server.requests().get(0).toString());
        assertEquals("POST api.app.example/channel/mobileartist/openappad {}", server.requests().get(1).toString());
    }

    @Test
    public void non200StatusReachesOnFailure() {
        AtomicReference<Integer> okhttp = new AtomicReference<>();
        AtomicReference<Integer> loopj = new AtomicReference<>();
        // The backend has no answer for this path, so both clients report HTTP 404 to onFailure.
        // Null params are accepted here.
        HttpClient.getInstance().request("https://api.liveapp.example/no/such/path", null, new Failure(okhttp));
        // The answer reference is null because only onFailure is expected to run. That override
        // stores the status.
        HttpClient2.getInstance().get("https://api.liveapp.example/no/such/path", null, new AdHandler(null) {
            @Override
            public void onFailure(int statusCode, String msg) {
                loopj.set(statusCode);
            }
        });
        await(() -> okhttp.get() != null && loopj.get() != null);
        assertEquals(404, (int) okhttp.get());
        assertEquals(404, (int) loopj.get());
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        int closedPort;
        // Binding a ServerSocket to port 0 and closing it at once yields a port with nothing
        // listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(Backend.PROPERTY, "http://localhost:" + closedPort);
        AtomicReference<Integer> okhttp = new AtomicReference<>();
        AtomicReference<Integer> loopj = new AtomicReference<>();
        HttpClient.getInstance().get(USER_URL, null, new Failure(okhttp));
        HttpClient2.getInstance().post(AD_URL, new AdHandler(null) {
            @Override
            public void onFailure(int statusCode, String msg) {
                loopj.set(statusCode);
            }
        });
        await(() -> okhttp.get() != null && loopj.get() != null);
        // The two clients report a request that got no response differently: HttpClient gives -1
        // and HttpClient2 gives 0.
        assertEquals(-1, (int) okhttp.get());
        assertEquals(0, (int) loopj.get());
        // Nothing reached the running server, since the property now names the closed port.
        assertTrue(server.requests().isEmpty());
    }

    /**
     * AdHandler is the JsonResponseHandler for HttpClient2 and NSAsyncHttpClient. On success it
     * stores the parsed AdList. On failure it does nothing, so a failed request leaves the
     * reference null and await ends on its 10 s assertion.
     */
    static class AdHandler extends JsonResponseHandler<AdList> {
        final AtomicReference<AdList> answer;

        AdHandler(AtomicReference<AdList> answer) {
            this.answer = answer;
        }

        @Override
        public void onSuccess(int statusCode, String responseString, AdList bean) {
            answer.set(bean);
        }

        @Override
        public void onFailure(int statusCode, String msg) {
        }
    }

    /**
     * Failure is the JsonResponseCallback for HttpClient. It records only the failure status, so a
     * success leaves it null and await times out.
     */
    static class Failure extends JsonResponseCallback<UserInfo> {
        final AtomicReference<Integer> status;

        Failure(AtomicReference<Integer> status) {
            this.status = status;
        }

        @Override
        public void onSuccess(int statusCode, String responseString, UserInfo bean) {
        }

        @Override
        public void onFailure(int statusCode, String msg) {
            status.set(statusCode);
        }
    }

    /** Runs the main looper (where both clients deliver) until done holds, 10 s at most. */
    static void await(java.util.function.BooleanSupplier done) {
        // Each round idles the main looper, which runs posted callbacks, then yields so the
        // clients' network threads can move. The final assert fails with a message if the 10 s
        // deadline passed with done still false.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no callback in 10 s", done.getAsBoolean());
    }
}
