/*
 * Shows the conversation with the system peer as a list of notices. The view is built in code: a
 * bar with back and title, an empty-state text, and a reversed RecyclerView. load fetches up to 50
 * messages from the IM SDK and marks the conversation read. The SDK callback passes the messages
 * to show, which turns each one into the JSON bean SystemMessageAdapter reads through beanOf. show
 * then refills the list the adapter holds and toggles the empty text.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.adapter.message.SystemMessageAdapter;
import com.ixvavel.sixninexiu.bean.IMSystemMessage;
import com.ixvavel.sixninexiu.tencentim.ChatHelper;
import com.tencent.imsdk.TIMConversation;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The system notices (IM system peer "100000"), newest at the bottom, as SystemMessageAdapter shows them
 * (text card with link, or image card). Opening the page reads them all.
 */
public class SystemMessageFragment extends Fragment {
    /**
     * The adapter is given this same list object, so show clears and refills it in place rather
     * than assigning a new list.
     */
    private final ArrayList<IMSystemMessage.DataBean.ListBean> messages = new ArrayList<>();
    private SystemMessageAdapter adapter;
    /**
     * Stays visible until show finds at least one notice it can read.
     */
    private TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pixel sizes below are dp values times density. For example, at density 3 the 16 dp
        // padding is 48 px and the 48 dp bar is 144 px.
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
        bar.addView(text("系统消息", 17, "#333333"));
        root.addView(bar);
        emptyView = text("暂无系统消息", 14, "#999999");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, (int) (80 * density), 0, 0);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView list = new RecyclerView(requireContext());
        // reverseLayout puts position 0 at the bottom, so the first message in the list sits
        // lowest on screen and later ones stack above it.
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        adapter = new SystemMessageAdapter(getActivity(), messages);
        list.setAdapter(adapter);
        list.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        // Height 0 with weight 1 lets the list take all the space left under the bar and the empty
        // text.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // load must run after adapter is set, because show returns early while adapter is null.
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
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, ChatHelper.SYSTEM_PEER);
        // Asks for the latest 50 messages with no starting message. Both outcomes go to show; an
        // error passes null, so the page shows its empty text.
        conversation.getMessage(50, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                show(null);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                show(list);
            }
        });
        // Marking read is issued right after the request, without waiting for its answer, so
        // opening the page clears the unread state even when the fetch fails.
        conversation.setReadMessage(null, null);
        ChatHelper.ImSessionManager.getInstance().refresh();
    }

    private void show(List<TIMMessage> list) {
        // The callback can arrive after the fragment is detached, when there is no context; the
        // answer is then dropped.
        if (adapter == null || getContext() == null) {
            return;
        }
        messages.clear();
        // A null list from onError leaves messages empty. Messages beanOf cannot read are skipped,
        // so 50 fetched with 3 unreadable give 47 rows.
        for (int i = 0; list != null && i < list.size(); i++) {
            IMSystemMessage.DataBean.ListBean bean = beanOf(list.get(i));
            if (bean != null) {
                messages.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A notice as the adapter reads it: its JSON (content, url, img_url, title...) with its send_time. */
    private static IMSystemMessage.DataBean.ListBean beanOf(TIMMessage msg) {
        // Only the first element is read. A message with no elements gives null, which matches
        // neither branch and is skipped.
        TIMElem elem = msg.getElementCount() > 0 ? msg.getElement(0) : null;
        try {
            JSONObject json;
            if (elem instanceof TIMTextElem) {
                // A plain text notice becomes a JSON object holding only its text as content.
                json = new JSONObject().put("content", ((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMCustomElem) {
                // A custom element carries its JSON in desc. When desc is empty, the data bytes
                // are used instead, decoded with the platform default charset.
                String desc = ((TIMCustomElem) elem).getDesc();
                if (TextUtils.isEmpty(desc) && ((TIMCustomElem) elem).getData() != null) {
                    desc = new String(((TIMCustomElem) elem).getData());
                }
                // A desc that is not a JSON object, null included, throws here, and the catch
                // turns that into a skipped message.
                json = new JSONObject(desc);
            } else {
                return null;
            }
            // When the JSON lacks send_time or has it empty, the message timestamp in seconds is
            // stored as a string instead.
            if (TextUtils.isEmpty(json.optString("send_time"))) {
                json.put("send_time", String.valueOf(msg.timestamp()));
            }
            IMSystemMessage.DataBean.ListBean bean = new IMSystemMessage.DataBean.ListBean();
            bean.setTitle(json.optString("title"));
            // The whole JSON, send_time included, becomes the content; the title is also copied
            // out into its own field.
            bean.setContent(json.toString());
            return bean;
        } catch (Exception e) {
            // Any parse failure drops only this message, not the whole list.
            return null;
        }
    }
}
