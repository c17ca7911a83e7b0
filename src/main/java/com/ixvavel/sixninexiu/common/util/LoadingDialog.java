/*
 * A dialog that shows a loading layout with its tip text set from the message given when it is
 * built. It returns zero as its background dim alpha.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class LoadingDialog extends BaseDialog {

    final String message;

    LoadingDialog(Context context, int i, String message) {
        super(context, i);
        this.message = message;
    }

    @Override
    protected void initView() {
        // The parent setup runs before the tip text view is looked up and filled.
        super.initView();
        ((TextView) findViewById(R.id.tipTextView)).setText(message);
    }

    @Override
    protected int getContentView() {
        return R.layout.recordvideo_loading;
    }

    @Override
    protected float setBackgroundDimAlpha() {
        return 0f;
    }
}
