package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;

import com.ixvavel.sixninexiu.R;

/** The live task page's explanation: what the room's tasks are, closed with its button. */
public class MBLiveExplainDialog extends BaseDialog {

    private MBLiveExplainDialog(Context context) {
        super(context);
    }

    public static MBLiveExplainDialog create(Context context) {
        return new MBLiveExplainDialog(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_mb_live_explain;
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_explain_close).setOnClickListener(v -> dismiss());
    }
}
