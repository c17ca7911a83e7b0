/*
 * Dialog with two alternate layouts, chosen by the constructor flag: when the flag is true the
 * ll_total block is shown and the second close button hidden, when false the reverse. The views
 * are looked up in initView and read by initDatas and initEvents, so initView must run first.
 * Every close button just dismisses. The next button dismisses and then reports type 1 through the
 * shared onClickCallback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

public class ExcitationVideoDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvClose;
    private TextView mTvNext;
    private TextView mTvCloseSecond;
    private boolean mIsShow;
    private Context mContext;
    private LinearLayout mLlTotal;

    public ExcitationVideoDialog(@androidx.annotation.NonNull Context context, boolean isShow) {
        super(context);
        mContext = context;
        mIsShow = isShow;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_excitation_video;
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        if (mIsShow) {
            mTvCloseSecond.setVisibility(View.GONE);
            mLlTotal.setVisibility(View.VISIBLE);
        } else {
            mLlTotal.setVisibility(View.GONE);
            mTvCloseSecond.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTvClose.setOnClickListener(this);
        mTvCloseSecond.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        mLlTotal = (LinearLayout) findViewById(R.id.ll_total);
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvCloseSecond = (TextView) findViewById(R.id.tv_close_second);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
            case R.id.tv_close_second:
                dismiss();
                break;
            case R.id.tv_next:
                // Dismissal is requested before the callback runs; when no callback is set,
                // tapping next only closes the dialog.
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
        }
    }


    @Override
    protected float setDialogWith() {
        return 0.75f;
    }
}
