/*
 * Bottom-anchored, full-width dialog that shows a user's nickname and avatar from a
 * PersonalInfoBean and lets the viewer send that user a greeting. Closing the dialog or tapping
 * its top area dismisses it. The help icon opens a popup anchored to itself. The greet area sends
 * one greet request through AnchorRequestManager, whose result goes to GreetSendCallback. Clicks
 * that ClickUtil.isFastClick flags are ignored.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.view.comment.PopWindowHelper;

public class GreetDialog extends BaseDialog implements View.OnClickListener {

    Context mContext;

    private ImageView mIvHead;
    private TextView mTvName;
    private FrameLayout mFlGreet;
    private ImageView mIvHelp;
    /**
     * Set when a greet request starts and not cleared in this class. Each dialog therefore sends
     * at most one greet unless GreetSendCallback resets it.
     */
    boolean mIsLoadOut;
    PersonalInfoBean mPersonalInfo;
    private ImageView mIvClose;
    private RelativeLayout mRlTop;

    private GreetDialog(@androidx.annotation.NonNull Context context, PersonalInfoBean personalBean) {
        super(context);
        mContext = context;
        mPersonalInfo = personalBean;
    }

    public static GreetDialog create(Context context, PersonalInfoBean personalBean) {
        return new GreetDialog(context, personalBean);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_greet;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        if (mPersonalInfo != null) {
            // A null or empty nickname is shown as empty text.
            mTvName.setText(TextUtils.isEmpty(mPersonalInfo.getNickname()) ? "" : mPersonalInfo.getNickname());
            ImageLoader.displayImage(mContext, mPersonalInfo.getHeadimage120(), mIvHead);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvHelp.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mRlTop.setOnClickListener(this);
        mFlGreet.setOnClickListener(this);


    }

    @Override
    protected void initView() {
        super.initView();
        mIvHead = (ImageView) findViewById(R.id.iv_head);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mFlGreet = (FrameLayout) findViewById(R.id.fl_greet);
        mIvHelp = (ImageView) findViewById(R.id.iv_help);
        mIvClose = (ImageView) findViewById(com.ixvavel.miyu.R.id.iv_close);
        mRlTop = (RelativeLayout) findViewById(R.id.rl_top);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick())
            return;

        switch (v.getId()) {
            case com.ixvavel.miyu.R.id.iv_close:
            // Tapping the top area closes the dialog, just like the close icon.
            case R.id.rl_top:
                dismiss();
                break;
            case R.id.iv_help:
                showPopWindow();
                break;
            case R.id.fl_greet:
                sendGreetChat();
                break;

        }
    }

    private void showPopWindow() {
        // Any exception while building or showing the popup is printed and dropped, and the dialog
        // stays open.
        try {
            PopWindowHelper.create(mContext).setAnchor(mIvHelp).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected float setDialogWith() {
        return 1;
    }


    private void sendGreetChat() {
        // Without a profile or context nothing is sent and the flag stays clear, so a later tap
        // can try again.
        if (mPersonalInfo == null || mContext == null) return;
        if (mIsLoadOut) return;//判断频次
        // The flag is set before the request, so further taps are dropped while the request is
        // pending.
        mIsLoadOut = true;
        AnchorRequestManager.getInstance().sendGreet(mPersonalInfo.getUid(), new GreetSendCallback(this));
    }

}
