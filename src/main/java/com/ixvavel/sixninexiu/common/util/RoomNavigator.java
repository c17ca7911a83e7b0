/*
 * Static helpers shared by the app's screens: toasts, dialogs, entering a live room, login and
 * logout, number and time formatting, level and badge icons, plus small file, network and view
 * utilities. Most names are thin overloads that forward to one body per group (showConfirmDialog,
 * createLoadingDialog, openAnchorRoom, openLogin, formatCount, stringToLong, levelRes), so a
 * change of behaviour belongs in that body. Shared state is small: lastAnchor, set on each room
 * entry and read to re-enter after login; chatPaused; and the lazily parsed city list. Much of the
 * rest reads AppGlobals for the app context, the current user and the activity held in
 * AppGlobals.instance.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.CityBean;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.common.util.anchor.AnchorInfoHolder;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's shared helper: toasts, dialogs, entering a live room, the login screen, number and
 * time formatting, level and badge icons. Each group has one body; the other names call it.
 * Screens not yet in the build (the login screens) are started by class name.
 */
public class RoomNavigator {
    public static final String LOGIN_ACTIVITY = "com.ixvavel.sixninexiu.login.LoginEntryActivity";
    public static final String MAIN_ACTIVITY = "com.ixvavel.sixninexiu.activity.MainTabActivity";
    public static final String USER_PAGE_ACTIVITY = "com.ixvavel.sixninexiu.activity.PersonalInforActivity";

    /** Confirm / cancel of the confirm and input dialogs; confirm gets the typed text ("" for none). */
    public interface DialogCallback {
        void confirm(String content);

        /**
         * Runs only for the negative button. Closing a cancelable dialog with the back key or an
         * outside tap does not call it.
         */
        void cancle();
    }

    /** The row or button chosen in a select dialog, counted from 1 (the message row is 1). */
    public interface SelectCallback {
        void onSelect(int which);
    }

    /** Drops emoji (surrogate pairs and symbol characters) from typed text. */
    public static class EmojiInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            // Only the inserted range start..end is examined; dest is ignored, so text already in
            // the field is never changed.
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Both halves of a surrogate pair are dropped, so every character outside the
                // Basic Multilingual Plane goes. OTHER_SYMBOL also removes single-char symbols.
                if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                    dropped = true;
                } else {
                    kept.append(c);
                }
            }
            // Under the InputFilter contract, null keeps the typed text as is and a returned
            // string replaces it. For example, typing "a", an emoji and "b" returns "ab". The
            // replacement is a plain String, so spans on the source are lost.
            return dropped ? kept.toString() : null;
        }
    }

    /** The anchor of the last room entered; enterRoom(Activity, boolean) goes back to it. */
    private static AnchorInfo lastAnchor;
    /**
     * Written through setChatPaused and read through isChatPaused. Being static, it keeps its
     * value across rooms until it is set again.
     */
    private static boolean chatPaused;

    // ---- toasts ----

    public static void showToast(Context context, String text) { ToastUtil2.show(context, text); }
    /**
     * Every toast name in this group ends in ToastUtil2.show. The one-argument names use
     * AppGlobals.appContext, so they need no activity.
     */
    public static void showToast(String text) { showToast(AppGlobals.appContext, text); }
    public static void toast(String text) { showToast(text); }
    public static void showMessage(String text) { showToast(text); }
    public static void showTip(String text) { showToast(text); }
    public static void showTip(Context context, String text) { showToast(context, text); }
    public static void showTips(Context context, String text) { showToast(context, text); }
    public static void showNotice(String text) { showToast(text); }
    public static void showError(String text) { showToast(text); }

    // ---- dialogs ----

    /** Message with confirm / cancel; confirm calls callback.confirm(""), cancel callback.cancle(). */
    public static AlertDialog showConfirmDialog(Context context, String confirmText, String cancelText, String message,
                                                int type, boolean cancelable, DialogCallback callback) {
        // Returns null and shows nothing when there is no context or the activity is finishing,
        // since adding a window for a finishing activity can throw BadTokenException. Callers must
        // allow for a null return.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        // Tapping either button also closes the dialog. A null callback leaves both buttons as
        // plain close buttons.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, (d, which) -> {
                    if (callback != null) callback.confirm("");
                })
                .setNegativeButton(cancelText, (d, which) -> {
                    if (callback != null) callback.cancle();
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Labels the buttons with the confirm and Cancel string resources and makes the dialog
     * cancelable.
     */
    public static AlertDialog showConfirmDialog(Context context, String message, int type, DialogCallback callback) {
        return showConfirmDialog(context, context.getString(R.string.confirm), context.getString(R.string.Cancel), message, type, true, callback);
    }
    /**
     * This overload and the following ones up to showOptionDialog all forward to the
     * seven-argument body. Where cancelable is not passed, it is true.
     */
    public static AlertDialog showConfirmDialog(Context context, String confirmText, String cancelText, String message, int type, DialogCallback callback) {
        return showConfirmDialog(context, confirmText, cancelText, message, type, true, callback);
    }
    public static AlertDialog showConfirmDialog(Context context, String confirmText, String cancelText, String message, int type, int style, boolean cancelable, DialogCallback callback) {
        return showConfirmDialog(context, confirmText, cancelText, message, type, cancelable, callback);
    }
    public static AlertDialog showDialog(Context context, String confirmText, String cancelText, String message, int type, boolean cancelable, DialogCallback callback) {
        return showConfirmDialog(context, confirmText, cancelText, message, type, cancelable, callback);
    }
    public static AlertDialog showOptionDialog(Context context, String confirmText, String cancelText, String message, int type, int style, boolean cancelable, DialogCallback callback) {
        return showConfirmDialog(context, confirmText, cancelText, message, type, cancelable, callback);
    }

    /** Message with confirm / cancel buttons reporting 1 (confirm) or 0 (cancel). */
    public static AlertDialog showConfirmDialog(Context context, String message, String confirmText, String cancelText, SelectCallback callback) {
        // Maps the positive button to onSelect(1) and the negative button to onSelect(0), passing
        // type 1 and cancelable true. callback must be non-null, because the wrapper calls it
        // without a check.
        return showConfirmDialog(context, confirmText, cancelText, message, 1, true, new DialogCallback() {
            @Override
            public void confirm(String content) { callback.onSelect(1); }

            @Override
            public void cancle() { callback.onSelect(0); }
        });
    }

    /**
     * A list of three rows: the message (in firstColor), the choice (in secondColor) and cancel.
     * The callback gets the tapped row counted from 1, so the choice is 2.
     */
    public static AlertDialog showSelectDialog(Activity activity, String message, String choice, String cancel,
                                               int firstColor, int secondColor, SelectCallback callback) {
        // Returns null without showing anything for a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Only the first two rows are colored; the cancel row stays plain text. colored turns a
        // null message or choice into an empty row.
        CharSequence[] rows = {colored(activity, message, firstColor), colored(activity, choice, secondColor), cancel};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(rows, (d, which) -> {
                    // which is the 0-based row, so message gives 1, choice gives 2 and cancel
                    // gives 3. A tap on any row, the message row included, reports it and closes
                    // the list.
                    if (callback != null) callback.onSelect(which + 1);
                })
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showExitDialog(Activity activity, String message, String choice, String cancel, int firstColor, int secondColor, SelectCallback callback) {
        return showSelectDialog(activity, message, choice, cancel, firstColor, secondColor, callback);
    }
    public static AlertDialog showTipDialog(Activity activity, String message, String choice, String cancel, int firstColor, int secondColor, SelectCallback callback) {
        return showSelectDialog(activity, message, choice, cancel, firstColor, secondColor, callback);
    }

    /**
     * colorRes is a color resource id resolved through getColor, not an ARGB value; an id that
     * does not exist throws Resources.NotFoundException.
     */
    private static CharSequence colored(Context context, String text, int colorRes) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        s.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** A login prompt: the message with a login button that opens the login screen. */
    public static AlertDialog showLoginDialog(Activity activity, String message) {
        // Returns null without showing anything for a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // The login button calls openLogin with from 0. Cancel has no listener and only closes the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(activity.getString(R.string.confirm), (d, which) -> openLogin(activity, 0))
                .setNegativeButton(activity.getString(R.string.Cancel), null)
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showLoginTip(Activity activity, String message) { return showLoginDialog(activity, message); }
    public static AlertDialog showMessageDialog(Activity activity, String message) { return showLoginDialog(activity, message); }
    /**
     * Despite its name, this overload shows no dialog; it opens the login screen directly with
     * from.
     */
    public static void showLoginDialog(Activity activity, int from) { openLogin(activity, from); }

    /** A dialog with one action row; a tap runs the listener and closes it. */
    public static AlertDialog showDialog(Activity activity, View.OnClickListener listener) {
        // The single row shows the confirm text. A tap calls listener.onClick with a null view, so
        // the listener must not use its argument. Choosing a row also closes the dialog.
        AlertDialog[] holder = new AlertDialog[1];
        holder[0] = new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(R.string.confirm)}, (d, which) -> listener.onClick(null))
                .setNegativeButton(activity.getString(R.string.Cancel), null)
                .create();
        holder[0].show();
        return holder[0];
    }

    /** A loading dialog with the text; the caller shows it when it is needed. */
    public static Dialog createLoadingDialog(Context context, String text, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCancelable(cancelable);
        // Outside taps never close the dialog, even when cancelable lets the back key do so.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Every name from here to showLoading, the "show" ones included, returns the same unshown
     * dialog.
     */
    public static Dialog createProgressDialog(Context context, String text, boolean cancelable) { return createLoadingDialog(context, text, cancelable); }
    public static Dialog createThirdPartyDialog(Context context, String text, boolean cancelable) { return createLoadingDialog(context, text, cancelable); }
    public static Dialog showLoadingDialog(Context context, String text, boolean cancelable) { return createLoadingDialog(context, text, cancelable); }
    public static Dialog showLoading(Context context, String text, boolean cancelable) { return createLoadingDialog(context, text, cancelable); }

    /** Shows the badge images (their URLs) in a dialog, one under another. */
    public static void showBadgeDialog(List<String> urls) {
        // Uses the activity in AppGlobals.instance rather than a parameter. Nothing is shown when
        // that activity is null or finishing, or when urls is null or empty.
        Activity activity = AppGlobals.instance;
        if (activity == null || activity.isFinishing() || urls == null || urls.isEmpty()) {
            return;
        }
        android.widget.LinearLayout list = new android.widget.LinearLayout(activity);
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        for (String url : urls) {
            ImageView image = new ImageView(activity);
            // Each image fills the width and is 80 dp tall, and is loaded through ImageLoader. The
            // dialog is not returned; its one button only closes it.
            list.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ClickUtil.dip2px(activity, 80)));
            ImageLoader.loadImage(activity, url, image);
        }
        new AlertDialog.Builder(activity).setView(list).setPositiveButton(activity.getString(R.string.confirm), null).show();
    }

    public static void showRatingDialog(Activity activity) {
        // With a null callback, both buttons only close the dialog.
        showConfirmDialog(activity, activity.getString(R.string.confirm), activity.getString(R.string.Cancel),
                "喜欢我们的应用吗？给个好评吧", 1, true, null);
    }
    public static void showBecomeAnchorTip(Activity activity) { showToast(activity, "您还不是主播，请联系客服申请"); }
    public static void showOldUserTip(Activity activity) { showToast(activity, "您已领取过回归奖励"); }

    /** Shows how long until the given time (seconds) runs out, as days or hours. */
    public static void showOutTime(TextView view, long outTime) {
        // outTime is in epoch seconds; the current time in milliseconds is cut to seconds before
        // subtracting.
        long left = outTime - System.currentTimeMillis() / 1000;
        // From 86400 s up it shows whole days, otherwise whole hours with a minimum of 1, and both
        // round down. 90000 s gives 1 day, 172799 s still gives 1 day, 1800 s gives 1 hour, and 0
        // or less clears the text.
        view.setText(left <= 0 ? "" : left >= 86400 ? (left / 86400) + "天" : Math.max(1, left / 3600) + "小时");
    }

    // ---- entering a live room ----

    /** Starts the live room activity on the anchor's room: fragment class and "bundle" extras. */
    public static void openAnchorRoom(Context context, AnchorInfo anchor) {
        // A null context or anchor starts nothing and leaves lastAnchor as it was.
        if (context == null || anchor == null) {
            return;
        }
        // Stored before the activity starts, so enterRoom(Activity, boolean) can later reopen this
        // same room.
        lastAnchor = anchor;
        // Compares references, so only the very object held by AnchorInfoHolder clears it; an
        // equal copy does not.
        if (anchor == AnchorInfoHolder.anchor) {
            // The anchor picked at start is opened once, not on every return to the main tab.
            AnchorInfoHolder.anchor = null;
        }
        // Marks the app as inside a room. isInLiveRoom, isLoginPending and isLoginTracked all
        // report this flag, and nothing in this class resets it.
        ActivityUtils.isInRoom = true;
        // The anchor travels serialized under "mb_anchor", with its rid and room type copied under
        // "roomId" and "roomType". All three go inside the "bundle" extra, beside the fragment
        // class in "CLASSFRAMENT".
        Bundle bundle = new Bundle();
        bundle.putSerializable("mb_anchor", anchor);
        bundle.putString("roomId", anchor.getRid());
        bundle.putInt("roomType", anchor.getRoomType());
        Intent intent = new Intent(context, com.ixvavel.sixninexiu.activity.MBLiveRoomActivity.class);
        intent.putExtra("CLASSFRAMENT", com.ixvavel.sixninexiu.fragment.MBLiveFragment.class);
        intent.putExtra("bundle", bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as the application context; without it the call throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds a fresh AnchorInfo holding only rid, room type, isPlay as its status, and nickname.
     * Every overload taking loose fields ends here, while those taking an AnchorInfo go straight
     * to openAnchorRoom.
     */
    public static void enterRoom(Context context, int roomType, String rid, int isPlay, String nickname) {
        AnchorInfo anchor = new AnchorInfo();
        anchor.setRid(rid);
        anchor.setRoomType(roomType);
        anchor.setStatus(isPlay);
        anchor.setNickname(nickname);
        openAnchorRoom(context, anchor);
    }

    public static void enterRoom(Context context, AnchorInfo anchor) { openAnchorRoom(context, anchor); }
    public static void enterRoom(Context context, AnchorInfo anchor, boolean fromList) { openAnchorRoom(context, anchor); }
    /**
     * Defaults to room type 0, status 1 and an empty nickname.
     */
    public static void enterRoom(Context context, String rid) { enterRoom(context, 0, rid, 1, ""); }
    /** From a dynamic's "live" badge: enterFrom names the page (unused here), isPlay "1" while live. */
    public static void enterRoom(Context context, String rid, int roomType, String enterFrom, String isPlay) { enterRoom(context, roomType, rid, "1".equals(isPlay) ? 1 : 0, ""); }
    public static void enterRoom(Context context, int roomType, int rid, int isPlay, String nickname) { enterRoom(context, roomType, String.valueOf(rid), isPlay, nickname); }
    public static void enterRoom(Context context, int entryType, int roomType, String rid, int isPlay, String nickname) { enterRoom(context, roomType, rid, isPlay, nickname); }
    public static void enterRoom(Context context, int roomType, String rid, boolean isPlay, String nickname) { enterRoom(context, roomType, rid, isPlay ? 1 : 0, nickname); }
    /**
     * String fields go through parseNumber, so an empty or non-numeric roomType or isPlay becomes
     * 0.
     */
    public static void enterRoom(Context context, String rid, String roomType, String isPlay, String nickname) { enterRoom(context, parseNumber(roomType), rid, parseNumber(isPlay), nickname); }
    /** Back into the last room entered (after a login that interrupted it). */
    public static void enterRoom(Activity activity, boolean afterLogin) { if (lastAnchor != null) openAnchorRoom(activity, lastAnchor); }
    public static void enterLiveRoom(Context context, int roomType, String rid, int isPlay, String nickname) { enterRoom(context, roomType, rid, isPlay, nickname); }
    public static void enterLiveRoom(Context context, AnchorInfo anchor) { openAnchorRoom(context, anchor); }
    public static void openRoom(Context context, int roomType, String rid, int isPlay, String nickname) { enterRoom(context, roomType, rid, isPlay, nickname); }
    public static void openRoom(Context context, AnchorInfo anchor) { openAnchorRoom(context, anchor); }
    public static void openLiveRoom(Context context, AnchorInfo anchor) { openAnchorRoom(context, anchor); }
    public static void startLiveRoom(Context context, int roomType, String rid, int isPlay, String nickname) { enterRoom(context, roomType, rid, isPlay, nickname); }
    public static void toRoom(Context context, AnchorInfo anchor) { openAnchorRoom(context, anchor); }
    public static void navigateToRoom(Context context, AnchorInfo anchor) { openAnchorRoom(context, anchor); }

    /**
     * This is the flag openAnchorRoom sets; the two login-named checks below return the same
     * value.
     */
    public static boolean isInLiveRoom() { return ActivityUtils.isInRoom; }
    public static boolean isLoginPending() { return isInLiveRoom(); }
    public static boolean isLoginTracked() { return isInLiveRoom(); }

    /** Whether the live room's chat list is held (the user scrolled up); new messages then wait. */
    public static boolean isChatPaused() { return chatPaused; }
    public static void setChatPaused(boolean paused) { chatPaused = paused; }

    // ---- login ----

    /** Opens the login screen; "from" tells it where the user came from (12 = a live room). */
    public static void openLogin(Activity activity, int from) {
        // A null activity starts nothing.
        if (activity == null) {
            return;
        }
        // The target is named by a string. A class that is not in the app only shows up when
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent().setClassName(activity, LOGIN_ACTIVITY);
        intent.putExtra("from", from);
        // from doubles as the request code, so the result returns to this activity's
        // onActivityResult under it. A negative from starts the screen without any result coming
        // back.
        activity.startActivityForResult(intent, from);
    }

    public static void toLogin(Activity activity, int from) { openLogin(activity, from); }
    public static void goLogin(Activity activity, int from) { openLogin(activity, from); }
    public static void goToLogin(Activity activity, int from) { openLogin(activity, from); }
    public static void startLogin(Activity activity, int from) { openLogin(activity, from); }
    public static void openLoginPage(Activity activity, int from) { openLogin(activity, from); }
    public static void navigate(Activity activity, int from) { openLogin(activity, from); }

    /** After the next screen is started: fade over to it, and close this one when asked. */
    public static void setLoginFinished(Activity activity, boolean finish) {
        // The transition has to be set right after the startActivity or finish it applies to.
        // Calling finish after it makes the closing use the same fade.
        activity.overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
        if (finish) {
            activity.finish();
        }
    }

    public static void navigateToMain(Activity activity, boolean finish) { setLoginFinished(activity, finish); }
    public static void handleLoginExit(Activity activity, boolean finish) { setLoginFinished(activity, finish); }
    public static void goBack(Activity activity) { activity.finish(); }
    public static void navigateBack(Activity activity) { goBack(activity); }
    /**
     * A null activity is ignored here, unlike goBack.
     */
    public static void exitChat(Activity activity) { if (activity != null) goBack(activity); }

    /**
     * Signs out (as clearUserData) and opens the login entry, over the main tabs: the end of the
     * logout from settings.
     */
    public static void clearLoginInfo() {
        // Sign-out runs first. The login entry is then started from the application context, which
        // is why FLAG_ACTIVITY_NEW_TASK is added. With no app context, only the sign-out happens.
        clearUserData();
        if (AppGlobals.appContext != null) {
            AppGlobals.appContext.startActivity(new Intent().setClassName(AppGlobals.appContext, LOGIN_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Signs out without opening a screen: forgets the saved user (AccountManager) and the app's
     * per-account data, and tells the screens ("com.nineshow.logout").
     */
    public static void clearUserData() {
        // App data is cleared before the null check, so it is cleared even when there is no app
        // context.
        NineShowApplication.clearAppData();
        // Without an app context, only the in-memory user is dropped; AccountManager and the
        // logout broadcast are skipped.
        if (AppGlobals.appContext == null) {
            AppGlobals.currentUser = null;
            return;
        }
        AccountManager.getInstance().clearLogin();
        // Screens listening for "com.nineshow.logout" hear of the sign-out only on this path.
        com.ixvavel.sixninexiu.broadcast.BroadcastManager.getInstance().sendBroadcast("com.nineshow.logout");
    }

    public static void finishLogout() { clearUserData(); }
    /** The user changed while in a room: the room keeps going with the new user; nothing to redo here. */
    public static void onLoginChanged() { LogUtil.d("RoomNavigator", "login changed"); }

    // ---- other screens ----

    public static void openUserPage(Context context, String uid) {
        if (context == null) {
            return;
        }
        // uid travels as a long, so a null or non-numeric uid becomes 0 through stringToLong.
        Intent intent = new Intent().setClassName(context, USER_PAGE_ACTIVITY).putExtra("uid", stringToLong(uid));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the poster's user page, and does nothing when the dynamic or its info is missing.
     */
    public static void sayHello(Activity activity, Dynamic dynamic) { if (dynamic != null && dynamic.getInfo() != null) openUserPage(activity, dynamic.getInfo().getUid()); }

    /** Opens a QQ chat with the number through the QQ link; without QQ, says so. */
    public static void openQqChat(Activity activity, String qq) {
        try {
            // If no installed app handles the link, startActivity throws
            // ActivityNotFoundException, which the broad catch turns into the toast.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        } catch (Exception e) {
            showToast(activity, "未安装QQ");
        }
    }

    public static void contactQq(Activity activity, String qq) { openQqChat(activity, qq); }

    /** Recording, publishing and going live need the camera and the streaming service: not available here. */
    public static void openLiveOption(Activity activity) { showToast(activity, "暂不支持"); }
    public static void startVideoRecord(Activity activity, int requestCode) { openLiveOption(activity); }
    public static void startVideoRecord(Activity activity, Object activityInfo, int requestCode, Activity from) { openLiveOption(activity); }
    public static void openVideoUpload(Activity activity, int requestCode) { openLiveOption(activity); }
    public static void openPublish(Activity activity, Object value, int requestCode) { openLiveOption(activity); }
    public static void openAnchorPanel(Activity activity) { openLiveOption(activity); }
    /** Plays the dynamic's short video in the video page, as a one-video list (as the dynamic list's video rows do). */
    public static void openVideo(Activity activity, Dynamic dynamic) {
        // A missing activity, dynamic or short video shows the toast through the app-wide
        // ToastUtil2 and stops.
        if (activity == null || dynamic == null || dynamic.getShortvideo() == null) {
            ToastUtil2.show("未获取到视频信息，请刷新后重试！");
            return;
        }
        VideoRoomBean.VideoInfo video = new VideoRoomBean.VideoInfo();
        // The video id goes through parseNumber, so a non-numeric id becomes 0. Without the
        // dynamic's info, the uid is -1 and the head image is null.
        video.setVideoid(parseNumber(dynamic.getShortvideo().getVideoid()));
        video.setVideourl(dynamic.getShortvideo().getVideoUrl());
        video.setUid(dynamic.getInfo() == null ? -1 : parseUid(dynamic.getInfo().getUid()));
        video.setHeadimage(dynamic.getInfo() == null ? null : dynamic.getInfo().getHeadimage());
        List<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
        videos.add(video);
        VideoShowActivity.start(activity, "0", 4, videos);
    }

    /** A charge banner of the personal centre leads to the charge page. */
    public static void openBanner(Activity activity, int position) { if (activity != null) ZhiFuActivity.start(activity); }
    /**
     * After permissions are granted it still only shows openLiveOption's not-supported toast.
     */
    public static void handlePermissionsGranted(Activity activity) { if (activity != null) openLiveOption(activity); }
    public static void onReadBookReturn(Activity activity) { LogUtil.d("RoomNavigator", "back from the reading page"); }
    /**
     * Only records the page status in AppGlobals; no screen is started.
     */
    public static void navigateTo(int pageStatus) { AppGlobals.pageStatus = pageStatus; }

    // ---- formatting and parsing ----

    /** 12345 → "1.2万", 123456789 → "1.2亿", below 10000 the plain number. */
    public static String formatCount(double count) {
        // Thresholds are checked from the largest down. Values are cut, not rounded, to one
        // decimal: 99999 gives 9.9999, shown as 9.9 with the 万 unit, never 10. Below 10000 the
        // cast drops any fraction, so 9999.7 gives "9999".
        if (count >= 100000000) {
            return formatYi(count / 100000000) + "亿";
        }
        if (count >= 10000) {
            return formatWan(count / 10000) + "万";
        }
        return String.valueOf((long) count);
    }

    /**
     * Text that is not a whole number counts as 0 and gives "0".
     */
    public static String formatCount(String count) { return formatCount((double) stringToLong(count)); }
    public static String formatNumber(double count) { return formatCount(count); }
    public static String formatNumber(String count) { return formatCount(count); }

    /** One decimal, trailing ".0" dropped: 2.5 → "2.5", 3.0 → "3". */
    public static String formatWan(double value) {
        // Flooring value × 10 cuts it to one decimal: 2.58 becomes 25.8, then 25, then 2.5. The
        // pattern "0.#" leaves out a zero decimal. Negative values floor away from zero, so -1.25
        // gives -1.3.
        return new DecimalFormat("0.#").format(Math.floor(value * 10) / 10);
    }

    public static String formatYi(double value) { return formatWan(value); }
    /**
     * Below 10000 this is the same as String.valueOf. From 10000 up it formats like formatCount,
     * so 25000 gives 2.5 with the 万 unit.
     */
    public static String formatMoney(long money) { return money >= 10000 ? formatCount(money) : String.valueOf(money); }

    /** Seconds → "mm:ss" (or "h:mm:ss"). */
    public static String formatDuration(int seconds) {
        // 3725 s splits into h 1, m 2, s 5 and gives "1:02:05"; 125 s gives "02:05". Hours are not
        // padded and can pass 99.
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Milliseconds → "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long millis) {
        // Formats in the device's default time zone. A new SimpleDateFormat is made on each call,
        // so no instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static long stringToLong(String text) {
        try {
            // Trims before parsing, so " 42 " gives 42. Null, empty, decimal ("4.2") or
            // out-of-range text all give 0, so a 0 result can also mean unreadable input.
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseUid(String uid) { return stringToLong(uid); }
    public static long toRoomUid(String uid) { return stringToLong(uid); }
    public static long parseRoomId(String rid) { return stringToLong(rid); }
    public static long parseRoomId(int rid) { return rid; }
    /**
     * The cast keeps only the low 32 bits, so values outside the int range wrap.
     */
    public static int parseNumber(String text) { return (int) stringToLong(text); }
    public static long parseDuration(String text) { return stringToLong(text); }

    /**
     * The whole string must be ASCII digits: "123" is true, while "12a", "-1" and "" are false.
     */
    public static boolean isNumber(String text) { return !TextUtils.isEmpty(text) && text.matches("\\d+"); }
    /**
     * Only the first character is checked: "3rd" is true, "a3" is false.
     */
    public static boolean isNumberTitle(String text) { return !TextUtils.isEmpty(text) && text.matches("\\d.*"); }
    /**
     * Only ASCII letters count: "Abc" is true, while a string starting with an accented letter is
     * false.
     */
    public static boolean isEnglishTitle(String text) { return !TextUtils.isEmpty(text) && text.matches("[A-Za-z].*"); }

    /** JSON text → bean (null for empty or unreadable text). */
    public static <T> T parseJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed text makes Gson throw JsonSyntaxException, a RuntimeException, which
            // becomes null here. The JSON literal null also yields null.
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> type) { return parseJson(json, type); }

    /** Reads the whole stream as UTF-8 text, lines joined with "\n"; closes it. A read error gives what was read. */
    public static String readStreamToString(InputStream in) {
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the reader, and with it the stream, on success and on error
        // alike.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A separator goes before every line but the first, so "a\nb\n" reads back as
                // "a\nb". The trailing newline is lost and any \r\n becomes \n.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        } catch (IOException e) {
            LogUtil.e(e.toString());
        }
        return text.toString();
    }

    // ---- levels and badges ----

    /** Wealth level for an amount of spent coins: one level per doubling past 1000 (0 below). */
    public static int getWealthLevel(Long wealth) {
        // A null amount counts as 0.
        long w = wealth == null ? 0 : wealth;
        int level = 0;
        // Each pass doubles step, so level counts the thresholds 1000, 2000, 4000 … that w
        // reaches, stopping at 60. Trace for 4000: it reaches 1000, then 2000, then 4000, but not
        // 8000, so the level is 3. 999 gives 0 and 1999 gives 1.
        for (long step = 1000; w >= step && level < 60; step *= 2) {
            level++;
        }
        return level;
    }

    /**
     * Credit uses the wealth doubling table; non-numeric credit becomes 0 and so level 0.
     */
    public static int getCreditLevel(String credit) { return getWealthLevel(stringToLong(credit)); }
    public static int getCreditLevel(long credit) { return getWealthLevel(credit); }

    /** Drawable named prefix + level (e.g. level_credit_12) when the art is there, else the kind's own icon. */
    private static int levelRes(String prefix, int level) {
        // getIdentifier returns 0 when no drawable has the name, and that 0 drives the two
        // fallbacks below.
        Context c = AppGlobals.appContext;
        // The first lookup is prefix_level, e.g. "level_wealth_5".
        int id = c == null ? 0 : c.getResources().getIdentifier(prefix + "_" + level, "drawable", c.getPackageName());
        if (id != 0) {
            return id;
        }
        // The second lookup is the bare prefix. The last resort, R.drawable.level_credit, is also
        // used when there is no app context, so the method never returns 0.
        id = c == null ? 0 : c.getResources().getIdentifier(prefix, "drawable", c.getPackageName());
        return id != 0 ? id : R.drawable.level_credit;
    }

    public static int getCreditLevelIconRes(int level) { return levelRes("level_credit", level); }
    public static int getCreditLevelIcon(int level) { return getCreditLevelIconRes(level); }
    public static int getCreditLevelRes(int level) { return getCreditLevelIconRes(level); }
    public static int getLevelIconRes(int level) { return getCreditLevelIconRes(level); }
    public static int getLevelIcon(int level) { return getCreditLevelIconRes(level); }
    public static int getWealthLevelRes(int level) { return levelRes("level_wealth", level); }
    /**
     * Returns -1 (no icon) for vipId 0 or less; callers must check for it before setImageResource.
     * Otherwise the id is cast to int.
     */
    public static int getVipIconRes(long vipId) { return vipId <= 0 ? -1 : levelRes("level_vip", (int) vipId); }
    /**
     * Type and level are packed as type × 100 + level, so guard type 2 at level 3 looks up
     * "badge_guard_203". Levels must stay below 100 for each type's names to stay distinct. A type
     * of 0 or less gives -1.
     */
    public static int getGuardIconRes(long guardType, int guardLevel) { return guardType <= 0 ? -1 : levelRes("badge_guard", (int) guardType * 100 + guardLevel); }
    public static int getGuardBadgeRes(long guardId, int guardLevel) { return getGuardIconRes(guardId, guardLevel); }
    /**
     * A love level of 0 or less gives -1; level 7 looks up "badge_love_7".
     */
    public static int getLoveBadgeRes(int loveLevel, int style, boolean leader, int tagStyle) { return loveLevel <= 0 ? -1 : levelRes("badge_love", loveLevel); }
    public static int getLoveBadgeRes(int loveLevel, int style, boolean leader, String tagStyle) { return getLoveBadgeRes(loveLevel, style, leader, parseNumber(tagStyle)); }
    /**
     * dan and grade are packed as dan × 100 + grade, so dan 3, grade 2 looks up "badge_dan_302".
     * Either one at 0 or below gives -1.
     */
    public static int getRankIconRes(int dan, int grade, int star) { return dan <= 0 || grade <= 0 ? -1 : levelRes("badge_dan", dan * 100 + grade); }
    public static int getDanBadgeRes(int dan, int grade, int star) { return getRankIconRes(dan, grade, star); }
    /**
     * A non-numeric badgeId becomes 0, giving "badge_task_0" and then levelRes's fallbacks.
     */
    public static int getBadgeIconRes(String badgeId) { return levelRes("badge_task", parseNumber(badgeId)); }

    /** The wealth level icon as a bitmap (a custom level's art is not fetched here). */
    public static Bitmap getWealthBadgeBitmap(Context context, int level, String uid) {
        // Decodes on the calling thread from the app's own resources, using the wealth-level
        // drawable chosen by getWealthLevelRes.
        return BitmapFactory.decodeResource(context.getResources(), getWealthLevelRes(level));
    }

    /**
     * level arrives as text, so a non-numeric value becomes 0 and looks up "level_wealth_0" or its
     * fallback.
     */
    public static void loadLevelIcon(String level, ImageView view) { view.setImageResource(getWealthLevelRes(parseNumber(level))); }
    public static void loadLevelIcon(String level, ImageView view, String uid, Context context) { loadLevelIcon(level, view); }
    public static void setUserLevelIcon(Context context, String uid, int level, ImageView view) { loadLevelIcon(String.valueOf(level), view); }
    public static void setUserLevelBadge(Context context, String uid, int level, ImageView view) { setUserLevelIcon(context, uid, level, view); }

    /** A custom level (levels past the built-in ones) of the user, or null. */
    public static UserCustomLevel getUserCustomLevel(String uid) {
        // Scans the app's custom level list in order. Each entry's uid is compared as text through
        // String.valueOf, so the first match wins and a null uid matches nothing.
        List<UserCustomLevel> list = NineShowApplication.getCustomLevels();
        if (list != null) {
            for (UserCustomLevel level : list) {
                if (level != null && String.valueOf(level.getUid()).equals(uid)) {
                    return level;
                }
            }
        }
        return null;
    }

    /** The wealth level's title (R.array.user_level_name), or the user's custom title past it. */
    public static void setWealthName(String uid, int level, TextView view) {
        // names.length is the number of built-in titles; only levels from that number up look for
        // a custom title.
        String[] names = view.getResources().getStringArray(R.array.user_level_name);
        UserCustomLevel custom = level < names.length ? null : getUserCustomLevel(uid);
        // A negative level falls back to title 0. Past the built-in titles with no custom entry,
        // the text is emptied: with 30 titles, level 12 shows names[12] and level 30 shows the
        // custom name or "".
        view.setText(level < names.length ? names[Math.max(level, 0)] : custom != null ? custom.getLevelName() : "");
    }

    /** A home anchor poster's side: half the screen less the item's 6 + 2.5 dp side padding (square). */
    public static int getIconHeight(Context context) { return (getScreenWidth(context) - ClickUtil.dip2px(context, 17)) / 2; }
    public static List<String> getLocalBadgeUrls() { return new ArrayList<>(); }

    // ---- files, network, screen, misc ----

    public static File getImageCacheDir(Context context) {
        // The mkdirs result is not checked; it is false whenever the folder already exists, which
        // is the normal case after the first call.
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    public static File getGiftCacheDir() { return getImageCacheDir(AppGlobals.appContext); }

    public static boolean copyFile(File file, String directory, String fileName) {
        // The target folder is created first, and FileOutputStream truncates any existing file of
        // that name.
        new File(directory).mkdirs();
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(new File(directory, fileName))) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and the > 0 test stops the loop there.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Any I/O failure, a missing source included, reports false.
            return false;
        }
    }

    /** "WIFI", "MOBILE" or "" when offline. */
    public static String getNetworkType() {
        // Requires AppGlobals.appContext to be set.
        ConnectivityManager cm = (ConnectivityManager) AppGlobals.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, reports "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * True for any connected network and false when offline, as decided by getNetworkType.
     */
    public static boolean isNetworkAvailable(Context context) { return !TextUtils.isEmpty(getNetworkType()); }
    public static int getNavigationBarHeight() { return ClickUtil.getNavigationBarHeight(AppGlobals.appContext); }
    public static int getScreenWidth(Context context) { return AppGlobals.getScreenWidth(context); }
    public static String getToday() { return ClickUtil.getToday(); }
    public static boolean isFastClick() { return ClickUtil.isFastClick(); }
    public static boolean isFastDoubleClick() { return isFastClick(); }

    /** Height of all the list's rows and dividers, to show it without scrolling. */
    public static int measureListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view, so every row is inflated once per
            // call.
            View item = adapter.getView(i, null, listView);
            // Width is bounded by the list's current width, which is 0 before layout; height is
            // unbounded, so each row takes its natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        // Dividers sit only between rows: 3 rows of 50 px with a 2 px divider give 150 + 2 × 2 =
        // 154. The list's own padding is not added.
        return height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }

    public static int getListHeight(ListView listView) { return measureListHeight(listView); }
    public static int getListViewHeight(ListView listView) { return measureListHeight(listView); }

    /** Where the view is on screen and its size: "left", "top", "width", "height". */
    public static Bundle getViewBundle(View view) {
        int[] location = new int[2];
        // The coordinates are absolute on the screen, not relative to the view's parent.
        view.getLocationOnScreen(location);
        Bundle bundle = new Bundle();
        bundle.putInt("left", location[0]);
        bundle.putInt("top", location[1]);
        bundle.putInt("width", view.getWidth());
        bundle.putInt("height", view.getHeight());
        return bundle;
    }

    /** Dims the view while pressed. */
    public static void setPressEffect(View view) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            // Returning false leaves the event unconsumed, so clicks and long clicks still fire.
            return false;
        });
    }

    /**
     * Also sets enabled, so a non-clickable view shows its disabled state as well.
     */
    public static void setClickable(View view, boolean clickable) { view.setClickable(clickable); view.setEnabled(clickable); }

    /** Focusable, outside taps close it. */
    public static void configurePopupWindow(boolean focusable, PopupWindow popup) {
        popup.setFocusable(focusable);
        popup.setOutsideTouchable(true);
        // ColorDrawable(0) is a fully transparent background.
        popup.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    public static void saveSharedValue(Context context, String file, String key, String value) {
        // apply writes to disk in the background, while the new value is visible to readers of the
        // same file at once.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void setBlacklistTip(Context context, boolean show) {
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Stored under "blacklist_tip" in the "config" preferences file.
        prefs.edit().putBoolean("blacklist_tip", show).apply();
    }

    /** Key of the day's charge guide: one per user and day. */
    public static String getChargeGuideKey() {
        // With no user signed in, the key is "_" followed by today's text; uid "123" gives "123_"
        // followed by getToday's value.
        return (AppGlobals.currentUser == null ? "" : AppGlobals.currentUser.getUid()) + "_" + getToday();
    }

    /** The room's channel name, with its tag in brackets when there is one. */
    public static void setRoomChannelText(String channel, String tag, TextView view) {
        // A null or empty tag shows the channel alone; channel "A" with tag "B" shows "A(B)".
        view.setText(TextUtils.isEmpty(tag) ? channel : channel + "(" + tag + ")");
    }

    /** What an app web page gets from getUserInfo: the signed-in user (if any) and the room it is opened over. */
    public static HtmlUserInfo buildHtmlUserInfo(String roomId) {
        // The user's token goes into the object only when someone is signed in. roomId is set
        // either way, null included.
        HtmlUserInfo info = new HtmlUserInfo();
        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            info.setUser(user.getUid(), user.getNickname(), user.getToken());
        }
        info.setRoomId(roomId);
        return info;
    }

    /**
     * Filled once by getCityList and kept for the life of the process.
     */
    private static List<CityBean> cityList;

    /** The cities of the nearby page's picker (res/raw/city_list.json, by initial letter; 附近, the location, first with code 0). */
    public static List<CityBean> getCityList() {
        // Parsed from the raw resource on the first call. Later calls return the same list object,
        // so callers must not modify it.
        if (cityList == null) {
            String json = readStreamToString(AppGlobals.appContext.getResources().openRawResource(R.raw.city_list));
            cityList = new Gson().fromJson(json, new TypeToken<List<CityBean>>() {}.getType());
        }
        return cityList;
    }

    /** City name → its code in the city list (0, the location, for a name not in it). */
    public static int getCityCode(String city) {
        // Exact, case-sensitive name match where the first hit wins; a null city matches nothing.
        for (CityBean bean : getCityList()) {
            if (bean.getName().equals(city)) {
                return bean.getCode();
            }
        }
        return 0;
    }
    /**
     * Looks the province name up in the same city list.
     */
    public static int getProvinceId(String province) { return getCityCode(province); }
}
