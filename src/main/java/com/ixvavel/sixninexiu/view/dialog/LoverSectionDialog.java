package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.R;

/**
 * Notice that the lovers' section of the guild game has opened. The button reports type 1, the
 * close icon type 0, to the click callback.
 */
public class LoverSectionDialog extends BaseDialog implements View.OnClickListener {

    private LoverSectionDialog(Context context) {
        super(context);
    }

    public static LoverSectionDialog create(Context context) {
        return new LoverSectionDialog(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_lover_section;
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onClickCallback != null) {
            onClickCallback.onClickType(v.getId() == R.id.tv_confirm ? 1 : 0);
        }
    }
}
