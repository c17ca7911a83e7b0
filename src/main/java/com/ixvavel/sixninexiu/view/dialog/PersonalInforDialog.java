/*
 * The constructor decides whose card this is (resolveUid) and whether that user counts as an
 * anchor, using only the UserBean. initDatas fills what the bean already holds, then sends
 * requests through AnchorRequestManager with helper callback objects that receive this dialog.
 * setDatas takes the profile result and fills the header, follow state, level bars and photo wall;
 * the level bars are set up later through posted tasks and setInfor. onClick is throttled by
 * ClickUtil and either forwards gift, report and manage to the opener's OnPersonalCallback or
 * handles follow, chat and the home page itself.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.view.ProgressView;

import java.util.ArrayList;

/**
 * The user card shown when a user is tapped (feeds, live room, chat): avatar, name, id, fans,
 * anchor and wealth level bars, photo wall, and follow / chat / home page / gift buttons. It loads
 * the user's profile; for the room's anchor (or a PK opponent) also the anchor's data, for a user
 * in a room the user as the room knows them, both handed to the OnUserInfoCallback. Gift, report
 * and manage go to the OnPersonalCallback. create() shows it at once.
 */
public class PersonalInforDialog extends BaseDialog implements View.OnClickListener {

    /** UserBean.anchorOrUser of the room's anchor, of a user, of a user on the mic. */
    private static final int CARD_ANCHOR = 4;
    /**
     * Only CARD_ANCHOR and CARD_MIC are compared. Any other anchorOrUser value makes resolveUid
     * fall back to the tapped user or the PK opponent.
     */
    private static final int CARD_MIC = 6;

    /**
     * Action codes passed to OnPersonalCallback.onPersonalClick; the opener tells the three
     * actions apart by these values alone.
     */
    public static final int ACTION_GIFT = 1;
    public static final int ACTION_REPORT = 2;
    public static final int ACTION_MANAGE = 3;

    /** type 1: the anchor's data (anchorInfo), type 2: the room's user (userInfo); null when it failed. */
    public interface OnUserInfoCallback {
        void notifyUserInfo(DynamicAnchorInfo anchorInfo, MBUserInfo userInfo, int type);
    }

    /** A card action for the opener (ACTION_GIFT, ACTION_REPORT, ACTION_MANAGE) on user uid. */
    public interface OnPersonalCallback {
        /**
         * uid is the card's resolved uid, not the signed-in user's.
         */
        void onPersonalClick(int action, long uid);
    }

    Context mContext;
    UserBean mUserBean;
    /**
     * Null until setDatas accepts a profile; until then, taps on follow and chat do nothing.
     */
    PersonalInfoBean mPersonalInfo;
    /** The card's user is an anchor (the room's, a PK opponent, or identity 2). */
    boolean mIsAnchor;
    /**
     * mIsRoomAnchor is true when anchorOrUser equals CARD_ANCHOR; mIsPkAnchor is true when pkUid
     * is nonzero.
     */
    boolean mIsRoomAnchor;
    boolean mIsPkAnchor;
    /** A chat check is under way. */
    boolean mIsLoadOut;
    /**
     * This field and several view fields below are package-visible, which lets this package's
     * helper callbacks and runnables reach them.
     */
    OnUserInfoCallback onUserInfoCallback;
    private OnPersonalCallback onPersonalCallback;
    /**
     * Fixed once in the constructor by resolveUid. The ID line, every request and the callbacks to
     * the opener all use it.
     */
    private final long uid;

    private ImageView mIvHead;
    private TextView mTvName;
    private TextView mTvId;
    private TextView mTvFans;
    private TextView mTvAction;
    LinearLayout mLlAnchorInfor;
    private TextView mTvAnchorLevel;
    FrameLayout mFlAnchorGrade;
    ProgressView mPvAnchor;
    RelativeLayout mRlUserInfor;
    private TextView mTvUserLevel;
    FrameLayout mFlUserGrade;
    ProgressView mPvUser;
    private RecyclerView mRvPhotos;
    private PhotoAdapter mPhotoAdapter;
    TextView mTvAttention;
    private TextView mTvChat;
    private TextView mTvHome;
    private TextView mTvGift;

    /**
     * Anchor state here comes from the bean alone. setDatas can later turn mIsAnchor on for
     * identity "2", but nothing turns it off.
     */
    private PersonalInforDialog(Activity activity, UserBean bean) {
        super(activity);
        mContext = activity;
        mUserBean = bean;
        // Any nonzero pkUid marks the card as a PK opponent, and that alone makes mIsAnchor true.
        mIsPkAnchor = bean.getPkUid() != 0;
        mIsRoomAnchor = bean.getAnchorOrUser() == CARD_ANCHOR;
        mIsAnchor = mIsRoomAnchor || mIsPkAnchor;
        uid = resolveUid(bean);
    }

    /**
     * The dialog is already showing when it is returned, so the two listener setters are called on
     * a card that is already on screen.
     */
    public static PersonalInforDialog create(Activity activity, UserBean bean) {
        PersonalInforDialog dialog = new PersonalInforDialog(activity, bean);
        dialog.show();
        return dialog;
    }

    /** The room's anchor, the user on the mic, the tapped user, else the PK opponent. */
    private static long resolveUid(UserBean bean) {
        RoomInfo room = bean.getRoomInfo();
        // For example, anchorOrUser 4 with a room returns the room's artistuid even when userBase
        // is set. Without a room, the checks below decide instead.
        if (bean.getAnchorOrUser() == CARD_ANCHOR && room != null) {
            return room.getArtistuid();
        }
        // The mic case needs both the room and its voice-mic info; if either is missing, it falls
        // back to userBase.
        if (bean.getAnchorOrUser() == CARD_MIC && room != null && room.getVoiceMicInfo() != null) {
            return room.getVoiceMicInfo().getMicUid();
        }
        if (bean.getUserBase() != null) {
            return bean.getUserBase().getUid();
        }
        // Last resort: this is 0 when no pkUid is set, and the card then works with uid 0.
        return bean.getPkUid();
    }

    public void setOnUserInfoCallback(OnUserInfoCallback callback) {
        onUserInfoCallback = callback;
    }

    public void setOnPersonalCallback(OnPersonalCallback callback) {
        onPersonalCallback = callback;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_personal_infor;
    }

    @Override
    protected boolean isBottom() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvHead = findViewById(R.id.iv_personal_head);
        mTvName = findViewById(R.id.tv_personal_name);
        mTvId = findViewById(R.id.tv_personal_id);
        mTvFans = findViewById(R.id.tv_personal_fans);
        mTvAction = findViewById(R.id.tv_personal_action);
        mLlAnchorInfor = findViewById(R.id.ll_anchor_infor);
        mTvAnchorLevel = findViewById(R.id.tv_anchor_level);
        mFlAnchorGrade = findViewById(R.id.fl_anchor_grade);
        mPvAnchor = findViewById(R.id.pv_anchor);
        mRlUserInfor = findViewById(R.id.rl_user_infor);
        mTvUserLevel = findViewById(R.id.tv_user_level);
        mFlUserGrade = findViewById(R.id.fl_user_grade);
        mPvUser = findViewById(R.id.pv_user);
        mRvPhotos = findViewById(R.id.rv_personal_photos);
        mTvAttention = findViewById(R.id.tv_personal_attention);
        mTvChat = findViewById(R.id.tv_personal_chat);
        mTvHome = findViewById(R.id.tv_personal_home);
        mTvGift = findViewById(R.id.tv_personal_gift);
        // The photos scroll sideways in a single row. The adapter starts empty and setDatas fills
        // it.
        mRvPhotos.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mPhotoAdapter = new PhotoAdapter();
        mRvPhotos.setAdapter(mPhotoAdapter);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // This is the signed-in user's own card when the ids match; with no current user it never
        // is. An own card hides report/manage, follow and chat.
        boolean own = AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid;
        RoomInfo room = mUserBean.getRoomInfo();
        if (mUserBean.getUserBase() != null) {
            mTvName.setText(mUserBean.getUserBase().getNickname());
        }
        // This first shows the resolved uid; setDatas later overwrites it with the profile's uid.
        mTvId.setText("ID:" + uid);
        // The room's anchor and its managers (viewer role 1, 2) manage users; others report.
        boolean manage = room != null && !mIsAnchor
                && (mUserBean.getViewerRole() == 1 || mUserBean.getViewerRole() == 2);
        // onClick reads this text back to choose between ACTION_MANAGE and ACTION_REPORT, so the
        // string here and the one compared there must stay the same.
        mTvAction.setText(manage ? "管理" : "举报");
        mTvAction.setVisibility(own ? View.GONE : View.VISIBLE);
        mTvAttention.setVisibility(own ? View.GONE : View.VISIBLE);
        mTvChat.setVisibility(own ? View.GONE : View.VISIBLE);
        // Gift is offered only inside a room, and this holds on the user's own card too.
        mTvGift.setVisibility(room != null ? View.VISIBLE : View.GONE);

        AnchorRequestManager requests = AnchorRequestManager.getInstance();
        // The profile is requested for every card, whatever kind it is.
        requests.requestPersonalInfo(1, uid, new PersonalInforDataCallback(this));
        // At most one more request goes out: anchor data for an anchor, the room's view of a
        // non-anchor inside a room, and nothing for a non-anchor outside a room.
        if (mIsAnchor) {
            requests.requestAnchorInfo(String.valueOf(uid), new PersonalAnchorInfoCallback(this));
        } else if (room != null) {
            requests.requestRoomUserInfo(String.valueOf(room.getRid()), String.valueOf(uid),
                    new PersonalMbUserInfoCallback(this));
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        findViewById(R.id.iv_personal_close).setOnClickListener(this);
        mTvAction.setOnClickListener(this);
        mTvAttention.setOnClickListener(this);
        mTvChat.setOnClickListener(this);
        mTvHome.setOnClickListener(this);
        mTvGift.setOnClickListener(this);
        // Taps on a photo are handled by PersonalInforItemClickListener, not by onClick.
        mPhotoAdapter.setOnItemClickListener(new PersonalInforItemClickListener(this));
    }

    /** The profile has come (null or a failed code: the card keeps what it shows). */
    void setDatas(PersonalInfoResult result) {
        // The isShowing check keeps a late reply from filling a card that has already been closed.
        // Any rejected result leaves the earlier content in place.
        if (result == null || result.getCode() != 200 || result.getData() == null || !isShowing()) {
            return;
        }
        mPersonalInfo = result.getData();
        // Identity "2" marks the user as an anchor even when the bean did not, which enables the
        // anchor level section below.
        if (TextUtils.equals(mPersonalInfo.getIdentity(), "2")) {
            mIsAnchor = true;
        }
        ImageLoader.loadHeadImage(mContext, mPersonalInfo.getHeadimage(), mIvHead);
        // A non-empty remark name is preferred over the nickname.
        mTvName.setText(!TextUtils.isEmpty(mPersonalInfo.getRemark_name())
                ? mPersonalInfo.getRemark_name() : mPersonalInfo.getNickname());
        mTvId.setText("ID:" + mPersonalInfo.getUid());
        mTvFans.setText("粉丝 " + mPersonalInfo.getFansNum() + "  关注 " + mPersonalInfo.getFollowNum());
        // The same isIsfollow flag picks the follow button's text and colour here, and picks the
        // 2-or-1 argument of the request in onClick.
        if (mPersonalInfo.isIsfollow()) {
            mTvAttention.setText("已关注");
            mTvAttention.setTextColor(Color.parseColor("#181818"));
        } else {
            mTvAttention.setText("+关注");
            mTvAttention.setTextColor(Color.parseColor("#ff638a"));
        }
        // The anchor bar is filled only for anchors that have a credit level. The bar work is
        // posted to the view's queue instead of running here.
        if (mIsAnchor && mPersonalInfo.getCreditLevel() != null) {
            mTvAnchorLevel.setText("主播等级 Lv." + mPersonalInfo.getCreditLevel().getLivelevel());
            mPvAnchor.post(new AnchorInforRunnable(this));
        }
        if (mPersonalInfo.getWealth() != null) {
            mTvUserLevel.setText("财富等级 Lv." + mPersonalInfo.getWealth().getWealthlevel());
            mPvUser.post(new PersonalInforWealthTask(this));
        }
        // A null backimg list becomes an empty list, and the photo row is then hidden.
        mPhotoAdapter.setNewData(mPersonalInfo.getBackimg() != null
                ? mPersonalInfo.getBackimg() : new ArrayList<String>());
        mRvPhotos.setVisibility(mPhotoAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows a level section (infoLayout, with its bar in gradeLayout) with the bar filled to
     * percent.
     */
    void setInfor(int percent, View infoLayout, View gradeLayout, ProgressView progressView) {
        // Both the info section and its bar container are made visible before the bar is animated.
        infoLayout.setVisibility(View.VISIBLE);
        gradeLayout.setVisibility(View.VISIBLE);
        // Both tasks go onto the same view's queue in this order, so the reset always runs before
        // the animation to percent.
        progressView.post(new ProgressResetTask(this, progressView));
        progressView.post(new ProgressAnimationTask(this, progressView, percent));
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil treats as too fast are dropped, whichever button they hit.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_personal_close) {
            dismiss();
        } else if (id == R.id.tv_personal_action) {
            if (onPersonalCallback != null) {
                // Report or manage is chosen from the button's current text, which initDatas set.
                onPersonalCallback.onPersonalClick(
                        "管理".contentEquals(mTvAction.getText()) ? ACTION_MANAGE : ACTION_REPORT, uid);
            }
        } else if (id == R.id.tv_personal_gift) {
            if (onPersonalCallback != null) {
                onPersonalCallback.onPersonalClick(ACTION_GIFT, uid);
            }
        } else if (id == R.id.tv_personal_attention) {
            // Nothing is sent before the profile has loaded. An existing follow sends 2, otherwise
            // 1.
            if (mPersonalInfo != null) {
                AnchorRequestManager.getInstance().requestAttention(String.valueOf(uid),
                        mPersonalInfo.isIsfollow() ? 2 : 1, new PersonalFollowCallback(this));
            }
        } else if (id == R.id.tv_personal_chat) {
            // mIsLoadOut is set before the call, so repeated taps while a check is under way send
            // only one request.
            if (mPersonalInfo != null && !mIsLoadOut) {
                mIsLoadOut = true;
                AnchorRequestManager.getInstance().requestChatOrSayHello(String.valueOf(uid),
                        new PersonalDataCallback(this));
            }
        } else if (id == R.id.tv_personal_home) {
            // The card closes before the home page opens, passing along the current anchor flag
            // and uid.
            dismiss();
            PersonalInforActivity.start(mContext, false, mIsAnchor, uid, 1);
        }
    }

    /** The photo wall; a tap opens the user's home page. */
    private static class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Starts with an empty list, which setNewData in setDatas replaces.
         */
        PhotoAdapter() {
            super(R.layout.item_personal_photo, new ArrayList<String>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Because this is a static nested class, mContext here is the adapter's own field from
            // BaseQuickAdapter, not the dialog's.
            ImageLoader.loadRoundedImage(mContext, item, (ImageView) helper.getView(R.id.iv_personal_photo), 0, 8);
        }
    }
}
