package com.ixvavel.sixninexiu.fragment.tencentim;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import org.json.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * The system notices (IM system peer "100000"), newest first: each one's title, text and time. Opening
 * the page reads them all.
 */
public class SystemMessageFragment extends Fragment {
    private LinearLayout list;

    protected String peer() {
        return "100000";
    }

    protected String title() {
        return "系统消息";
    }

    protected String emptyText() {
        return "暂无系统消息";
    }

    /** The title and text a notice shows, from its JSON (title, content or linkContent). */
    protected String[] lines(JSONObject desc) {
        String content = desc.optString("content");
        return new String[]{desc.optString("title"), TextUtils.isEmpty(content) ? desc.optString("linkContent") : content};
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = text("返回", 15, "#333333");
        back.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        back.setOnClickListener(v -> requireActivity().finish());
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        TextView titleView = text(title(), 17, "#333333");
        bar.addView(titleView);
        root.addView(bar);
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        load();
        return root;
    }

    private TextView text(String s, int sp, String color) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private void load() {
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer()).getMessage(50, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                show(null);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                show(messages);
            }
        });
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer()).setReadMessage(null, null);
    }

    private void show(List<TIMMessage> messages) {
        if (list == null || getContext() == null) {
            return;
        }
        list.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; messages != null && i < messages.size(); i++) {
            TIMMessage msg = messages.get(i);
            String[] row = rowOf(msg);
            if (row == null) {
                continue;
            }
            TextView titleView = text(row[0], 15, "#333333");
            titleView.setPadding(0, (int) (14 * density), 0, (int) (4 * density));
            list.addView(titleView);
            list.addView(text(row[1], 13, "#666666"));
            list.addView(text(DateTimeUtil.getTimeFormatText(new Date(msg.timestamp() * 1000L)), 11, "#999999"));
        }
        if (list.getChildCount() == 0) {
            TextView empty = text(emptyText(), 14, "#999999");
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, (int) (80 * density), 0, 0);
            list.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private String[] rowOf(TIMMessage msg) {
        TIMElem elem = msg.getElementCount() > 0 ? msg.getElement(0) : null;
        if (elem instanceof TIMTextElem) {
            return new String[]{title(), ((TIMTextElem) elem).getText()};
        }
        if (!(elem instanceof TIMCustomElem)) {
            return null;
        }
        String json = ((TIMCustomElem) elem).getDesc();
        if (TextUtils.isEmpty(json) && ((TIMCustomElem) elem).getData() != null) {
            json = new String(((TIMCustomElem) elem).getData());
        }
        try {
            return lines(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }
}
