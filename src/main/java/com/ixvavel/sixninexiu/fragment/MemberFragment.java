package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * One family's page (arguments "familyHallInfo", the Family, and "myFamily"): logo, name, member
 * count and notice, and one button: apply to join (action 1), or quit (action 2) for the user's own
 * family. The button asks for confirmation first; LoginCheckListener then runs handleAction, or
 * opens the login page for a visitor. Action 3 withdraws an application. The family's members,
 * member search, anchors and honour (each given the family's id as "fid"), the family protocol
 * and the family ranking open from here.
 */
public class MemberFragment extends BaseFragment implements View.OnClickListener {

    private static final String URL_FAMILY_OPERATE = "https://api.liveapp.example/family/operate";

    private Family family;
    private boolean myFamily;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_family_member;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            family = (Family) getArguments().getSerializable("familyHallInfo");
            myFamily = getArguments().getBoolean("myFamily");
        }
        mRootView.findViewById(R.id.left_btn).setOnClickListener(new BackClickListener(this));
        TextView action = mRootView.findViewById(R.id.tv_action);
        action.setText(myFamily ? "退出家族" : "申请加入");
        action.setOnClickListener(this);
        openOnClick(R.id.tv_members, FamilyMemberFragment.class);
        openOnClick(R.id.tv_member_search, FamilyMemberSearchFragment.class);
        openOnClick(R.id.tv_anchors, FamilyAnchorFragment.class);
        openOnClick(R.id.tv_honour, FamilyHonourFragment.class);
        openOnClick(R.id.tv_protocol, FamilyProtocolFragment.class);
        openOnClick(R.id.tv_rank, FamilyRankFragment.class);
        if (family != null) {
            ImageLoader.loadCover(getActivity(), family.getLogo(), (ImageView) mRootView.findViewById(R.id.iv_logo), 0);
            ((TextView) mRootView.findViewById(R.id.tv_name)).setText(family.getName());
            ((TextView) mRootView.findViewById(R.id.tv_count)).setText("成员 " + family.getMembernum() + "人");
            ((TextView) mRootView.findViewById(R.id.tv_notice)).setText(family.getNotice());
        }
    }

    private void openOnClick(int id, Class<? extends androidx.fragment.app.Fragment> page) {
        mRootView.findViewById(id).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("fid", family == null ? null : family.getId());
            SubPageActivity.start(getActivity(), bundle, page);
        });
    }

    @Override
    public void onClick(View view) {
        int type = myFamily ? 2 : 1;
        RoomNavigator.showConfirmDialog(getActivity(), myFamily ? "确定退出该家族吗？" : "确定申请加入该家族吗？", 1,
                new LoginCheckListener(this, type));
    }

    /** 1 apply to join, 2 quit, 3 withdraw the application; the answer's message is shown. */
    void handleAction(int type) {
        if (family == null || AppGlobals.currentUser == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        params.put("token", AppGlobals.currentUser.getToken());
        params.put("familyid", family.getId());
        params.put("type", String.valueOf(type));
        HttpClient2.getInstance().post(URL_FAMILY_OPERATE, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    RoomNavigator.showToast(new JSONObject(body).optString("message"));
                } catch (Exception e) {
                    RoomNavigator.showToast("操作失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                RoomNavigator.showToast("操作失败");
            }
        });
    }
}
