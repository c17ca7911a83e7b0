// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit.component.dialog, not served
// here): a confirm dialog with a title, a cancel button (callback 1) and a confirm button (callback 2),
// built in code.
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CurrencyDialog extends Dialog {
    public interface OnClickCallback {
        void onClick(int type);
    }

    private final TextView title;
    private final Button confirm;
    private OnClickCallback callback;

    private CurrencyDialog(Activity activity) {
        super(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> click(1));
        confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> click(2));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public static CurrencyDialog create(Activity activity) {
        return new CurrencyDialog(activity);
    }

    private void click(int type) {
        dismiss();
        if (callback != null) callback.onClick(type);
    }

    public CurrencyDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public CurrencyDialog setCurrencyText(String text) {
        confirm.setText(text);
        return this;
    }

    public CurrencyDialog setOnClickCallback(OnClickCallback callback) {
        this.callback = callback;
        return this;
    }
}
