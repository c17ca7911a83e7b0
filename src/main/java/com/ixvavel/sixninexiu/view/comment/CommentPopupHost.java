package com.ixvavel.sixninexiu.view.comment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.util.ClickUtil;

/**
 * The ranking-period popup under a ranking title: day, week, month and total rankings. A choice
 * tells the callback its rank type (0 day, 1 week, 2 month, 3 total, as the ranking lists take it)
 * and its title, then closes the popup. The window behind is dimmed while it shows.
 */
public class CommentPopupHost {
    static final String[] TITLES = {"日榜", "周榜", "月榜", "总榜"};

    public interface Callback {
        void onSelect(int rankType, String title);
    }

    private Activity activity;
    private Callback callback;
    private PopupWindow popup;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the popup below the anchor, moved down by yOffset pixels. */
    public void show(View anchor, int yOffset) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = ClickUtil.dip2px(activity, 12);
        for (int i = 0; i < TITLES.length; i++) {
            final int rankType = i;
            TextView item = new TextView(activity);
            item.setText(TITLES[i]);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onSelect(rankType, TITLES[rankType]);
                }
                popup.dismiss();
            });
            list.addView(item);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new DismissAlphaListener(this));
        setWindowAlpha(this, 0.6f);
        popup.showAsDropDown(anchor, 0, yOffset);
    }

    static void setWindowAlpha(CommentPopupHost host, float alpha) {
        if (host.activity == null) {
            return;
        }
        WindowManager.LayoutParams params = host.activity.getWindow().getAttributes();
        params.alpha = alpha;
        host.activity.getWindow().setAttributes(params);
    }
}
