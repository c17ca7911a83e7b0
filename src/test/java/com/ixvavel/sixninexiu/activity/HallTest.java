/*
 * Drives the main tab's hall against a BackendServer that serves the files under
 * src/test/resources/backend and records each request it gets. Each test signs in, fetches the
 * home tags and builds MainTabActivity. It then switches ViewPager pages, clicks views or calls
 * methods by reflection, and checks the screens and the recorded paths and parameters. The
 * configuration these tests change is static and process-wide, so setUp sets it and tearDown
 * restores it. With frames paused, only settle moves the looper on, in 100 ms steps.
 */
package com.ixvavel.sixninexiu.activity;

import static com.ixvavel.sixninexiu.StartApp.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.StartApp;
import com.ixvavel.sixninexiu.activity.anchorlist.AnchorListActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.CityBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.HomeHotHelper;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The home hall: the friend page's 更多 opens the anchor list (page by page); the nearby page asks for the location. */
@RunWith(RobolectricTestRunner.class)
public class HallTest {
    /**
     * Started fresh in each setUp; its requests() list is what friendAnchorPages and nearbyCityIds
     * read.
     */
    private BackendServer server;
    /**
     * Kept as a field so pickCity can pause and resume the main tab around the city picker.
     */
    private ActivityController<MainTabActivity> mainTab;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = new BackendServer(new File("src/test/resources/backend"), 0).start();
        // The app takes the server's address from this system property; tearDown clears it before
        // stopping the server.
        System.setProperty(Backend.PROPERTY, server.url());
        AppConfig.getInstance().setChildrenModle(false);
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        // Set to 0 here and again before every click the tests make, so each click starts from a
        // lastClickTime of 0.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        // Saves account 10001 before any screen is built, so the main tab starts signed in.
        StartApp.signIn(10001, "tester", "t-10001");
    }

    @After
    public void tearDown() {
        // Process-wide: the main tab's startup chain showed today's teen notice and turned the new-user gift bag off.
        AppConfig.getInstance().setTeensModelDay("");
        EggSwitchConfig.effectProvider.setGiftBagEnabled(true);
        // The city picks in the nearby test change these; the next test expects the title 附近
        // again.
        NineShowApplication.currentCity = "";
        NineShowApplication.cityChanged = false;
        AppConfig.getInstance().setNeary("附近");
        System.clearProperty(Backend.PROPERTY);
        server.stop();
    }

    /** The main tab as the splash leaves it: the hall's tags fetched first. */
    private MainTabActivity openMainTab() throws Exception {
        // Called with both arguments null; settling for a second lets its answer arrive before the
        // main tab is built.
        HomeHotHelper.INSTANCE.fetchHomeTags(null, null);
        settle(1000);
        // setup takes the activity through create, start and resume; two seconds then let the
        // startup requests answer.
        mainTab = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = mainTab.get();
        settle(2000);
        return main;
    }

    /** Lays the screen out (frames are paused: the app's endless animations would keep the looper busy). */
    private static void layOut(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 pixel specs give the decor and its pages real sizes without a frame.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The pages of the friend anchors asked so far. */
    private List<String> friendAnchorPages() {
        List<String> pages = new ArrayList<>();
        for (BackendServer.Request request : server.requests()) {
            // Pages keep the server's request order; a request without a type parameter is
            // skipped, since null never equals "20".
            if (request.path.equals("/v2/main/getSingleType") && "20".equals(request.params.get("type"))) {
                pages.add(request.params.get("page"));
            }
        }
        return pages;
    }

    @Test
    public void theFriendPagesMoreOpensTheAnchorListWhichLoadsPageByPage() throws Exception {
        MainTabActivity main = openMainTab();
        ViewPager hall = main.findViewById(R.id.moretab_viewPager);
        // Page 0 of the hall is the friend page.
        hall.setCurrentItem(0);
        settle(1500);
        layOut(main);
        View more = main.getWindow().getDecorView().findViewById(R.id.tv_today_more);
        assertNotNull("the friend page shows the day's recommended anchors", more);
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        more.performClick();
        Intent next;
        Intent anchorList = null;
        // Drains every start the app has recorded, from startup as well as from the click, and
        // keeps the last one aimed at AnchorListActivity.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (AnchorListActivity.class.getName().equals(next.getComponent().getClassName())) {
                anchorList = next;
            }
        }
        assertNotNull(anchorList);
        AnchorListActivity page = Robolectric.buildActivity(AnchorListActivity.class, anchorList).setup().get();
        settle(1000);
        RecyclerView list = page.findViewById(R.id.rv_anchor_list);
        int first = list.getAdapter().getItemCount();
        assertTrue(first > 0);
        // Opening the list asks for page 0 only.
        assertEquals(Arrays.asList("0"), friendAnchorPages());
        // Calls the onLoadMore declared on PtrFrameLayout directly on the list's layout, by
        // reflection, with no gesture.
        ReflectionHelpers.callInstanceMethod(PtrFrameLayout.class, page.findViewById(R.id.ptr_anchor_list), "onLoadMore");
        settle(1000);
        assertEquals(Arrays.asList("0", "1"), friendAnchorPages());
        // Page 1 adds as many items as page 0 had: with 10 at first, the list would hold 20.
        assertEquals(2 * first, list.getAdapter().getItemCount());
    }

    @Test
    public void theNearbyPageAsksForTheLocation() throws Exception {
        // Reset so that the 1 asserted below comes from this run.
        NineShowApplication.permissionGranted = 0;
        MainTabActivity main = openMainTab();
        // Granted after the main tab has started but before the nearby page, page 2, is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ViewPager hall = main.findViewById(R.id.moretab_viewPager);
        hall.setCurrentItem(2);
        settle(500);
        assertEquals(1, NineShowApplication.permissionGranted);
    }

    /** Taps the nearby page's city title, picks the city in the picker that opens, and comes back to the page. */
    private TextView pickCity(MainTabActivity main, String city) throws Exception {
        // Read from the main tab's decor; its text is the current city.
        TextView title = main.getWindow().getDecorView().findViewById(R.id.right_tv);
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        title.performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DynamicSelectedCityActivity.class.getName(), picker.getComponent().getClassName());
        // Paused while the picker is in front and resumed once it has finished, as the system
        // would.
        mainTab.pause();
        DynamicSelectedCityActivity page = Robolectric.buildActivity(DynamicSelectedCityActivity.class, picker).setup().get();
        settle(300);
        ListView list = page.findViewById(R.id.lv_city_list);
        int position = 0;
        // Walks the adapter until a CityBean is named city; the city must be in the list.
        while (!((CityBean) list.getAdapter().getItem(position)).getName().equals(city)) {
            position++;
        }
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        // No item view is passed, and the position doubles as the id.
        list.performItemClick(null, position, position);
        // A pick finishes the picker straight away, before any settling.
        assertTrue(page.isFinishing());
        settle(500);
        // The title and the latest nearby request are read only after this resume.
        mainTab.resume();
        settle(300);
        return title;
    }

    /** The ids the nearby list was asked with, in order. */
    private List<String> nearbyCityIds() {
        List<String> ids = new ArrayList<>();
        for (BackendServer.Request request : server.requests()) {
            if (request.path.equals("/channel/main/city")) {
                ids.add(request.params.get("id"));
            }
        }
        return ids;
    }

    @Test
    public void theNearbyPagesCityTitleOpensThePickerAndTheListFollowsThePickedCity() throws Exception {
        MainTabActivity main = openMainTab();
        ViewPager hall = main.findViewById(R.id.moretab_viewPager);
        hall.setCurrentItem(2);
        settle(500);
        layOut(main);
        assertEquals("附近", ((TextView) main.getWindow().getDecorView().findViewById(R.id.right_tv)).getText().toString());
        // Requests made so far by opening the page, so that the three picks can be counted.
        int asked = nearbyCityIds().size();

        assertEquals("上海", pickCity(main, "上海").getText().toString());
        // 上海 asks for the list with id 21.
        assertEquals("21", nearbyCityIds().get(nearbyCityIds().size() - 1));
        assertEquals("杭州", pickCity(main, "杭州").getText().toString());
        // 杭州 asks with id 9.
        assertEquals("9", nearbyCityIds().get(nearbyCityIds().size() - 1));
        // 附近 asks for the location's list again.
        assertEquals("附近", pickCity(main, "附近").getText().toString());
        assertEquals("0", nearbyCityIds().get(nearbyCityIds().size() - 1));
        // Each pick sends exactly one request: asked + 3 after three picks.
        assertEquals(asked + 3, nearbyCityIds().size());
    }
}
