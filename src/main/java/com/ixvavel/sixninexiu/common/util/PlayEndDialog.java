/*
 * Shows a full-screen dialog about an anchor: avatar, name, fan count, a follow button and a
 * horizontal list of recommended anchors. show() stores the activity, room, anchor and fragment,
 * creates and shows the dialog, and inflates the layout. initViews then finds the widgets, and
 * bindData fills them from RoomInfo when present, else from AnchorInfo. bindData also sends the
 * recommendation request and hooks a new FollowManager to followListener. The leave button
 * dismisses the dialog and calls exitOnError on an MBLiveFragment host.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.miyu.R;
import com.ixvavel.sixninexiu.adapter.EndRecommedAdapter;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.VpgRecyclerView;

import java.util.List;

public class PlayEndDialog implements View.OnClickListener {

    private static PlayEndDialog instance = null;

    Activity activity;

    private RoomInfo roomInfo;

    private Fragment fragment;

    private AnchorInfo anchorInfo;

    private AlertDialog dialog;

    private View rootView;

    private TextView payAttentionBtn;

    private ImageView talkBtn;
    private ImageView leaveBtn;

    private FrameLayout backBtn;

    private CircleImageFrameView anchorIcon;

    private ImageView playEndIcon;

    private TextView anchorName;

    private VpgRecyclerView recommendList;

    /**
     * While true, taps on the follow button do nothing.
     */
    boolean followed;

    TextView fansCountText;

    private FollowManager followManager;

    /**
     * Set in bindData from whichever source is present and shown after the 关注人数 label.
     */
    int fansNum;

    /**
     * One listener per instance, attached to each FollowManager that bindData creates.
     */
    private FollowManager.FollowCallback followListener = new PlayEndListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The talk, back and background buttons only dismiss. The content view is registered
            // too, but it has no case of its own, so its taps reach default and do nothing.
            case com.ixvavel.sixninexiu.R.id.pk_end_talk_btn:
                dialog.dismiss();
                break;
            case com.ixvavel.sixninexiu.R.id.pay_attention_btn:
                // Once followed, taps are ignored here; fast repeats are dropped too.
                if (followed) {
                    return;
                }
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Without a logged-in user only a tip is shown. RoomInfo wins over AnchorInfo, and
                // the room's artist uid is turned into a string.
                if (AppGlobals.currentUser == null) {
                    RoomNavigator.showTip("登录后才可以进行此项设置！");
                } else {
                    if (roomInfo != null) {
                        followManager.follow(activity, roomInfo.getArtistuid() + "", false);
                    } else if (anchorInfo != null) {
                        followManager.follow(activity, anchorInfo.getUid(), false);
                    }
                }
                break;
            case com.ixvavel.sixninexiu.R.id.pk_end_leave_btn:
                exitLive();
                break;
            // back_btn and anchor_name come from the imported R class. All other ids use
            // com.ixvavel.sixninexiu.R.
            case R.id.back_btn:
            case com.ixvavel.sixninexiu.R.id.play_end_background:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void bindData() {
        // With neither source there is nothing to bind, so the views keep their layout defaults
        // and no FollowManager is created.
        if (roomInfo == null && anchorInfo == null) {
            return;
        }
        // Each show builds a new FollowManager, all wired to the same followListener.
        followManager = new FollowManager();
        followManager.setFollowCallback(followListener);
        loadRecommend();
        // Each field prefers roomInfo and falls back to anchorInfo. The two sources use different
        // getters, for example getHeadimage versus getHeadimage120 and getFans_count versus
        // getFanscount.
        ImageLoader.loadHeadImage(activity, roomInfo == null ? anchorInfo.getHeadimage120() : roomInfo.getHeadimage(), anchorIcon);
        anchorName.setText(roomInfo == null ? anchorInfo.getNickname() : roomInfo.getNickname());
        fansNum = roomInfo == null ? anchorInfo.getFanscount() : roomInfo.getFans_count();
        fansCountText.setText("关注人数：" + fansNum);
        if (roomInfo != null) {
            followed = roomInfo.isfollow();
        } else {
            // AnchorInfo holds follow state as an int, and only 1 counts as followed.
            followed = anchorInfo.getIsfollow() == 1;
        }
        payAttentionBtn.setVisibility(View.VISIBLE);
        updateFollowButton(followed);
    }

    /**
     * Requests four recommendations. roomType is added only for room types 18 and 19; any other
     * room, or a null roomInfo, sends no roomType.
     */
    public void loadRecommend() {
        String url = "https://api.liveshow.example/v2/main/shuffleRecommend?num=4";
        HttpClient2 httpClient = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (roomInfo != null && roomInfo.getRoomType() == 18) {
            params.put("roomType", 18);
        } else if (roomInfo != null && roomInfo.getRoomType() == 19) {
            params.put("roomType", 19);
        }
        httpClient.request(url, params, new RecommendResponseHandler(this));
    }

    public void show(Activity activity, RoomInfo roomInfo, AnchorInfo anchorInfo, Fragment fragment) {
        // Returns without a live activity or a fragment, and while this instance's previous dialog
        // is still showing, so each instance keeps at most one dialog open.
        if (activity == null || activity.isFinishing() || fragment == null) {
            return;
        }
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        this.activity = activity;
        this.roomInfo = roomInfo;
        this.fragment = fragment;
        this.anchorInfo = anchorInfo;
        this.dialog = new AlertDialog.Builder(activity, com.ixvavel.sixninexiu.R.style.CustomBgTransparentDialog).create();
        // The dialog is shown before its window is sized and given content, so the window exists
        // for the calls below.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
        // Sizes the window to the screen width by the screen height minus the status bar; for
        // example 1080 wide, 2340 high with an 80 bar gives 1080 by 2260.
        this.dialog.getWindow().setLayout(AppGlobals.getScreenWidth(activity), (AppGlobals.getScreenHeight((Context) activity) - AppGlobals.getStatusBarHeight(activity)));
        this.dialog.setCanceledOnTouchOutside(true);
        Window window = this.dialog.getWindow();
        View rootView = LayoutInflater.from(activity).inflate(com.ixvavel.sixninexiu.R.layout.play_end_layout, null);
        window.setContentView(rootView);
        // initViews must run before bindData, which writes into the views it finds.
        initViews(rootView);
        bindData();
    }

    private void initViews(View view) {
        anchorIcon = (CircleImageFrameView) view.findViewById(com.ixvavel.sixninexiu.R.id.anchor_icon);
        anchorName = (TextView) view.findViewById(R.id.anchor_name);
        fansCountText = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.fans_count);
        recommendList = (VpgRecyclerView) view.findViewById(com.ixvavel.sixninexiu.R.id.rv_recommend_anchor);
        payAttentionBtn = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.pay_attention_btn);
        talkBtn = (ImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.pk_end_talk_btn);
        leaveBtn = (ImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.pk_end_leave_btn);
        backBtn = (FrameLayout) view.findViewById(R.id.back_btn);
        view.findViewById(com.ixvavel.sixninexiu.R.id.play_end_background).setOnClickListener(this);
        view.findViewById(com.ixvavel.sixninexiu.R.id.play_end_centent).setOnClickListener(this);
        payAttentionBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        talkBtn.setOnClickListener(this);
        leaveBtn.setOnClickListener(this);
    }

    /**
     * The dialog is dismissed only while the activity is alive. Only an MBLiveFragment host is
     * told to exit; other fragment types are left alone.
     */
    public void exitLive() {
        if (dialog != null && dialog.isShowing()) {
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
            }
        }
        if (fragment instanceof MBLiveFragment) {
            ((MBLiveFragment) fragment).exitOnError();
        }
    }

    /**
     * Returns if the activity is gone. Each call builds a new adapter and horizontal
     * LinearLayoutManager, and item taps go to a RecommendItemClickListener that gets this dialog.
     */
    void showRecommend(List<AdviseAnchorInfo> list) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BaseQuickAdapter<AdviseAnchorInfo, BaseViewHolder> adapter = new EndRecommedAdapter(activity, com.ixvavel.sixninexiu.R.layout.play_end_recommend_item, list);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recommendList.setLayoutManager(manager);
        adapter.setOnItemClickListener(new RecommendItemClickListener(this));
        recommendList.setAdapter(adapter);
    }

    /**
     * Returns if initViews has not run yet. True shows 已关注, false shows 关注.
     */
    public void updateFollowButton(boolean followed) {
        if (payAttentionBtn == null) {
            return;
        }
        if (followed) {
            payAttentionBtn.setText("已关注");
            payAttentionBtn.setBackgroundResource(com.ixvavel.sixninexiu.R.drawable.play_end_pay_attention_btn);
        } else {
            payAttentionBtn.setText("关注");
            payAttentionBtn.setBackgroundResource(com.ixvavel.sixninexiu.R.drawable.play_end_pay_attention_btn);
        }
    }
}
