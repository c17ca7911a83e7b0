package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.tencentim.ImManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The signed-in account: keeps the signed-in UserBase (serialised) and the logged-in flag in the
 * "account" preference store, so the next start finds them again, and mirrors the user in
 * AppGlobals.currentUser.
 */
public class AccountManager {
    private static final String PREFS = "account";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_MINE_VISITED = "mine_visited";

    private static AccountManager instance;

    /** Set when the signed-in account changes; screens that show account data reload then. */
    public static boolean loginChanged;
    /** Uid of the account the IM service is signed in with. */
    private static String uid = "";

    private final SharedPreferences prefs;

    private AccountManager() {
        prefs = AppGlobals.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /** Signs the IM service in as uid (the user's IM token is the signature). */
    public static void init(String uid) {
        AccountManager.uid = uid;
        ImManager.getInstance().login(uid);
    }

    public static void setUid(String uid) {
        init(uid);
    }

    /** Signs the IM service in again as uid; force also when it is already signed in as uid. */
    public static void switchAccount(String uid, boolean force) {
        if (force || !TextUtils.equals(AccountManager.uid, uid) || !ImManager.getInstance().isLoggedIn()) {
            init(uid);
        }
    }

    public static String getUid() {
        return uid;
    }

    /** The saved user, put in AppGlobals.currentUser; null when none is saved. */
    public UserBase restore() {
        UserBase user = readUser();
        if (user != null) {
            AppGlobals.currentUser = user;
        }
        return user;
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean(KEY_LOGGED_IN, false) && AppGlobals.currentUser != null;
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public void setLoginState(boolean loggedIn) {
        setLoggedIn(loggedIn);
    }

    /**
     * Keeps a fresh sign-in: the user with its password and sign-in type (third), the account name,
     * and the logged-in flag.
     */
    public void saveLoginInfo(UserBase user, String password, String account, String third) {
        if (!TextUtils.isEmpty(password)) {
            user.setPassword(password);
        }
        if (!TextUtils.isEmpty(third)) {
            user.setThird(third);
        }
        prefs.edit().putString(KEY_ACCOUNT, account).apply();
        saveUser(user);
        setLoggedIn(true);
        loginChanged = true;
    }

    /** Stores user as the signed-in user and tells the user-change listeners. */
    public void saveUser(UserBase user) {
        AppGlobals.currentUser = user;
        prefs.edit().putString(KEY_USER, encode(user)).apply();
        NineShowApplication app = NineShowApplication.getInstance();
        if (app != null) {
            app.notifyUserChanged(user);
        }
    }

    public void updateToken(String token) {
        if (AppGlobals.currentUser != null) {
            AppGlobals.currentUser.setToken(token);
            saveUser(AppGlobals.currentUser);
        }
    }

    /** Signs out: forgets the user and the flag, and signs the IM service out. */
    public void clearLogin() {
        prefs.edit().remove(KEY_USER).putBoolean(KEY_LOGGED_IN, false).apply();
        AppGlobals.currentUser = null;
        uid = "";
        loginChanged = true;
        ImManager.getInstance().logout();
    }

    /** The account name of the last sign-in ("" when none). */
    public String getAccount() {
        return prefs.getString(KEY_ACCOUNT, "");
    }

    public boolean isPhoneBound() {
        UserBase user = AppGlobals.currentUser;
        return user != null && !TextUtils.isEmpty(user.getPhone());
    }

    public boolean isAnchor() {
        UserBase user = AppGlobals.currentUser;
        return user != null && user.getIs_anchor() == 1;
    }

    public void setMineVisited(boolean visited) {
        prefs.edit().putBoolean(KEY_MINE_VISITED, visited).apply();
    }

    public boolean isMineVisited() {
        return prefs.getBoolean(KEY_MINE_VISITED, false);
    }

    private UserBase readUser() {
        String data = prefs.getString(KEY_USER, null);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)))) {
            return (UserBase) in.readObject();
        } catch (Exception e) {
            LogUtil.error("AccountManager", "saved user unreadable: " + e);
            return null;
        }
    }

    private static String encode(UserBase user) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(user);
        } catch (Exception e) {
            throw new IllegalStateException("user not serialisable", e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }
}
