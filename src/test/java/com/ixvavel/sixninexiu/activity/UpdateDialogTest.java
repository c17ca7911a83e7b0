/*
 * Checks the update dialog against a copy of the sample backend whose version answer names 5.1.0.
 * Setup copies the sample data into a temporary folder, rewrites the version answer there and
 * serves the copy. It also stores the settings that make the main tab's startup chain begin with
 * the update check. The test asks from Settings, ignores the version in the dialog and then opens
 * the main tab. The server's request log must show the chain went on past the version check, and
 * no update dialog may be left showing. Asking again from Settings still shows the dialog.
 * Teardown undoes the process-wide settings the test changed.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.anchor.AnchorInfoHolder;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Stream;

import backend.BackendServer;

/** The update check: a newer version's answer shows the update dialog; a version ignored there is not offered at the start, only on 检查更新. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The sample data, with an answer naming a version newer than the installed 5.0.4.
        Path from = new File("src/test/resources/backend").toPath();
        // A fresh copy per test, so rewriting the version answer leaves the shared sample data
        // unchanged for other tests.
        Path data = folder.newFolder().toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk visits each directory before its entries, so every directory is created
            // before files are copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to);
                }
            }
        }
        // Written after the copy, replacing the copied answer with version 5.1.0 and forceUpdate
        // false.
        Files.write(data.resolve("api.liveshow.example/common/appVersion.json"), ("{\"code\":200,\"message\":\"ok\",\"data\":"
                + "{\"version\":\"5.1.0\",\"app_version\":\"5.1.0\",\"app_size\":36,\"content\":\"语音房上新\",\"forceUpdate\":false}}").getBytes("UTF-8"));
        server = new BackendServer(data.toFile(), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        ShadowChoreographer.setPaused(true);
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // Today's teen-mode notice already read: the main tab's startup chain begins with the update check.
        AppConfig.getInstance().setTeensModelDay(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        // This static holder outlives a test, so it is cleared so that no anchor from an earlier
        // test carries over.
        AnchorInfoHolder.anchor = null;
        // The ignored version is process-wide; it starts empty so that only the ignore tapped in
        // this test is in force.
        NineShowApplication.setIgnoredVersion("");
        StartApp.signIn(10001, "tester", "t-10001");
    }

    @After
    public void tearDown() {
        // Process-wide: the main tab's startup chain turned the new-user gift bag off.
        EggSwitchConfig.effectProvider.setGiftBagEnabled(true);
        NineShowApplication.setIgnoredVersion("");
        AppConfig.getInstance().setTeensModelDay("");
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    private static Dialog checkForUpdate() throws InterruptedException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waits for the settings page's startup work to finish before the tap.
        settle(500);
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        settings.findViewById(R.id.layout_check_update).performClick();
        settle(2000);
        // The last dialog shown must still be open, which means the check's answer produced a
        // visible dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndOneIgnoredThereIsOfferedOnlyOnAsking() throws Exception {
        Dialog dialog = checkForUpdate();
        assertEquals("新版本：5.1.0", ((TextView) dialog.findViewById(R.id.tv_latest_vercode)).getText().toString());
        assertEquals("语音房上新", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        // Ignores this version, then closes the dialog with its cancel button.
        dialog.findViewById(R.id.ll_ignore_view).performClick();
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertFalse(dialog.isShowing());

        Robolectric.buildActivity(MainTabActivity.class).setup();
        settle(3000);
        boolean asked = false;
        boolean chainWentOn = false;
        // The log is read in request order, so chainWentOn becomes true only for a checkAuth
        // request logged after an appVersion request. For example, the sequence appVersion then
        // checkAuth passes, but checkAuth alone, or checkAuth logged before appVersion, does not.
        for (BackendServer.Request request : server.requests()) {
            asked |= "/common/appVersion".equals(request.path);
            chainWentOn |= asked && "/activity/activity_olduserRecallV3/checkAuth".equals(request.path);
        }
        assertTrue(chainWentOn);
        // Any dialog still showing must lack the version field, so the ignored version was not
        // offered when the main tab started.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && shown.findViewById(R.id.tv_latest_vercode) != null);
        }

        // Asking from Settings offers the ignored version again.
        assertNotNull(checkForUpdate().findViewById(R.id.tv_latest_vercode));
    }
}
