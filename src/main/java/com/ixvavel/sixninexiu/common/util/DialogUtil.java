/*
 * Mostly forwards toast, login-tip, room-entry, badge-resource and level-icon calls to
 * RoomNavigator under this class's names. downloadImage alone does its own work: it streams a url
 * over HttpURLConnection into a file, reusing a file already on disk unless told to overwrite.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.common.net.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The shared helper under this name: RoomNavigator does the work; downloadImage is its own.
 */
public class DialogUtil {
    /**
     * Both message methods show the same toast.
     */
    public static void showMessage(String text) { RoomNavigator.showToast(text); }
    public static void showToast(String text) { RoomNavigator.showToast(text); }
    public static void showLoginTip(Activity activity, String message) { RoomNavigator.showLoginTip(activity, message); }
    public static void enterRoom(Context context, int roomType, String rid, int isPlay, String nickname) { RoomNavigator.enterRoom(context, roomType, rid, isPlay, nickname); }
    public static HtmlUserInfo getHtmlUserInfo(String roomId) { return RoomNavigator.buildHtmlUserInfo(roomId); }
    public static int getGuardBadgeRes(long guardId, int guardLevel) { return RoomNavigator.getGuardBadgeRes(guardId, guardLevel); }
    public static int getCreditLevelRes(int level) { return RoomNavigator.getCreditLevelRes(level); }
    public static Bitmap getWealthLevelBitmap(Context context, int level, String uid) { return RoomNavigator.getWealthBadgeBitmap(context, level, uid); }
    public static int getGradeBadgeRes(int dan, int grade, int star) { return RoomNavigator.getDanBadgeRes(dan, grade, star); }
    public static int getLoveBadgeBackground(int loveLevel, int style, boolean leader, int tagStyle) { return RoomNavigator.getLoveBadgeRes(loveLevel, style, leader, tagStyle); }
    public static long parseLong(String text) { return RoomNavigator.stringToLong(text); }
    public static void setLevelIcon(String level, ImageView view) { RoomNavigator.loadLevelIcon(level, view); }
    public static File getCacheDir(Context context) { return RoomNavigator.getImageCacheDir(context); }

    /**
     * Fetches the url into dir/name (not on the main thread); an existing file is kept unless
     * overwrite. Returns the file, or null when the fetch failed.
     */
    public static File downloadImage(File dir, String url, String name, boolean overwrite) {
        // With overwrite false an existing dir/name is returned without any network call, even if
        // that file is empty.
        File file = new File(dir, name);
        if (file.exists() && !overwrite) {
            return file;
        }
        dir.mkdirs();
        HttpURLConnection connection = null;
        try {
            // The url passes through Backend.map before the connection opens.
            connection = (HttpURLConnection) new URL(Backend.map(url)).openConnection();
            // Any status other than 200 returns null before the file is opened, so no new empty
            // file is left behind.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            // try-with-resources closes both streams before the file is returned or the catch
            // runs.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            LogUtil.e("DialogUtil", "downloadImage " + url + ": " + e);
            // Deleting on any exception keeps a half-written file from being returned later by the
            // exists check above.
            file.delete();
            return null;
        } finally {
            // Disconnect runs on every path, including the early null return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
