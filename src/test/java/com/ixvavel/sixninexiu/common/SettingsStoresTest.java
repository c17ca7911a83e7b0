/*
 * Checks three stored settings: the once-a-day open check, which children mode turns off, the set
 * of flower uids, and string lists kept in ConfigPrefs. The app context is set once before any
 * test, because every test goes through these stores.
 */
package com.ixvavel.sixninexiu.common;

import static org.junit.Assert.*;


import org.robolectric.RuntimeEnvironment;

import com.ixvavel.sixninexiu.AppGlobals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** The settings stores keep each value under the key their readers use. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoresTest {

    @BeforeClass
    public static void context() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void dailyOpenIsTrueOncePerDayAndNeverInChildrenMode() {
        // With no stored day, the first check outside children mode comes back true and the second
        // one that day comes back false.
        AppConfig.getInstance().setTeensModelDay("");
        AppConfig.getInstance().setChildrenModle(true);
        assertFalse(new DailyOpenChecker().isFirstOpenToday());
        AppConfig.getInstance().setChildrenModle(false);
        assertTrue(new DailyOpenChecker().isFirstOpenToday());
        assertFalse(new DailyOpenChecker().isFirstOpenToday());
    }

    @Test
    public void flowerUidsAreAddedOnce() {
        AppConfig.getInstance().addFlowerUid("7");
        AppConfig.getInstance().addFlowerUid("8");
        // Adding "7" a second time leaves the set as {7, 8}.
        AppConfig.getInstance().addFlowerUid("7");
        assertEquals(new HashSet<>(Arrays.asList("7", "8")), AppConfig.getInstance().getFlowerUids());
    }

    @Test
    public void listsComeBackFromTheConfigStore() {
        ConfigPrefs.getInstance().saveList("words", new ArrayList<>(Arrays.asList("hi", "hello")));
        assertEquals(Arrays.asList("hi", "hello"), ConfigPrefs.getInstance().loadArrayList("words"));
        // A key that was never saved loads as null, not as an empty list.
        assertNull(ConfigPrefs.getInstance().loadArrayList("none"));
    }
}
