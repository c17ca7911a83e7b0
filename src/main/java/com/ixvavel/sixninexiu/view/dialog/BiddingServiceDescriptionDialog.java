/*
 * Uses every BaseDialog default, so the dialog is centred at 0.8 of the screen width. Its only
 * event is the close button, which dismisses it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;

import com.ixvavel.sixninexiu.R;

/** Explains the room's bidding service; closed by its button. */
public class BiddingServiceDescriptionDialog extends BaseDialog {

    public BiddingServiceDescriptionDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_bidding_service;
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_bidding_close).setOnClickListener(v -> dismiss());
    }
}
