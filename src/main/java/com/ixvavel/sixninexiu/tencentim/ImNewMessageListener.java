/*
 * Handles each batch of incoming IM messages by routing on the conversation peer. For peer 100000,
 * the msgType in a custom element's JSON description picks the action: an expiry reminder, a
 * forced ban screen and logout, remind and refresh events keyed by pushType, or a friend
 * notification. Peer 500000 carries interaction reminders and peer 300000 is skipped. Other peers
 * trigger a conversation-refresh broadcast and, when the converted conversation's last message has
 * extra content, a push notification. The listener shares the static ImManager.initState counter,
 * ImManager.appContext and wrapper.lastContent, and messages that reach the end of the loop body
 * store extra.action_type in PushContants.INTERACTIVE_ACTION_TYPE.
 */
package com.ixvavel.sixninexiu.tencentim;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.BanUiverActivity;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.holder.LabeledValue;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.im.IMManager;
import com.ixvavel.sixninexiu.push.PushNotificationManager;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Keeps only the ImManager it was built with; all per-batch state lives in locals of
 * onNewMessages.
 */
class ImNewMessageListener implements TIMMessageListener {
    /**
     * Used for logout after a ban, nickname extraction, friend checks, and the lastContent string
     * that drops repeated peer 400000 content.
     */
    final ImManager wrapper;

    ImNewMessageListener(ImManager wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * 按会话 peer 分发处理新消息，始终返回 false
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // A null or empty batch skips all handling and goes straight to returning false.
        if (list != null && list.size() > 0) {
            /*--------------------------解析IM中新消息------------------------------*/
            boolean friendPush = false;
            // friendPush is scoped to this batch, so at most one ASM notification is shown per
            // call, however many ASM messages arrive.
            for (int i = 0; i < list.size(); i++) {
                Log.d(ImManager.TAG, "TxImUikitWrapper  onNewMessages: peer = " + list.get(i).getConversation().getPeer());

                // Peer 100000 messages always end at the continue below this branch, so they never
                // reach the action_type capture at the end of the loop.
                if (TextUtils.equals(list.get(i).getConversation().getPeer(), "100000")) {
                    TIMMessage msg = list.get(i);
                    // Only the first element is inspected; if it is not a custom element the
                    // message is ignored.
                    TIMElem elem = msg.getElement(0);
                    if (elem.getType() == TIMElemType.Custom) {
                        // The JSON payload comes from the element's description, not its data
                        // bytes; the contains check skips text that has no msgType key before any
                        // parsing.
                        String body = ((TIMCustomElem) elem).getDesc();
                        if (!TextUtils.isEmpty(body) && body.contains("msgType")) {
                            try {
                                JSONObject infoData = new JSONObject(body);
                                // getString throws JSONException when msgType is absent, and the
                                // catch below turns that into a skipped message.
                                String msgType = infoData.getString("msgType");

                                if (TextUtils.equals(msgType, "HRM")) {
                                    /*--------------------管家/座驾/礼物即将到期、到期Message-----------------*/
                                    JSONObject extra = infoData.getJSONObject("extra");
                                    if (extra != null) {
                                        // expire selects the reminder key; for example "car" gives
                                        // mine_prop_car, while a missing field yields an empty
                                        // string that matches nothing.
                                        String align = extra.optString("expire");

                                        String remindKey = "";
                                        //管家、座驾、礼物即将到期、过期提示
                                        if (TextUtils.equals(align, "guard")) {
                                            remindKey = "mine_guard_overdue";
                                        } else if (TextUtils.equals(align, "car")) {
                                            remindKey = "mine_prop_car";
                                        } else if (TextUtils.equals(align, "giftstock")) {
                                            remindKey = "gift_expired";
                                        } else if (TextUtils.equals(align, "vip")) {
                                            remindKey = "mine_prop_privilege";
                                        } else if (TextUtils.equals(align, "love")) {
                                            //主播用户即将到期提醒
                                            remindKey = "mine_anchor";
                                        } else if (TextUtils.equals(align, "accountid")) {
                                            //靓号到期提醒
                                            remindKey = "accountid_expired";
                                        } else if (TextUtils.equals(align, "stealthcard")) {
                                            //隐身卡到期提醒
                                            remindKey = "stealthcard_expired";
                                        }

                                        // An unlisted expire value leaves remindKey empty, so no
                                        // reminder is set and no broadcast is sent.
                                        if (!TextUtils.isEmpty(remindKey)) {
                                            // updateRemind, and updateInteractionRemind below, are
                                            // called with 1, 0, 0 everywhere in this file.
                                            IMManager.getInstance().updateRemind(remindKey, 1, 0, 0);
                                            // action_mine_refersh_remind is also sent from the
                                            // 500000 and 200000 paths, so one receiver covers all
                                            // three reminder sources.
                                            BroadcastManager.getInstance().sendBroadcast("action_mine_refersh_remind", 1048581, null);
                                        }
                                    }
                                } else if (TextUtils.equals(msgType, "UPS")) {
                                    //用户被管理后台封禁
                                    String operate = infoData.getString("extra");
                                    // Unlike extra, data is read with optJSONObject, so its
                                    // absence does not throw at this point.
                                    JSONObject data = infoData.optJSONObject("data");

                                    // data 中含封禁理由(msg)、靓号(accountid)、昵称(nickname)、uid、解锁时间(removeTm)；extra 为操作指令
                                    if (TextUtils.equals(operate, "out")) {
                                        // The ban screen and logout run only when the shared
                                        // counter equals 1. For example, at 1 the screen opens and
                                        // the counter becomes 2; after that, further out messages
                                        // only raise it, since nothing in this file resets it.
                                        if (ImManager.initState == 1) {
                                            //后台管理下线
                                            BanUniversalBean bean = new BanUniversalBean();
                                            // Type 1 marks the administrative-offline case; the
                                            // fields below use optString, which yields empty
                                            // strings for missing keys.
                                            bean.setType(1);
                                            bean.setBanReason(data.optString("msg"));
                                            bean.setBeatyNumber(data.optString("accountid"));
                                            bean.setNickName(data.optString("nickname"));
                                            bean.setUid(data.optString("uid"));
                                            bean.setUnBlockTime(data.optString("removeTm"));

                                            // Without an application context no screen opens and
                                            // no logout happens, yet the counter still increments
                                            // below.
                                            if (ImManager.appContext != null) {
                                                Intent intent = new Intent(ImManager.appContext, BanUiverActivity.class);
                                                intent.putExtra("universalBean", bean);
                                                ImManager.appContext.startActivity(intent);

                                                // The ban message is marked read on the peer 100000
                                                // conversation before logout is requested;
                                                // ReadMessageCallback is given this listener.
                                                TIMManager.getInstance().getConversation(TIMConversationType.C2C, "100000")
                                                        .setReadMessage(msg, new ReadMessageCallback(this));

                                                ImNewMessageListener.this.wrapper.logout();
                                            }
                                        }
                                        // Every out operation increments the counter, whether or
                                        // not the ban path ran.
                                        ImManager.initState++;
                                    }

                                } else if (TextUtils.equals(msgType, "PushFile")) {
                                    /*---------------------------管家/座驾/礼物/VIP等道具点赞、个性装扮上新、徽章到期/换届消息提醒-----------------------*/
                                    JSONObject extra = infoData.optJSONObject("extra");
                                    // Here extra is optional: without it a PushFile message does
                                    // nothing.
                                    if (extra != null) {
                                        // A missing pushType reads as 0, which matches no case
                                        // below, so the message is ignored, as is any other
                                        // unlisted value.
                                        int pushType = extra.optInt("pushType");

                                        LogUtil.debug("IM_push_type", "pushType : " + pushType);
                                        // refreshKey starts empty and is set only by cases 12 and
                                        // 14.
                                        String refreshKey = "";
                                        switch (pushType) {
                                            // In case 1 pushCount is read as an int, while cases
                                            // 12 and 8 read it as a string holding a category name
                                            // or a tab index.
                                            case 1:
                                                //新礼物个数提醒
                                                LogUtil.print("个数++++" + extra.optInt("pushCount") + "--------------" + msg.getMsgId());
                                                // optInt yields 0 when pushCount is missing or not
                                                // numeric, and that 0 is stored as the new count.
                                                AppConfig.getInstance().setStockNewCount(extra.optInt("pushCount"));
                                                IMManager.getInstance().updateRemind("mine_prop_gift", 1, 0, 0);
                                                EventBus.getDefault().post(new LabeledValue("event_get_new_item", ""));
                                                //通知界面刷新新礼物数量
                                                BroadcastManager.getInstance().sendBroadcast("ACTION_REFRESH_NEW_GIFT_COUNT", 1048581, null);
                                                break;
                                            // Case 12 maps the category name in pushCount to a
                                            // refresh key; for example 徽章 gives
                                            // badge_dress_up_new.
                                            case 12:
                                                //个性装扮：头像框、座驾、徽章、进房特效、聊天气泡、资料卡上新
                                                String pushCount = extra.optString("pushCount", null);
                                                // optString with a null fallback lets isEmpty reject
                                                // both a missing and an empty pushCount.
                                                if (!TextUtils.isEmpty(pushCount)) {
                                                    LogUtil.debug("个性装扮上新 >> ", pushCount);

                                                    if (TextUtils.equals(pushCount, "头像框")) {
                                                        refreshKey = "head_frame_dress_up_new";
                                                    } else if (TextUtils.equals(pushCount, "座驾")) {
                                                        refreshKey = "car_dress_up_new";
                                                    } else if (TextUtils.equals(pushCount, "徽章")) {
                                                        refreshKey = "badge_dress_up_new";
                                                    } else if (TextUtils.equals(pushCount, "发言气泡")) {
                                                        refreshKey = "speech_bubble_dress_up_new";
                                                    } else if (TextUtils.equals(pushCount, "资料卡")) {
                                                        refreshKey = "data_card_dress_up_new";
                                                    } else if (TextUtils.equals(pushCount, "进房特效")) {
                                                        refreshKey = "special_effects_dress_up_new";
                                                    } else if (TextUtils.equals(pushCount, "麦位光圈")) {
                                                        refreshKey = "aperture_dress_up_new";
                                                    }

                                                    // The parent reminder is set for every category,
                                                    // then the category's own key; for an unlisted name
                                                    // refreshKey is still empty when it is passed.
                                                    IMManager.getInstance().updateRemind("personality_dress_up_new", 1, 0, 0);
                                                    IMManager.getInstance().updateRemind(refreshKey, 1, 0, 0);
                                                    // The event carries the raw category name, not the
                                                    // mapped key.
                                                    EventBus.getDefault().post(new LabeledValue("event_personality_dress_up_new", pushCount));
                                                }
                                                break;
                                            // Case 8 forwards pushCount unchanged as
                                            // giftUpdateTabIndex in the bundle for the gift panel
                                            // broadcast.
                                            case 8: {
                                                //刷新礼物面板下的tabIndex
                                                String giftUpdateTabIndex = extra.optString("pushCount", null);
                                                if (!TextUtils.isEmpty(giftUpdateTabIndex)) {
                                                    LogUtil.debug("礼物面板更新 >> ", giftUpdateTabIndex);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("giftUpdateTabIndex", giftUpdateTabIndex);
                                                    BroadcastManager.getInstance().sendBroadcast("action_im_gift_tab_update", 1048581, bundle);
                                                }
                                                break;
                                            }
                                            // Case 9 carries no payload and uses the sendBroadcast
                                            // overload that takes only an action.
                                            case 9:
                                                //刷新礼物面板 tab 背包数据
                                                BroadcastManager.getInstance().sendBroadcast("action_im_gift_tab_bag_update");
                                                break;
                                            // Case 13 posts the same event_get_new_item as case 1,
                                            // but sets mine_get_new_item instead of the gift
                                            // reminder and leaves the stock count alone.
                                            case 13:
                                                IMManager.getInstance().updateRemind("mine_get_new_item", 1, 0, 0);
                                                EventBus.getDefault().post(new LabeledValue("event_get_new_item", ""));
                                                break;
                                            // Case 14 picks a key from extraData.type_id. For
                                            // example, 3 gives mine_badge_dress_up_new, while 0, a
                                            // negative value or anything above 7 leaves refreshKey
                                            // empty.
                                            case 14:
                                                int pushContent = extra.optInt("pushCount");
                                                // extraData is read as an object here but as a JSON
                                                // string in case 15.
                                                JSONObject extraData = extra.optJSONObject("extraData");
                                                int type_id = extraData.optInt("type_id");

                                                if (type_id > 0) {
                                                    if (type_id == 1) {
                                                        refreshKey = "mine_head_frame_dress_up_new";
                                                    } else if (type_id == 2) {
                                                        refreshKey = "mine_car_dress_up_new";
                                                    } else if (type_id == 3) {
                                                        refreshKey = "mine_badge_dress_up_new";
                                                    } else if (type_id == 4) {
                                                        refreshKey = "mine_speech_bubble_dress_up_new";
                                                    } else if (type_id == 5) {
                                                        refreshKey = "mine_nameplate_dress_up_new";
                                                    } else if (type_id == 6) {
                                                        refreshKey = "mine_aperture_dress_up_new";
                                                    } else if (type_id == 7) {
                                                        refreshKey = "mine_special_effects_dress_up_new";
                                                    }
                                                }

                                                // mine_dressup is set alongside the specific key,
                                                // and the event carries type_id boxed as an Integer.
                                                IMManager.getInstance().updateRemind("mine_dressup", 1, 0, 0);
                                                IMManager.getInstance().updateRemind(refreshKey, 1, 0, 0);
                                                EventBus.getDefault().post(new LabeledValue("event_mine_dress", Integer.valueOf(type_id)));
                                                break;
                                            // Case 15 treats extraData as a JSON string and
                                            // deserializes it with Gson into
                                            // NewUserPaySuccessBean.
                                            case 15: {
                                                //新用户新人礼包购买成功推送成功
                                                String data = extra.optString("extraData");
                                                LogUtil.debug("TxImMessage : ", "extraData : " + data);
                                                if (!TextUtils.isEmpty(data)) {
                                                    Gson gson = new Gson();
                                                    // Malformed JSON makes Gson throw, which the outer
                                                    // catch handles, so no broadcast is sent; a null
                                                    // result is skipped as well.
                                                    NewUserPaySuccessBean parseSuccess = gson.fromJson(data, NewUserPaySuccessBean.class);
                                                    if (null != parseSuccess) {
                                                        LogUtil.debug("TxImMessage : ", "parseSuccess : " + "success");
                                                        Bundle bundle = new Bundle();
                                                        // The bean travels in the bundle as a Serializable
                                                        // under new_user_pay_result_data.
                                                        bundle.putSerializable("new_user_pay_result_data", parseSuccess);
                                                        BroadcastManager.getInstance().sendBroadcast("action_new_user_pay_success_event", 1048581, bundle);
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } else if (TextUtils.equals(msgType, "ASM")) {
                                    // For ASM, the whole raw description string becomes the
                                    // notification content.
                                    String align = body;
                                    // A new random notification id from 0 to 999 is set on every
                                    // ASM message, including those whose notification is
                                    // suppressed below.
                                    PushNotificationManager.notifyId = new Random().nextInt(1000);
                                    // Only the first ASM message of the batch refreshes the
                                    // session list and shows a notification; later ones only
                                    // change notifyId.
                                    if (!friendPush) {
                                        friendPush = true;
                                        ChatHelper.ImSessionManager.getInstance().refresh();
                                        PushNotificationManager.getInstance().showNotification(AppGlobals.appContext, align, null, null, 0, null, null, false, false, null);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or dispatching abandons only this
                                // message; the loop moves on to the next one.
                                e.printStackTrace();
                            }
                        }
                    }
                    continue;
                } else if (TextUtils.equals(list.get(i).getConversation().getPeer(), "500000")) {
                    TIMConversation timConversation = list.get(i).getConversation();
                    ConversationInfo info = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(timConversation);
                    if (null != info) {
                        TIMMessage msg = list.get(i);
                        TIMElem elem = msg.getElement(0);
                        // Only a custom first element with a msgType key is parsed; other messages
                        // still get the notice event and the read receipt below.
                        if (elem.getType() == TIMElemType.Custom) {
                            String body = ((TIMCustomElem) elem).getDesc();
                            if (!TextUtils.isEmpty(body) && body.contains("msgType")) {
                                try {
                                    JSONObject infoData = new JSONObject(body);
                                    String msgType = infoData.getString("msgType");

                                    // Only IRM is acted on; other msgType values fall through to
                                    // the notice event.
                                    if (TextUtils.equals(msgType, "IRM")) {
                                        JSONObject extra = infoData.getJSONObject("extra");
                                        // action_type picks the interaction key. For example, 4
                                        // selects interaction_comment_message, while a missing
                                        // value reads as 0 and takes the else branch, which sets
                                        // mine_fans and keeps the attention key.
                                        int actionType = extra.optInt("action_type");

                                        String remindKey = "interaction_attention_message";
                                        if (actionType == 1 || actionType == 4) {
                                            //评论
                                            remindKey = "interaction_comment_message";
                                        } else if (actionType == 2) {
                                            //点赞
                                            remindKey = "interaction_like_message";
                                        } else if (actionType == 3) {
                                            //关注
                                            remindKey = "interaction_attention_message";
                                        } else {
                                            //新增粉丝消息
                                            IMManager.getInstance().updateRemind("mine_fans", 1, 0, 0);
                                        }

                                        // The interaction reminder and the refresh broadcast run
                                        // for every IRM message, whichever key was chosen.
                                        IMManager.getInstance().updateInteractionRemind(remindKey, 1, 0, 0);
                                        BroadcastManager.getInstance().sendBroadcast("action_mine_refersh_remind", 1048581, null);

                                        // type defaults to -1, so a missing field never triggers
                                        // the notification; only 0, 1, 4, 5 and 10 do.
                                        int type = extra.optInt("type", -1);
                                        if (type == 4 || type == 10 || type == 5 || type == 1 || type == 0) {
                                            // Content, sender id and image come from the converted
                                            // conversation's last message, while the sender name
                                            // comes from extra.fromname.
                                            String message = info.getLastMessage().getExtra().toString();
                                            String userId = info.getId();
                                            String nickName = extra.optString("fromname");
                                            String url = info.getLastMessage().getImageUrl();

                                            LogUtil.debug("pushTest >> ", "发送 push ....");

                                            // This call passes null for the push flag, 0 for the
                                            // room type and false for isServiceNumber.
                                            PushNotificationManager.getInstance().showNotification(AppGlobals.appContext, null, userId, null, 0, nickName, message, wrapper.isFriendMessage(info), false, url);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // A notice event of kind 5 is posted whenever the last message has extra
                        // content; msgTime is multiplied by 1000 because Date takes milliseconds.
                        if (null != info.getLastMessage() && info.getLastMessage().getExtra() != null) {
                            EventBus.getDefault().post(new NoticeEvent(5, info.getTitle(), info.getLastMessage().getExtra().toString(),
                                    DateTimeUtil.getTimeFormatText(new Date(info.getLastMessage().getMsgTime() * 1000)), info.getLastMessage().getMsgTime(), false));
                        }
                    }

                    //发送消息已读
                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "500000");
                    // A null message marks the whole peer 500000 conversation read; UserManager is
                    // given this listener.
                    conversation.setReadMessage(null, new UserManager(this));
                } else {
                    // Peer 300000 is skipped entirely: no broadcast, no notification and no
                    // action_type capture.
                    if (TextUtils.equals(list.get(i).getConversation().getPeer(), "300000")) {
                        continue;
                    }

                    Bundle bundle = new Bundle();
                    // isShow is always true here, since a null or empty list never enters the
                    // loop.
                    bundle.putBoolean("isShow", list != null && list.size() > 0);
                    // Sent once per message and before the conversion, so it fires even when no
                    // notification follows.
                    BroadcastManager.getInstance().sendBroadcast("action_conversation_refersh", 1048581, bundle);

                    final TIMConversation timConversation = list.get(i).getConversation();
                    ConversationInfo info = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(timConversation);
                    if (null != info) {
                        // peer is the converted conversation's id, which selects the 200000 and
                        // 400000 handling below.
                        final String peer = info.getId();
                        String name = info.getTitle();
                        if (TextUtils.equals(peer, "200000")) {
                            IMManager.getInstance().updateRemind("new_friend_message", 1, 0, 0);
                            BroadcastManager.getInstance().sendBroadcast("action_mine_refersh_remind", 1048581, null);

                            // Peer 200000 notifications use this fixed label as the title instead
                            // of the conversation title.
                            name = "好友请求";
                        }

                        // Without extra content on the last message nothing is notified, and
                        // control falls through to the action_type capture.
                        if (null != timConversation && null != info.getLastMessage() && info.getLastMessage().getExtra() != null) {
                            String message = info.getLastMessage().getExtra().toString();
                            String url = info.getLastMessage().getImageUrl();
                            Log.d(ImManager.TAG, "onNewMessages: message = " + message);
                            String nicknameElem;
                            String nickname;
                            // pushFlag and msgTypeParam stay null and 0 unless a peer 400000
                            // payload supplies rid and room_type.
                            String pushFlag = null;
                            int msgTypeParam = 0;
                            int size = info.getLastMessage().getTIMMessage().getElementCount();
                            TIMElem elem;
                            // With one element the first is used, otherwise the last; for example,
                            // three elements give index 2.
                            if (size <= 1) {
                                elem = info.getLastMessage().getTIMMessage().getElement(0);
                            } else {
                                elem = info.getLastMessage().getTIMMessage().getElement(size - 1);
                            }
                            // The key given to getNickFromElem depends on the sender: isAnchor for
                            // messages this user sent, isSelfAnchor otherwise.
                            if (info.getLastMessage().isSelf()) {
                                nicknameElem = wrapper.getNickFromElem(elem, "isAnchor");
                            } else {
                                nicknameElem = wrapper.getNickFromElem(elem, "isSelfAnchor");
                            }
                            // The element nickname wins unless it is empty or the peer is 200000,
                            // which always uses the label set above.
                            if (!TextUtils.isEmpty(nicknameElem) && !TextUtils.equals(peer, "200000")) {
                                nickname = nicknameElem;
                            } else {
                                //判断传过来的 extra 信息类型
                                if (TextUtils.equals(peer, "400000")) {
                                    // The 400000 fields come from the first element's description,
                                    // not from the element chosen above for the nickname.
                                    TIMElem tmp = info.getLastMessage().getTIMMessage().getElement(0);
                                    if (tmp.getType() == TIMElemType.Custom) {
                                        String friendString = ((TIMCustomElem) tmp).getDesc();

                                        // lastContent holds the last handled 400000 description;
                                        // an identical one is skipped with no notification, and a
                                        // new one is stored before parsing, so even an unparsable
                                        // one is remembered.
                                        if (!TextUtils.equals(this.wrapper.lastContent, friendString)) {
                                            this.wrapper.lastContent = friendString;
                                            try {
                                                JSONObject jsonObject = new JSONObject(friendString);
                                                name = jsonObject.optString("title");
                                                JSONObject extraObj = jsonObject.optJSONObject("extra");
                                                // If extra is missing, the exception is caught after
                                                // name may already hold the title, and pushFlag
                                                // stays null.
                                                pushFlag = extraObj.optString("rid");
                                                msgTypeParam = extraObj.optInt("room_type");

                                                //统计打点
                                                PushNotificationManager.getInstance().setPushInfo(
                                                        extraObj.optString("stat"),
                                                        extraObj.optInt("stat_id"),
                                                        extraObj.optInt("msgtype")
                                                );
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // 与上一条内容相同，跳过
                                            continue;
                                        }
                                    }
                                }
                                // Other peers, and 400000 messages whose first element is not
                                // custom, use the conversation title or the fixed label as the
                                // nickname.
                                nickname = name;
                            }

                            // Becomes true when the last message's first element is text or an
                            // image, or custom data holding msgType plus one of four share or face
                            // markers.
                            boolean isServiceNumber = false;
                            TIMMessage lastmessage = list.get(i);
                            if (lastmessage != null && lastmessage.getElement(0) != null) {
                                TIMElem timElem = info.getLastMessage().getTIMMessage().getElement(0);
                                if (timElem.getType() == TIMElemType.Text || timElem.getType() == TIMElemType.Image) {
                                    isServiceNumber = true;
                                } else if (timElem.getType() == TIMElemType.Custom) {
                                    TIMCustomElem timCustomElem = (TIMCustomElem) timElem;
                                    // The custom data bytes are decoded with the platform default
                                    // charset, which is UTF-8 on Android.
                                    String dataCustom = new String(timCustomElem.getData());
                                    if (!TextUtils.isEmpty(dataCustom) && dataCustom.contains("msgType") &&
                                            (dataCustom.contains("jximCustomTopic") || dataCustom.contains("jximCustomFace") ||
                                                    dataCustom.contains("shortVideoShare") || dataCustom.contains("livingRoomShare")))
                                        isServiceNumber = true;
                                }
                            }

                            // Unlike the 500000 path, this notification passes the peer id, the
                            // 400000 push flag and room type, and the computed isServiceNumber.
                            PushNotificationManager.getInstance().showNotification(AppGlobals.appContext, null, peer, pushFlag, msgTypeParam, nickname, message,
                                    wrapper.isFriendMessage(info), isServiceNumber, url);


                            // Moves on to the next message in the batch, skipping the
                            // action_type capture below.
                            continue;
                        }
                    }
                }
                // Reached by peer 500000 messages and by other peers whose conversation could not
                // be converted or whose last message lacks extra content.
                TIMElem elemTmp;
                //检测类型
                if (list.get(i).getElement(0).getType() == TIMElemType.Custom) {
                    elemTmp = list.get(i).getElement(0);
                    try {
                        String elemMessage = ((TIMCustomElem) elemTmp).getDesc();
                        JSONObject jsonObject = new JSONObject(elemMessage);
                        JSONObject jsonExtra = jsonObject.optJSONObject("extra");
                        // The static field keeps only the value from the last message to get here;
                        // a description that is not JSON or lacks extra throws, the exception is
                        // dropped, and the previous value stays.
                        PushContants.INTERACTIVE_ACTION_TYPE = jsonExtra.optInt("action_type");
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Returning false lets the SDK pass the same batch on to any other registered message
        // listeners.
        return false;
    }
}
