// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): user profiles of the local IM
// service, learnt from the nicknames of incoming messages (TIMManager.receiveMessage).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** One profile per id; an unknown user's has only the id. */
    public void getUsersProfile(List<String> ids, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> result = new ArrayList<>();
        for (String id : ids) {
            TIMUserProfile p = profiles.get(id);
            result.add(p != null ? p : new TIMUserProfile(id));
        }
        TIMManager.post(() -> cb.onSuccess(result));
    }

    /** The known profile of id, or null. */
    public TIMUserProfile queryUserProfile(String id) {
        return profiles.get(id);
    }

    /** Sets the signed-in user's own profile (keys TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK / _FACEURL). */
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack cb) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self == null || self.isEmpty()) {
            TIMManager.post(() -> cb.onError(6014, "not logged in"));
            return;
        }
        TIMUserProfile p = profiles.get(self);
        if (p == null) {
            p = new TIMUserProfile(self);
            profiles.put(self, p);
        }
        Object nick = profileMap.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK);
        Object face = profileMap.get(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL);
        if (nick != null) p.nickName = String.valueOf(nick);
        if (face != null) p.faceUrl = String.valueOf(face);
        TIMManager.post(cb::onSuccess);
    }

    void remember(String id, String nickName) {
        if (nickName == null || nickName.isEmpty()) return;
        TIMUserProfile p = profiles.get(id);
        if (p == null) {
            p = new TIMUserProfile(id);
            profiles.put(id, p);
        }
        p.nickName = nickName;
    }
}
