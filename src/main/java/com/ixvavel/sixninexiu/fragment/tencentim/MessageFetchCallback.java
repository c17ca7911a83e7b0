/*
 * Turns one fetched page of IM custom messages into notices for DynamicFragment. Each message's
 * first element is cast to a custom element, and its description is parsed with Gson into
 * DynamicNoticeInfo. messageType then decides whether the notice is appended before stateView and
 * the adapter are refreshed.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicNoticeAdapter;
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * Handles one fetched page of dynamic notices. Each message is filtered by messageType into
 * chatFragment.dynamicList, and then either the list or an empty state is shown.
 */
class MessageFetchCallback implements TIMValueCallBack<List<TIMMessage>> {
    /**
     * The fragment whose dynamicList, stateView and adapter this callback reads and updates.
     */
    final DynamicFragment chatFragment;
    final TIMConversation conversation;
    /**
     * 0 for the combined tab, otherwise one of DynamicNoticeAdapter's act-type constants.
     */
    final int messageType;

    MessageFetchCallback(DynamicFragment fragment, TIMConversation conversation, int messageType) {
        this.chatFragment = fragment;
        this.conversation = conversation;
        this.messageType = messageType;
    }

    @Override
    public void onError(int code, String desc) {
        // Any error shows the combined tab's empty text, whatever messageType is.
        chatFragment.stateView.showEmpty("没有动态消息呀", R.drawable.ic_content_empty);
    }

    @Override
    public void onSuccess(List<TIMMessage> messages) {
        // The tab's message, so an empty page or a fully filtered page still shows it in the
        // empty view.
        final String emptyText = emptyTextFor(messageType);
        for (TIMMessage message : messages) {
            LogUtil.log("DynamicNotice : " + message);
            // Each message is marked read before filtering, so dropped messages are marked read
            // too.
            conversation.setReadMessage(message, null);
            TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
            DynamicNoticeInfo info = new Gson().fromJson(elem.getDesc(), DynamicNoticeInfo.class);
            // Type 0 is the combined tab. It keeps acttypes 1 to 5 and skips any other.
            if (messageType == 0) {
                if (info.getActtype() != 1) {
                    if (info.getActtype() != 2) {
                        if (info.getActtype() != 3) {
                            if (info.getActtype() != 4) {
                                if (info.getActtype() != 5) {
                                    continue;
                                }
                            }
                        }
                    }
                }

                chatFragment.dynamicList.add(info);
                continue;
            }

            // The follow-notice tab keeps only notices whose acttype equals its own.
            if (messageType == DynamicNoticeAdapter.Companion.getActTypeNotice()) {
                if (info.getActtype() == DynamicNoticeAdapter.Companion.getActTypeNotice()) {
                    chatFragment.dynamicList.add(info);
                }
                continue;
            }

            if (messageType == DynamicNoticeAdapter.Companion.getActTypeText()) {
                // Notices with subid 0 are dropped here.
                if (info.getExtra().getSubid() == 0) {
                    continue;
                }

                if (info.getActtype() == DynamicNoticeAdapter.Companion.getActTypeText()) {
                    chatFragment.dynamicList.add(info);
                }
                continue;
            }

            // The gift tab drops subid 0 and accepts both the gift act type and the plain type.
            if (messageType == DynamicNoticeAdapter.Companion.getActTypeGift()) {
                if (info.getExtra().getSubid() == 0) {
                    continue;
                }

                if (info.getActtype() == DynamicNoticeAdapter.Companion.getActTypeGift()
                        || info.getActtype() == DynamicNoticeAdapter.Companion.getTypePlain()) {
                    chatFragment.dynamicList.add(info);
                }
            } else {
                // Any messageType not matched above appends nothing.
                if (messageType == DynamicNoticeAdapter.Companion.getActTypeReply()) {
                    if (info.getActtype() == DynamicNoticeAdapter.Companion.getActTypeReply()) {
                        chatFragment.dynamicList.add(info);
                    }
                }
            }
        }

        // This callback only appends to dynamicList, so this check also counts entries added by
        // earlier fetches.
        if (chatFragment.dynamicList.isEmpty()) {
            chatFragment.stateView.showEmpty(emptyText, R.drawable.ic_content_empty);
        } else {
            chatFragment.stateView.showContent();
            chatFragment.adapter.notifyDataSetChanged();
        }

    }

    /**
     * An unrecognised type yields an empty string, which becomes the empty view's text.
     */
    private static String emptyTextFor(int type) {
        if (type == 0) return "没有动态消息呀";
        if (type == DynamicNoticeAdapter.Companion.getActTypeNotice()) return "没有关注消息呀";
        if (type == DynamicNoticeAdapter.Companion.getActTypeText()) return "没有喜欢消息呀";
        if (type == DynamicNoticeAdapter.Companion.getActTypeGift()) return "没有评论消息呀";
        if (type == DynamicNoticeAdapter.Companion.getActTypeReply()) return "没有分享消息呀";
        return "";
    }
}
