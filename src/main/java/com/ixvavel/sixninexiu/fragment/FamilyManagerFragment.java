/*
 * Holds the family head's actions for the Family passed as "familyHallInfo". The back button
 * finishes the activity. The members entry opens FamilyMembersFragment with the same arguments.
 * The disband entry asks for confirmation, then posts the family id with the user's uid and token
 * and hands the reply to FamilyApplyResponseHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.config.PayConfig;

/**
 * The head's page of a family ("familyHallInfo" argument, the Family): member management, and the application to disband
 * the family (asked to confirm, then sent; the members must approve it).
 */
public class FamilyManagerFragment extends BaseFragment {
    // (path not named in the code)
    private static final String URL_APPLY_DISBAND = "https://api.service.example/family/family/applyDisbandFamily";

    /**
     * Package-visible so FamilyApplyResponseHandler, which gets this fragment, can reach it.
     */
    Dialog loadingDialog;
    private String familyId;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_family_manager;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments or no Family, familyId stays null and is sent as such.
        Family family = getArguments() == null ? null : (Family) getArguments().getSerializable("familyHallInfo");
        familyId = family == null ? null : family.getId();
        mRootView.findViewById(R.id.family_manager_back).setOnClickListener(v -> requireActivity().finish());
        mRootView.findViewById(R.id.family_manager_members).setOnClickListener(v ->
                SubPageActivity.start(getActivity(), getArguments(), FamilyMembersFragment.class));
        mRootView.findViewById(R.id.family_manager_disband).setOnClickListener(v ->
                RoomNavigator.showDialog(getActivity(), "确定", "取消", "确定申请解散家族吗？", PayConfig.defaultFlag, false, new RoomNavigator.DialogCallback() {
                    @Override
                    public void confirm(String content) {
                        // Only the confirm button sends the request; cancel does nothing.
                        applyDisband();
                    }

                    @Override
                    public void cancle() {
                    }
                }));
    }

    private void applyDisband() {
        // A guest cannot apply, so the request is skipped without feedback.
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        params.put("token", AppGlobals.currentUser.getToken());
        params.put("fid", familyId);
        // The reply goes to FamilyApplyResponseHandler, which gets this fragment.
        HttpClient2.getInstance().post(URL_APPLY_DISBAND, params, new FamilyApplyResponseHandler(this));
    }
}
