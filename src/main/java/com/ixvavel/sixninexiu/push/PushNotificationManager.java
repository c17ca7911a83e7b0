/*
 * Builds and posts system notifications for push payloads and IM messages, and cancels them by
 * category. showNotification parses an optional JSON payload, fills a broadcast click intent for
 * NotificationClickReceiver, builds one notification, then picks a notification ID and side
 * effects from the payload type or from the custom title and content. showImMessageNotification
 * does the same for one IM message with MsgNotificationClickReceiver. Reposting under a fixed
 * category ID replaces the earlier notice of that kind, and the cancel methods remove notices by
 * the same IDs. Posting depends on the shared PushContants.isShowPush flag, and stat fields from
 * the last payload are kept in public fields.
 */
package com.ixvavel.sixninexiu.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.NetworkClient;
import com.ixvavel.sixninexiu.common.util.NotificationBuilderUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.push.receiver.MsgNotificationClickReceiver;
import com.ixvavel.sixninexiu.push.receiver.NotificationClickReceiver;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

public class PushNotificationManager {

    private static final String TAG = "PushMsgHandleManager";
    private static final String SHOW_DETAIL_MESSAGE_KEY = "sp_show_detail_message";
    /**
     * As declared, the fixed IDs are all at least 1001, so the random 0–999 IDs picked in the
     * custom branch of showNotification cannot collide with them.
     */
    private static final int ID_MESSAGE_CLICK = 1001;
    private static final int ID_CUSTOM_DETAIL = 1101;
    private static final int ID_IM_MESSAGE = 1102;
    private static final int ID_MESSAGE_FRIEND = 1103;
    public static int ID_DEFAULT_NOTIFY = 1104;
    private static final int ID_VIBRATE_NOTIFY = 1105;
    private static final int ID_ROOM_NOTIFY = 1106;
    /**
     * ID for custom title/content notifications; static so it carries over between calls, and
     * replaced by a random value in 0–999 when the uid is empty.
     */
    public static int notifyId = 1107;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static PushNotificationManager instance = new PushNotificationManager();
    }

    public static PushNotificationManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Either message (a JSON payload) or title must be present, otherwise nothing happens. With
     * title and content both null, the payload type drives the switch below; with both set, the
     * notice is posted as a custom pass-through message; a title with null content builds
     * everything but posts nothing. A non-empty thumbnail is fetched through
     * ImageLoader.loadBitmap as the large icon.
     */
    public void showNotification(Context context, String message, String uid, String rid, int roomType, String title, String content,
                                 boolean isFriend, boolean isIntentoChatDetail, String thumbnail) {
        //解析数据
        NotificeDetailsEntiry map = null;
        if (message != null) {
            map = NetworkClient.fromJson(message, NotificeDetailsEntiry.class);
            if (map != null) {
                // Every parsed payload is tagged 100000, the page-jump type, which becomes the
                // click msgtype unless overridden below.
                map.setMsgtype(100000);
            }
        }
        // Null map means message was null or unparsable; with no title either there is nothing to
        // show. This also guarantees map is non-null whenever title is null, which the switch
        // below relies on.
        if (map == null && title == null) {
            return;
        }
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
        if (map != null) {
            // Status is "offline" while PushContants.isShowPush is true and "online" otherwise,
            // read at post time.
            clickIntent.putExtra("pushAppstatus", PushContants.isShowPush ? "offline" : "online");
            clickIntent.putExtra("title", map.getTitle());
            clickIntent.putExtra("rid", map.getRid());
            clickIntent.putExtra("url", map.getUrl());
            if (map.getExtra() != null) {
                clickIntent.putExtra("type", map.getExtra().getType());
            }
            // Landing page 4 is sent as msgtype 100001 instead of the payload's own type.
            if (map.getLandingPage() == 4) {
                clickIntent.putExtra("msgtype", 100001);
            } else {
                clickIntent.putExtra("msgtype", map.getMsgtype());//其他页面跳转
            }

            // Stores the stat key, the stat id and the message type, which is 100000 at this
            // point, in the public push fields.
            setPushInfo(map.getStat(), map.getStat_id(), map.getMsgtype());
        }
        // A room id overrides the payload extras: putExtra replaces the same keys, so msgtype
        // becomes 400000 and rid the given room even if the payload set them.
        if (rid != null) {
            clickIntent.putExtra("pushAppstatus", PushContants.isShowPush ? "offline" : "online");
            clickIntent.putExtra("msgtype", 400000);
            clickIntent.putExtra("rid", rid);
            clickIntent.putExtra("roomType", roomType);
        }

        if (TextUtils.equals("", content)) {
            clickIntent.putExtra("content", content);
        }
        Log.e(TAG, content + ";uid = " + uid + "; isFriend = " + isFriend);
        clickIntent.putExtra("isFriend", isFriend);
        clickIntent.putExtra("isIntentToChatDetail", isIntentoChatDetail);
        clickIntent.putExtra("uid", uid);

        clickIntent.putExtra("msgtitle", title);

        clickIntent.setAction("notification_clicked");
        // A time-derived request code gives each post its own PendingIntent; with a shared code,
        // FLAG_UPDATE_CURRENT would rewrite the extras of earlier notices still in the tray.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, generateNotifyId(),
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = NotificationBuilderUtil.createBuilder(context, notificationManager);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        // Payload title and content take precedence over the plain arguments whenever a payload
        // was parsed.
        bigText.setBigContentTitle(map != null ? map.getTitle() : title).bigText(map != null ? map.getContent() : content);
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(thumbnail)) {
            bitmap = ImageLoader.loadBitmap(context, thumbnail);
        }
        Notification notification = notificationBuilder
                .setTicker((CharSequence) "Android filecast ticker")
                .setSmallIcon(R.drawable.logo/*icon*/)
                .setContentTitle(map != null ? map.getTitle() : title)
                .setContentText(map != null ? map.getContent() : content)
                .setLargeIcon(bitmap)
                .setStyle(bigText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(2).build();

        //根据消息类型分别进行处理
        if (notificationManager != null && title == null && content == null) {
            // Reached only with title null, so map is non-null here; each case posts under its own
            // fixed ID and only while isShowPush is true.
            switch (map.getMsgtype()) {
                case 100000:        //各种页面跳转
                    if (PushContants.isShowPush) {
                        notificationManager.notify(ID_DEFAULT_NOTIFY, notification);
                    }
                    // The payload JSON is reparsed to check its title; parse failures are
                    // swallowed and the notice stays posted.
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        Long datetime = jsonObject.optLong("datetime");

                        //收到充值中心的推送
                        String type = jsonObject.optString("title");
                        // A title containing the recharge-success text marks the mine
                        // recharge-record reminder and broadcasts a refresh of the mine reminders.
                        if (type != null && type.contains("充值成功")) {
                            com.ixvavel.sixninexiu.im.IMManager.getInstance().updateRemind("mine_recharge_record", 1, 0, 0);
                            com.ixvavel.sixninexiu.broadcast.BroadcastManager.getInstance().post("action_mine_refersh_remind", 1048581, null);
                        }
                    } catch (Exception e1) {
                    }
                    break;
                case 200000:        //震动通知
                    if (PushContants.isShowPush) {
                        notificationManager.notify(ID_VIBRATE_NOTIFY, notification);
                    }
                    break;
                case 400000:        //进入直播间提示栏需要的处理
                    if (PushContants.isShowPush) {
                        notificationManager.notify(ID_MESSAGE_FRIEND, notification);
                    }
                    break;
                case 500000:        //具体推送内容显示在互动中
                    if (PushContants.isShowPush){
                        notificationManager.notify(ID_CUSTOM_DETAIL, notification);
                    }
                    // The action type is stored globally even when the notice is not shown.
                    PushContants.INTERACTIVE_ACTION_TYPE = map.getAction_type();
                    try {
                        JSONObject jsonObject = new JSONObject(message);

                        Long datetime = jsonObject.optLong("datetime");

                        // datetime is in seconds and multiplied by 1000 for Date. The same event
                        // goes to EventBus for current listeners and is saved as JSON in
                        // ConfigPrefs so it can be read back later.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NoticeEvent(5, "", map.getText(),
                                DateTimeUtil.getTimeFormatText(new Date(datetime * 1000)), datetime, false));
                        ConfigPrefs.getInstance().setTencentInteractive(new Gson().toJson(new NoticeEvent(5, "", map.getText(),
                                DateTimeUtil.getTimeFormatText(new Date(datetime * 1000)), datetime, false)));
                        break;
                    } catch (Exception e1) {
                    }
            }
        } else if (notificationManager != null && title != null && content != null){
            //自定义透传消息时候title和content
            Random random = new Random();
            if (PushContants.isShowPush) {
                if (TextUtils.equals(uid, "")){
                    notifyId=random.nextInt(1000);
                }
                notificationManager.notify(notifyId, notification);
            }else if (PushContants.isShowPush){
                notifyId = random.nextInt(1000);
                notificationManager.notify(ID_ROOM_NOTIFY, notification);
            }
        }
    }


    /**
     * 取消消息栏中的互动通知
     */
    public void cancelCustomNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Removes only what the 500000 case posted under ID_CUSTOM_DETAIL.
            nm.cancel(ID_CUSTOM_DETAIL);
        }
    }

    /**
     * 取消消息栏中的直播间提示通知
     */
    public void cancelFriendNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Removes only what the 400000 case posted under ID_MESSAGE_FRIEND.
            nm.cancel(ID_MESSAGE_FRIEND);
        }
    }

    /**
     * 触发震动功能,手机震动
     */
    public void vibrateDevice(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // API 26 and above take a VibrationEffect, older releases the plain millisecond overload;
        // both vibrate for 300 ms.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(300);
        }
    }

    /**
     * showImMessageNotification posts only under ID_IM_MESSAGE, so the tray holds at most the
     * latest IM notice and this one call clears it.
     */
    public void cancelImNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(ID_IM_MESSAGE);
        }
    }

    /**
     * Returns the epoch milliseconds modulo 1000000, so 0–999999; e.g. 1234567890123 gives 890123.
     * The value repeats every 1000000 ms, and it serves as a PendingIntent request code.
     */
    public int generateNotifyId() {
        return (int) (System.currentTimeMillis() % 1000000);
    }

    /**
     * Only the first element decides the text: a text element shows its own text, and every other
     * type keeps the generic new-message string. Returns without posting when the conversation
     * peer is empty, since the peer is passed as the click uid.
     */
    public void showImMessageNotification(Context activity, TIMMessage message) {
        if (message == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        String senderNickname = message.getSenderNickname();
        // 默认消息类型
        TIMElem messageElement = message.getElement(0);
        String messageContent = "您有一条新消息";
        if (messageElement.getType() == TIMElemType.Text) {
            messageContent = ((TIMTextElem) messageElement).getText();
        }else if (messageElement.getType() == TIMElemType.Custom) {

        }else if (messageElement.getType() == TIMElemType.Image) {

        }
        // When details are hidden, the app name and the generic text replace sender and content,
        // but the click intent still carries the real nickname.
        if (hideDetails) {
            senderNickname = activity.getString(R.string.app_name);
            messageContent = "您有一条新消息";
        }
        String sendId = message.getConversation().getPeer();
        if(TextUtils.isEmpty(sendId)){
            return;
        }
        Intent nextIntent = new Intent(activity, MsgNotificationClickReceiver.class);
        nextIntent.putExtra("uid", sendId);
        nextIntent.putExtra("nickname", message.getSenderNickname());
        nextIntent.putExtra("msgType", ID_MESSAGE_CLICK);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, generateNotifyId(),
                nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = NotificationBuilderUtil.createBuilder(activity, notificationManager);

        Notification notification = notificationBuilder
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(senderNickname)
                .setContentText(messageContent)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(2).build();
        if (notificationManager != null) {
            notificationManager.notify(ID_IM_MESSAGE, notification);
        }
    }

    /**
     * 取消所有通知
     */
    public void cancelAllNotifications(Context context) {
        NotificationManager nmanger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nmanger != null) {
            nmanger.cancelAll();
        }
    }

    /**
     * When true, IM notices show neither sender nor message text.
     */
    private boolean hideDetails = false;

    /**
     * pushKey, pushType and pushFlag hold the stat key, stat id and message type of the last
     * parsed payload, written through setPushInfo by showNotification.
     */
    public String pushKey;

    public int pushType;

    public int pushFlag;


    public void setPushInfo(String pushKey, int pushType, int pushFlag) {
        this.pushKey = pushKey;
        this.pushType = pushType;
        this.pushFlag = pushFlag;
    }

}
