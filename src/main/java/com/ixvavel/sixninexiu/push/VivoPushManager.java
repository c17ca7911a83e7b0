/*
 * Turns on vivo push and turns offline push payloads into NotificeDetailsEntiry values or a launch
 * of SplashActivity. parseNotificationIntent reads the extras of a notification-click intent,
 * takes the JSON under the "extra" key and builds a room or landing-page entity.
 * handleOfflineMessage parses a raw JSON message and forwards either the raw text or the
 * serialized entity to SplashActivity. Both report a stat when the payload carries the
 * push_message_stat marker with a positive stat id, and in both a room id takes precedence over
 * landing page 4.
 */
package com.ixvavel.sixninexiu.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.common.util.JsonUtil;
import com.ixvavel.sixninexiu.push.receiver.OfflinePushReceiver;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.vivo.push.PushClient;

import f.e.a.a.a_2;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class VivoPushManager {
    public static final String TAG = PushSdkInitializer.class.getSimpleName();

    private static VivoPushManager instance = new VivoPushManager();

    private VivoPushManager() {
    }

    public static VivoPushManager getInstance() {
        if (instance == null) {
            instance = new VivoPushManager();
        }
        return instance;
    }

    /**
     * Logs whether the device supports vivo push, then asks PushClient to turn push on;
     * TurnOnPushCallback gets the result along with this manager and the context.
     */
    public void turnOnPush(Context context) {
        LogUtil.info(TAG, "vivo support push: " + PushClient.getInstance(context).isSupport());
        PushClient.getInstance(context).turnOnPush(new TurnOnPushCallback(this, context));
    }

    /**
     * Returns null when the intent has no extras, no "extra" key, or a payload with neither a room
     * id nor landing page 4. A new OfflinePushReceiver is registered and passed to a_2.a on every
     * call.
     */
    public NotificeDetailsEntiry parseNotificationIntent(Context context, Intent intent) {
        OfflinePushReceiver offlinePushReceiver = new OfflinePushReceiver();
        offlinePushReceiver.register(context);
        a_2.a(context, "", "", offlinePushReceiver);
        Bundle bundle = intent.getExtras();
        String data = null;
        if (bundle != null) {
            String webUrl = (String) bundle.get("url");
            String webTitle = (String) bundle.get("title");
            // For one msgType value the click's title and URL are copied into
            // PushContants.OPPOTITLE and OPPOURL.
            String appPackage = (String) bundle.get("msgType");
            if (TextUtils.equals(appPackage, "")) {
                PushContants.OPPOTITLE = webTitle;
                PushContants.OPPOURL = webUrl;
            }
            // Every key is logged; only the value under "extra" is kept as the payload.
            Set<String> set = bundle.keySet();
            if (set != null && set.size() > 0) {
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (TextUtils.equals("extra", key)) {
                        data = bundle.getString(key);
                    }
                    Log.i("oppo push custom data", "key = " + key);
                }
            }

        } else {
            // Without extras nothing is parsed; the pending data taken from ImManager is only
            // logged.
            LogUtil.debug("", "" + com.ixvavel.sixninexiu.tencentim.ImManager.takePendingData());
        }

        NotificeDetailsEntiry detailsEntiry = null;
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String rid = jsonObject.optString("");
                int landingPage = jsonObject.optInt("landingPage");
                int room_type = jsonObject.optInt("room_type");
                // Example: {"landingPage":4} with no room id yields an entity carrying only
                // landing page 4, while a non-empty room id yields msgtype 400000 plus the room
                // type, whatever the landing page.
                if (!TextUtils.isEmpty(rid)) {
                    detailsEntiry = new NotificeDetailsEntiry();
                    detailsEntiry.setRid(rid);
                    detailsEntiry.setMsgtype(400000);
                    detailsEntiry.setRoomType(room_type);
                } else if (landingPage == 4) {
                    detailsEntiry = new NotificeDetailsEntiry();
                    detailsEntiry.setLandingPage(landingPage);
                }
                String statStr = jsonObject.optString("stat");
                int statId = jsonObject.optInt("stat_id");
                // A missing stat_id reads as 0 through optInt, so it skips the report just as an
                // explicit 0 does.
                if (TextUtils.equals(statStr, "push_message_stat") && statId > 0) {
                    //上报
                    int notificationId = jsonObject.optInt("");
                    AnchorRequestManager.getInstance().reportStat(notificationId, statId);
                }
            } catch (Exception e) {
                Log.e("", e.getMessage());
                e.printStackTrace();
            }
        }
        return detailsEntiry;
    }


    // 获得消息处理和点击数据
    public void handleOfflineMessage(Context context, String msg) {
        String mPushMsg = null;

        try {
            JSONObject jsonObject = new JSONObject(msg);
            String type = jsonObject.getString("msgType");
            if (TextUtils.equals(type, "")) {
                // For one msgType value the raw message is kept as it is; a room or landing-page
                // entity below replaces it with that entity's JSON.
                mPushMsg = msg;
            }
            JSONObject jsonExta = jsonObject.optJSONObject("extra");

            int landingPage = jsonExta.optInt("landingPage");
            String rid = jsonExta.optString("");
            int room_type = jsonExta.optInt("room_type");
            NotificeDetailsEntiry detailsEntiry = null;
            if (!TextUtils.isEmpty(rid)) {
                detailsEntiry = new NotificeDetailsEntiry();
                detailsEntiry.setRid(rid);
                detailsEntiry.setMsgtype(400000);
                detailsEntiry.setRoomType(room_type);
                mPushMsg = JsonUtil.toJson(detailsEntiry);
            } else if (landingPage == 4) {
                detailsEntiry = new NotificeDetailsEntiry();
                detailsEntiry.setLandingPage(landingPage);
                mPushMsg = JsonUtil.toJson(detailsEntiry);
            }

            String statStr = jsonExta.optString("stat");
            int statId = jsonExta.optInt("stat_id");
            if (TextUtils.equals(statStr, "push_message_stat") && statId > 0) {
                //上报
                int notificationId = jsonExta.optInt("");
                AnchorRequestManager.getInstance().reportStat(notificationId, statId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With nothing to forward, no activity is started.
        if (mPushMsg == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, "com.ixvavel.sixninexiu.activity.SplashActivity");
        LogUtil.log("pushMessage:" + mPushMsg.toString());
        intent.putExtra("umOfflineMessage", mPushMsg);
        intent.putExtra("offlineMessageType", PushContants.UmOffMessage);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added for an Application context.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
