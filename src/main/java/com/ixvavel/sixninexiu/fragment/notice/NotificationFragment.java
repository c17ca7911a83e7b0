package com.ixvavel.sixninexiu.fragment.notice;

import com.ixvavel.sixninexiu.fragment.tencentim.SystemMessageFragment;

import org.json.JSONObject;

/** The friend requests received (IM system peer "200000"), as the system notices list shows them. */
public class NotificationFragment extends SystemMessageFragment {
    @Override
    protected String peer() {
        return "200000";
    }

    @Override
    protected String title() {
        return "好友请求";
    }

    @Override
    protected String emptyText() {
        return "暂无好友请求";
    }

    /** A request card (CardMsg: content, user{id}). */
    @Override
    protected String[] lines(JSONObject desc) {
        return new String[]{title(), desc.optString("content")};
    }
}
