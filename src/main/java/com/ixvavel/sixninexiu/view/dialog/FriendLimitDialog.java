package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.miyu.R;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

/**
 * Full-width dialog, with a width fraction of 1.0, showing a fixed layout with one close button.
 * The constructor is private, so instances come only from create. A click that
 * ClickUtil.isFastClick reports as too soon after the last one is ignored.
 */
public class FriendLimitDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    private ImageView mIvClose;

    private FriendLimitDialog(@androidx.annotation.NonNull Context context) {
        super(context);
        mContext = context;
    }

    public static FriendLimitDialog create(Context context) {
        return new FriendLimitDialog(context);
    }

    @Override
    protected int getContentView() {
        return com.ixvavel.sixninexiu.R.layout.dialog_friend_limit;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mIvClose.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // The close button id comes from the com.ixvavel.miyu R class, the same one the click
        // switch compares against.
        mIvClose = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }


    @Override
    protected float setDialogWith() {
        return 1.0f;
    }

}
