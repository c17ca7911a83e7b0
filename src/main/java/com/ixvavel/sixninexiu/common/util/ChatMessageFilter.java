package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.ChatMessage;

/**
 * Which chat lines the room list shows: lines with neither text nor a name are hidden, and a
 * link-mic notice (212) is shown only when it concerns this user.
 */
public class ChatMessageFilter {

    public static boolean shouldHide(ChatMessage bean) {
        return bean == null || (TextUtils.isEmpty(bean.getContent()) && TextUtils.isEmpty(bean.getNickname()));
    }

    public static boolean shouldShow(ChatMessage bean) {
        return bean != null && (CommonUtils.isSelf(bean.getUid()) || CommonUtils.isSelf(bean.getDstuid()));
    }
}
