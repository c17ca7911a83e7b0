package com.ixvavel.sixninexiu.view;

import com.ixvavel.sixninexiu.bean.UserReturnData;
import com.ixvavel.sixninexiu.bean.UserReturnPayTaskBean;

/**
 * State of the returning-user activity, read from the main screen's last check
 * ({@link UserReturnConfig}): open for a returning user who has come back; expired when the
 * last check gave no open activity.
 */
public class ActivityStateHelper {
    public static final ActivityStateHelper INSTANCE = new ActivityStateHelper();

    private ActivityStateHelper() {
    }

    public boolean isActivityOpen() {
        UserReturnPayTaskBean bean = UserReturnConfig.INSTANCE.getData();
        UserReturnData data = bean == null ? null : bean.getData();
        return data != null && data.getOld_user_v3() == 1 && data.is_come() == 1;
    }

    public boolean isActivityExpired() {
        return !isActivityOpen();
    }
}
