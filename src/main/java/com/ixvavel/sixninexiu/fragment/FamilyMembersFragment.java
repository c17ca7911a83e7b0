/*
 * Extends FamilyMemberFragment for managers of their own family. initData copies the Family's id
 * from "familyHallInfo" into the "fid" argument before the parent loads members. A row tap records
 * the member, reads their rank, finds the signed-in user among the loaded rows and opens a kick
 * dialog. Its kick button goes through FamilyKickClickListener, which receives the nickname and
 * dialog; kickUser posts the request and reloads page 0 on success.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import org.json.JSONObject;

/**
 * The members of the user's own family ("familyHallInfo" argument, the Family) for its managers:
 * tapping a member opens a dialog to kick them out, allowed only to a higher rank than theirs.
 */
public class FamilyMembersFragment extends FamilyMemberFragment {
    // (path not named in the code)
    private static final String URL_KICK = "https://api.service.example/family/family/kickFamilyMember";

    /**
     * The Family passed as "familyHallInfo", or null when it is absent.
     */
    Family roomInfo;
    /**
     * The member chosen in the last dialog; kickUser acts on it.
     */
    FamilyMemberInfo member;
    /**
     * The signed-in user's own row among the loaded members. Set each time a dialog opens.
     */
    FamilyMemberInfo currentUser;
    /**
     * Holds the chosen member's rank number, not the signed-in user's.
     */
    int userLevel;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        // Rows are read from the parent's adapter at the tapped position.
        recyclerView.setOnItemClickListener((parent, view, position, id) -> showMemberDialog(adapter.getItem(position)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            roomInfo = (Family) getArguments().getSerializable("familyHallInfo");
            if (roomInfo != null) {
                // This must run before super.initData, which reads "fid" from the same bundle to
                // pick the family to load.
                getArguments().putString("fid", roomInfo.getId());
            }
        }
        super.initData(savedInstanceState);
    }

    private void showMemberDialog(FamilyMemberInfo info) {
        member = info;
        // For example, "3" becomes 3, while null or a non-number becomes 0.
        userLevel = parseRank(info.getMtype());
        currentUser = findSelf();
        // If the signed-in user is not among the rows loaded so far, no dialog opens.
        if (currentUser == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_family_member_kick, null);
        ((TextView) view.findViewById(R.id.tv_manage_name)).setText(info.getNickname());
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        // The listener gets the nickname for its message and the dialog so it can close it.
        view.findViewById(R.id.tv_manage_kick).setOnClickListener(new FamilyKickClickListener(this, info.getNickname(), dialog));
        view.findViewById(R.id.tv_manage_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /** The signed-in user among the loaded members, or null. */
    private FamilyMemberInfo findSelf() {
        if (AppGlobals.currentUser == null || adapter == null) {
            return null;
        }
        String uid = String.valueOf(AppGlobals.currentUser.getUid());
        // Only rows already loaded are scanned, so a user on a later page is not found.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Both sides go through String.valueOf, so the uid matches whether getUid returns a
            // number or text.
            if (uid.equals(String.valueOf(adapter.getItem(i).getUid()))) {
                return adapter.getItem(i);
            }
        }
        return null;
    }

    private static int parseRank(String mtype) {
        try {
            return Integer.parseInt(mtype);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Asks the server to remove member from the family; the list reloads once it is done. */
    void kickUser(boolean silent, String nickname) {
        // Nothing is sent for a guest or before a member has been chosen in a dialog.
        if (AppGlobals.currentUser == null || member == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        params.put("token", AppGlobals.currentUser.getToken());
        // familyId is the parent's field, set from the "fid" argument in initData.
        params.put("fid", familyId);
        params.put("touid", String.valueOf(member.getUid()));
        HttpClient2.getInstance().post(URL_KICK, params, new com.loopj.android.http.TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String body) {
                // A body that cannot be parsed leaves the code at 0 and is reported as failed.
                int code = 0;
                try {
                    code = new JSONObject(body).optInt("code");
                } catch (Exception ignored) {
                }
                if (code == 200) {
                    RoomNavigator.showToast(nickname + "已被踢出家族");
                    // Reloading from page 0 replaces the list, so the removed member disappears.
                    // silent is passed on to decide whether the loading view shows.
                    loadMembers(0, familyId, silent);
                } else {
                    RoomNavigator.showToast("操作失败");
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String body, Throwable throwable) {
                // Transport failures show a network-error toast and leave the list as it was.
                RoomNavigator.showToast("网络连接错误");
            }
        });
    }
}
