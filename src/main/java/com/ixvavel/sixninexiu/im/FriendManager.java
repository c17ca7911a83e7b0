package com.ixvavel.sixninexiu.im;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.im.db.Friend;
import com.ixvavel.sixninexiu.im.db.FriendDao;

/** The signed-in user's friends kept on the phone (remark names), over FriendDao. */
public class FriendManager {
    private static FriendManager instance;
    private FriendDao dao;
    private String daoOwner;

    public static synchronized FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
        }
        return instance;
    }

    /** The store of the user signed in now ("0" when nobody is). */
    public synchronized FriendDao getFriendDao() {
        String owner = AppGlobals.currentUser != null ? String.valueOf(AppGlobals.currentUser.getUid()) : "0";
        if (dao == null || !owner.equals(daoOwner)) {
            dao = new FriendDao(AppGlobals.appContext, owner);
            daoOwner = owner;
        }
        return dao;
    }

    /** The friend kept for uid, or null when there is none. */
    public Friend getFriend(String uid) {
        return uid == null ? null : getFriendDao().load(uid);
    }

    /** The answer to a friend request: the data, a server error message, or no network. */
    public abstract static class RequestCallback<T> {
        public abstract void onSuccess(T data);

        public abstract void onError(String error);

        public abstract void onNetworkError();
    }
}
