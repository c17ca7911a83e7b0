package com.ixvavel.sixninexiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SplashActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.view.dialog.PrivacyProtocolDialog;
import com.ixvavel.sixninexiu.view.dialog.TeensModelDialog;

import com.ixvavel.sixninexiu.common.net.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import backend.BackendServer;

/**
 * The README's start command: runs the app in Robolectric from its launcher activity against the
 * stand-in backend (data folder from -Dstart.data), follows each activity that is started, and for
 * each prints its class and the texts on screen and writes a PNG under target/screens/. With -Dstart.user and
 * -Dstart.password the run signs in from the login entry; on the main tab it taps each bottom tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer(new File(System.getProperty("start.data", "src/test/resources/backend")), 0).start();
        System.setProperty(Backend.PROPERTY, server.url());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            if (launchers.isEmpty()) {
                System.out.println("No launcher activity is in the build yet.");
                return;
            }
            // The user allows what the app asks for (the permissions its manifest declares).
            String[] asked = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
            new File("target/screens").mkdirs();
            // Frames come as app time passes (not all at once): the app's endless animations then end each idle.
            ShadowChoreographer.setPaused(true);
            // Started twice: the second start finds what the first one left (a cached splash ad, a signed-in user).
            run(new Intent(main), "start1-");
            run(new Intent(main), "start2-");
            System.out.println("Requests: " + server.requests());
        } finally {
            server.stop();
            System.clearProperty(Backend.PROPERTY);
        }
    }

    private void run(Intent next, String label) throws Exception {
        String user = System.getProperty("start.user");
        String password = System.getProperty("start.password");
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        for (int step = 1; next != null && step <= 10; step++) {
            Intent intent = next;
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            settle(1500);
            show(activity, label + step + "-" + type.getSimpleName());
            if (activity instanceof SplashActivity && activity.findViewById(R.id.tv_adver_into).isShown()) {
                System.out.println("   (taps 跳过)");
                tap(activity, activity.findViewById(R.id.tv_adver_into));
            }
            settle(2500);
            if (activity instanceof MainTabActivity) {
                // Each bottom tab in turn, as a user taps them.
                ViewGroup tabs = activity.findViewById(R.id.main_tab_bottom_layout);
                for (int tab = 0; tab < tabs.getChildCount(); tab++) {
                    tabs.getChildAt(tab).performClick();
                    settle(2000);
                    show(activity, label + step + "-" + type.getSimpleName() + "-tab" + tab);
                }
            } else if (activity instanceof LoginEntryActivity && user != null) {
                activity.findViewById(R.id.btn_onekey_login).performClick();
            } else if (activity instanceof LoginActivity && user != null) {
                System.out.println("   (signing in as " + user + ")");
                // As a user does: taps each field where it shows and types, ticks the agreement, taps 登录.
                tap(activity, activity.findViewById(R.id.login_account));
                type(activity, user);
                tap(activity, activity.findViewById(R.id.login_password));
                type(activity, password);
                if (!((CheckBox) activity.findViewById(R.id.cb_proctocol)).isChecked()) {
                    tap(activity, activity.findViewById(R.id.cb_proctocol));
                }
                tap(activity, activity.findViewById(R.id.login_login_btn));
                for (int wait = 0; wait < 50 && !activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null; wait++) {
                    settle(200);
                }
                CharSequence toast = ShadowToast.getTextOfLatestToast();
                if (toast != null) {
                    System.out.println("   toast: " + toast);
                }
            }
            next = nextStarted(activity);
            while (next != null && !activity.isFinishing() && next.getComponent().getClassName().equals(type.getName())
                    && activity.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                // As the system does: a singleTop page on top takes a new start of itself as a new intent.
                controller.newIntent(next);
                settle(500);
                next = nextStarted(activity);
            }
            if (next == null && activity.isFinishing() && !stack.isEmpty()) {
                // As the system does: a finished activity's result goes back to the one that started it.
                Activity caller = stack.peek().get();
                shadowOf(caller).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                settle(1000);
                next = nextStarted(caller);
            }
            if (activity.isFinishing()) {
                controller.pause().stop().destroy();
            } else {
                stack.push(controller);
            }
        }
        // The user leaves the app and the system ends it in the background (its screens are stopped, not
        // destroyed); the next start begins with no screen open.
        while (!stack.isEmpty()) {
            stack.pop().pause().stop();
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            System.out.println("   (started " + next + ")");
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** True when the view shows inside the activity's window with a non-zero size. */
    public static boolean onScreen(Activity activity, View view) {
        Rect shown = new Rect();
        View root = activity.getWindow().getDecorView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.width() > 0 && shown.height() > 0 && shown.bottom <= root.getHeight() && shown.right <= root.getWidth();
    }

    /** A finger's tap at the middle of where the view shows: the window hands it to whatever is drawn there. */
    public static void tap(Activity activity, View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        settle(300);
    }

    /** Types into the field that has the focus (the one last tapped). */
    public static void type(Activity activity, String text) {
        EditText focused = focusedField(activity.getWindow().getDecorView());
        if (focused != null) {
            focused.append(text);
        }
    }

    private static EditText focusedField(View view) {
        if (view instanceof EditText && view.isFocused()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = focusedField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Saves a signed-in account (phone 13800000000, password secret1), as a sign-in leaves it. */
    public static void signIn(long uid, String nickname, String token) {
        UserBase user = new UserBase();
        user.setUid(uid);
        user.setNickname(nickname);
        user.setToken(token);
        NineShowApplication.accountManager.saveLoginInfo(user, "secret1", "13800000000", "nineshow");
    }

    /** Lets the main looper run for the given app time while the network answers in real time. */
    /** A second chat client, joined to the room: the chat stand-in relays what it sends there and sends it the room's lines. */
    public static Socket joinChat(String room) throws Exception {
        String[] chat = System.getProperty("sixninexiu.chat").split(":");
        Socket other = new Socket(chat[0], Integer.parseInt(chat[1]));
        new PrintWriter(other.getOutputStream(), true).println(room);
        settle(300);
        return other;
    }

    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name);
        draw(activity.getWindow().getDecorView(), name);
        // Dialogs open over the screen: each one showing, with its texts; the user agrees to the privacy terms
        // and has read the teen-mode notice.
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                System.out.println("   [" + dialog.getClass().getSimpleName() + "]");
                draw(dialog.getWindow().getDecorView(), name + "-dialog" + (++n));
                if (dialog instanceof PrivacyProtocolDialog || dialog instanceof TeensModelDialog) {
                    dialog.findViewById(R.id.tv_dialog_confirm).performClick();
                    System.out.println("   (confirmed)");
                }
            }
        }
    }

    private static void draw(View root, String name) throws Exception {
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
