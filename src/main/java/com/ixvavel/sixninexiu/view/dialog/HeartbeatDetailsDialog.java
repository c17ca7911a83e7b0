/*
 * Full-width dialog describing the heartbeat game, with a close button and a start button. The
 * start button is shown only when the static RoomInfo.isCompere flag is set at the time initDatas
 * runs. It is labelled "start now" when the status is 0 and "close game" otherwise. Tapping it
 * closes the dialog and passes the creation-time status to onClickCallback. Instances come only
 * from create.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvavel.miyu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

public class HeartbeatDetailsDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    private ImageView mIvClose;
    private TextView mTvStart;
    private int mStatus = 0;

    private HeartbeatDetailsDialog(@androidx.annotation.NonNull Context context, int status) {
        super(context);
        mContext = context;
        mStatus = status;
    }

    public static HeartbeatDetailsDialog create(Context context, int status) {
        return new HeartbeatDetailsDialog(context, status);
    }

    @Override
    protected int getContentView() {
        return com.ixvavel.sixninexiu.R.layout.dialog_heartbeat_details;
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        if (RoomInfo.isCompere) {
            // Any non-zero status shows the close label. For example, status 2 reads "close game",
            // the same as 1.
            if (mStatus == 0){
                mTvStart.setText("立即开启");
            }else {
                mTvStart.setText("关闭游戏");
            }
            mTvStart.setVisibility(View.VISIBLE);
        } else {
            mTvStart.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mIvClose.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvStart = (TextView) findViewById(com.ixvavel.sixninexiu.R.id.tv_start);

        FrameLayout frameTop = (FrameLayout) findViewById(com.ixvavel.sixninexiu.R.id.frameTop);
        ScrollView scrollTop =(ScrollView) findViewById(com.ixvavel.sixninexiu.R.id.scrollTop);

    }

    @Override
    public void onClick(View v) {

        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close: //退出
                dismiss();
                break;
            case com.ixvavel.sixninexiu.R.id.tv_start://开启
                // Dismissal comes before the callback. With no callback set, the tap only closes
                // the dialog.
                dismiss();
                if (onClickCallback != null){
                    onClickCallback.onClickType(mStatus);
                }
                break;
        }
    }



    @Override
    protected float setDialogWith() {
        return 1.0f;
    }

}
