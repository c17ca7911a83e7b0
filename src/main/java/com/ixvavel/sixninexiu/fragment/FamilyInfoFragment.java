package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * A family's info page; its member can leave the family from here (QuitFamilyHandler shows the
 * answer).
 */
public class FamilyInfoFragment extends Fragment {
    private static final String URL_FAMILY_OPERATE = "https://api.liveapp.example/family/operate";

    Dialog loadingDialog;

    /**
     * Same family operation as MemberFragment's, type 2 = quit.
     */
    void quitFamily(String familyId) {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        params.put("token", AppGlobals.currentUser.getToken());
        params.put("familyid", familyId);
        params.put("type", "2");
        HttpClient2.getInstance().post(URL_FAMILY_OPERATE, params, new QuitFamilyHandler(this));
    }
}
