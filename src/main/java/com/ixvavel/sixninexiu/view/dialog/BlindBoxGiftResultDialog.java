/*
 * Shows the prizes of one blind-box opening and closes itself after a timer. Companion.newInstance
 * stores the VIP flag and the results before the dialog is shown. initView wires the close button
 * and then calls setUI, which writes the title and one line per gift and restarts the auto-close
 * timer on the gifts view. setUI can be called again after new results are set to redraw the
 * dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BlindBoxGiftResultInfo;

import java.util.ArrayList;

/** What a blind box gave: each gift with its count (a VIP box says so); closes itself after a while. */
public class BlindBoxGiftResultDialog extends BaseDialog {
    public static final Companion Companion = new Companion();

    /**
     * Five seconds, counted from the latest setUI call that found its views.
     */
    private static final long AUTO_DISMISS_MS = 5000L;

    private boolean vip;
    /**
     * This field is never null, because setGiftResult turns null into an empty list. With no
     * results, the gift text is empty.
     */
    private ArrayList<BlindBoxGiftResultInfo> results = new ArrayList<>();
    private final Runnable autoDismiss = new BlindBoxGiftResultDismissRunnable(this);

    public static final class Companion {
        public BlindBoxGiftResultDialog newInstance(Context context, boolean vip, ArrayList<BlindBoxGiftResultInfo> results) {
            BlindBoxGiftResultDialog dialog = new BlindBoxGiftResultDialog(context);
            dialog.setVip(vip);
            dialog.setGiftResult(results);
            return dialog;
        }
    }

    public BlindBoxGiftResultDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_blind_box_result;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setGiftResult(ArrayList<BlindBoxGiftResultInfo> results) {
        // The caller's list is kept as it is, so changes made to it later show at the next setUI.
        this.results = results == null ? new ArrayList<>() : results;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_blind_box_close).setOnClickListener(new BlindBoxGiftResultCloseListener(this));
        setUI();
    }

    /** Shows the results held now, for its full time (a close still pending from an earlier result is dropped). */
    public void setUI() {
        TextView title = findViewById(R.id.tv_blind_box_title);
        TextView gifts = findViewById(R.id.tv_blind_box_gifts);
        // If either view is missing, nothing is drawn and no auto-close is scheduled.
        if (title == null || gifts == null) {
            return;
        }
        title.setText(vip ? "VIP盲盒开出" : "盲盒开出");
        StringBuilder text = new StringBuilder();
        for (BlindBoxGiftResultInfo info : results) {
            // For example, gifts A with count 2 and B with count 1 give "A x2\nB x1\n", and trim
            // then drops the trailing newline.
            text.append(info.getName()).append(" x").append(info.getCount()).append('\n');
        }
        gifts.setText(text.toString().trim());
        // The pending close is removed before a new one is posted, so only one is ever queued. A
        // second setUI at 3 s moves the close to 8 s after the first call.
        gifts.removeCallbacks(autoDismiss);
        gifts.postDelayed(autoDismiss, AUTO_DISMISS_MS);
    }
}
