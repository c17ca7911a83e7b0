package com.ixvavel.sixninexiu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small waiting dialog: a spinner, a line of text and, while a download runs, its percentage.
 * init() builds the content; setContent / setProgress change it while shown.
 */
public class CustomerDialog extends Dialog {
    private ProgressBar spinner;
    private TextView contentView;
    private TextView progressView;

    public CustomerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void init() {
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xCC000000);
        spinner = new ProgressBar(context);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setVisibility(View.GONE);
        progressView = new TextView(context);
        progressView.setTextColor(Color.WHITE);
        progressView.setVisibility(View.GONE);
        root.addView(spinner);
        root.addView(contentView);
        root.addView(progressView);
        setContentView(root);
    }

    /** The text under the spinner; showSpinner false leaves the text (and percentage) alone. */
    public void setContent(String text, boolean showSpinner) {
        if (contentView == null) {
            init();
        }
        contentView.setText(text);
        contentView.setVisibility(View.VISIBLE);
        spinner.setVisibility(showSpinner ? View.VISIBLE : View.GONE);
    }

    /** The download's percentage, e.g. "42" shows as 42%. */
    public void setProgress(String percent) {
        if (progressView == null) {
            init();
        }
        progressView.setText(percent + "%");
        progressView.setVisibility(View.VISIBLE);
    }
}
