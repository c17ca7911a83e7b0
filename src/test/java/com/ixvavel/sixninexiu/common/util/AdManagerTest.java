/*
 * Tests AdManager.requestAds, which fetches the splash ad list from the BackendServer that
 * Backend.PROPERTY points at. The LoadCallback stores the model on success and the marker "failed"
 * on onFail. A polling await waits for either result. The success test then checks the kept ad,
 * the cached JSON and the recorded request path. The failure test moves every mapped URL under a
 * prefix the backend does not answer.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvavel.sixninexiu.bean.AdvertiseMent;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.event.LoadCallback;
import com.ixvavel.sixninexiu.common.net.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** The splash ad list: served through HttpClient2, kept, cached, and a failure reported. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
    }

    @After
    public void stopBackend() {
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    /**
     * Up to 100 rounds of 50 ms, about 5 s, each sleeping and then idling the main looper. A
     * timeout returns quietly with null, and the asserts that follow catch it.
     */
    private static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void servedAdsAreKeptCachedAndOffered() throws Exception {
        // Resets the stored splash JSON first, so the later getCachedAdJson check shows only what
        // this request stored.
        AppConfig.getInstance().setSplashAdJson("");
        AtomicReference<Object> result = new AtomicReference<>();
        AdManager manager = new AdManager();
        manager.requestAds(new LoadCallback<Object>() {
            @Override public void onSuccess(Object model) { result.set(model); }
            @Override public void onFail() { result.set("failed"); }
        });
        await(result);
        assertNotEquals("failed", result.get());
        AdvertiseMent ad = manager.getRandomAd();
        // The ad with id "11" is the one in the backend's openappad answer, the same one
        // NetworkLayerTest reads.
        assertEquals("11", ad.getId());
        assertTrue(AdManager.getCachedAdJson().contains("welcome.png"));
        // Only the last path segment is compared, because the mapped path carries the host in
        // front of it.
        assertEquals("openappad", server.requests().get(0).path.replaceAll(".*/", ""));
    }

    @Test
    public void aMissingAnswerReportsFailure() throws Exception {
        // Every mapped URL now falls under "/none", where the backend has no answer, so the
        // request fails and onFail stores "failed".
        System.setProperty(Backend.PROPERTY, server.url() + "/none");
        AtomicReference<Object> result = new AtomicReference<>();
        new AdManager().requestAds(new LoadCallback<Object>() {
            @Override public void onSuccess(Object model) { result.set(model); }
            @Override public void onFail() { result.set("failed"); }
        });
        await(result);
        assertEquals("failed", result.get());
    }
}
