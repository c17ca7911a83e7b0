/*
 * Shows the paged list of anchors a user follows, with actions to unfollow and to toggle
 * live-start reminders. onCreateView builds the view once. It reads the target uid and an optional
 * type extra from the host activity's intent, wires the refresh layout and the AttentionAdapter,
 * and starts the first load. Network replies go to separate callback and handler objects that
 * receive this fragment and work on its package-visible fields such as anchors, adapter, page,
 * stateView and refreshLayout. An unfollow passes through two dialogs before its request is sent,
 * while a reminder toggle posts at once.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AttentionAdapter;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

import java.util.ArrayList;
import java.util.List;

public class AttentionAnchorFragment extends BaseFragment implements AttentionAdapter.OnUnfollowListener, AttentionAdapter.OnRemindListener {

    private View rootView;
    StateView stateView;

    SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    AttentionAdapter adapter;
    List<AttentionAnchorBean.AnchorInfo> anchors = new ArrayList<>();
    /**
     * Starts at 0; the first request from onCreateView passes 0 directly rather than reading this
     * field.
     */
    int page = 0;
    private boolean isSelf;
    private String uid;
    /**
     * Set to false when the intent's type extra is MessageList; the adapter then hides the follow
     * action.
     */
    private boolean showFollowAction = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and wired only once, and later calls return the cached rootView,
        // so the first load in this block runs once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_attention_anchor, container, false);
            // Extras come from the host activity's intent, not from fragment arguments, and
            // getActivity() is used here without a null check.
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                // uid defaults to "0" when the extra is missing. isSelf is true only when a user
                // is logged in and that user's uid, as text, equals uid. With no bundle, uid stays
                // null and isSelf stays false.
                uid = bundle.getString("uid", "0");
                if (AppGlobals.currentUser != null && TextUtils.equals("" + AppGlobals.currentUser.getUid(), uid))
                    isSelf = true;
                else
                    isSelf = false;
                // The MessageList type shows the title bar with a fixed title and makes its left
                // button finish the activity.
                if ((!TextUtils.isEmpty(bundle.getString("type")) && TextUtils.equals(bundle.getString("type"), "MessageList"))) {
                    ((RelativeLayout) rootView.findViewById(com.ixvavel.miyu.R.id.title_layout)).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(androidx.media.R.id.title)).setText("开播提醒设置");
                    rootView.findViewById(com.ixvavel.miyu.R.id.left_btn).setOnClickListener(v -> {
                        if (getActivity() != null)
                            getActivity().finish();
                    });
                    showFollowAction = false;
                }
            }
            stateView = rootView.findViewById(com.ixvavel.miyu.R.id.sv_state_view);
            recyclerView = rootView.findViewById(R.id.attention_list);
            refreshLayout = rootView.findViewById(com.ixvavel.miyu.R.id.ptrpFrameLayout);
            // Load-more and pull-to-refresh are handled by listener objects that are given this
            // fragment.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnLoadMoreListener(new RefreshMoreListener(this));
            refreshLayout.setOnRefreshListener(new RefreshResetListener(this));
            adapter = new AttentionAdapter(getActivity(), anchors);
            // isSelf and showFollowAction are passed to the adapter only here, after the intent
            // has been read.
            adapter.setSelf(isSelf);
            adapter.setShowFollowAction(showFollowAction);
            adapter.setOnUnfollowListener(this);
            adapter.setOnRemindListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // The loading state goes up before the first request; the layout may lack a state
            // view, hence the null check.
            if (stateView != null)
                stateView.showLoading();
            loadFollowList(true, 0);
        }
        return rootView;
    }


    /**
     * Sends a GET with the page, a fixed type of 1 and the current uid. FollowListCallback gets
     * the refresh flag so it can tell a reload from an appended page.
     */
    final void loadFollowList(final boolean refresh, int page) {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        params.put("type", 1);
        params.put("uid", uid);
        client.get("https://api.liveapp.example/dynamic/videoshort/followList", params, new FollowListCallback(this, refresh));
    }


    /**
     * Posts the given uid as dstuid; RemoveManagerHandler receives the reply along with this
     * fragment.
     */
    private void removeManager(String uid) {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", uid);
        client.post("https://api.liveapp.example/ucenter/usermanager/delManager", params, new RemoveManagerHandler(this));
    }

    /**
     * Does nothing when the layout has no state view.
     */
    final void showEmptyState() {
        if (stateView == null)
            return;

        stateView.showEmpty("暂时没有关注的主播");
    }

    @Override
    public void onUnfollowClick(int position, int uid) {
        // A uid of 0 is ignored, as is a position outside anchors.
        if (uid == 0)
            return;
        if (anchors.size() > position && position >= 0) {
            final AttentionAnchorBean.AnchorInfo anchorInfo = anchors.get(position);
            // The bottom dialog opens first. Its first option (which == 1) leads to a confirm
            // dialog, but only when isfollow is 1 or 2, and the message names the anchor when a
            // nickname is present.
            CurrencyBottomDialog.create(getActivity()).setText("取消关注", "").setFirstTextColor(R.color.color_ff4883).setSecondIsShowView(false).setOnClickCallback(which -> {
                if (which == 1) {
                    if (anchorInfo.getIsfollow() == 1 || anchorInfo.getIsfollow() == 2) {
                        String message = "确定取消关注吗";
                        if (!TextUtils.isEmpty(anchorInfo.getNickname()))
                            message = "确定对" + anchorInfo.getNickname() + "进行取消关注吗?";
                        CurrencyDialog.create(getActivity()).setTitleText(message).setText("再想想", "确定").setOnClickCallback(which1 -> {
                            // Only the second button (which1 == 2) goes on to send the unfollow
                            // request.
                            if (which1 == 2) {
                                unfollowAnchor(false, anchorInfo, position);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onRemindToggle(boolean isSeted, int position) {
        // Positions at or past the end of anchors are ignored.
        if (position < anchors.size())
            setLiveRemind(isSeted, anchors.get(position), position);
    }

    private void unfollowAnchor(boolean isFriend, final AttentionAnchorBean.AnchorInfo anchor, final int position) {
        // Passes the anchor's uid as text with action 2 to AnchorRequestManager, and
        // UnfollowCallback keeps the row position for updating the list afterwards.
        AnchorRequestManager.getInstance().changeFollow(String.valueOf(anchor.getUid()), 2, new UnfollowCallback(this, position));
    }


    private void setLiveRemind(final boolean ischenk, final AttentionAnchorBean.AnchorInfo info, final int position) {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("uid", info.getUid());
        // is_open_live is the inverse of the flag: true sends 0 and false sends 1.
        // LiveRemindHandler keeps both the position and the flag.
        params.put("is_open_live", ischenk ? 0 : 1);
        client.post("https://api.liveapp.example/api/hotRemindMessage/setLiveRemind", params, new LiveRemindHandler(this, position, ischenk));
    }
}
