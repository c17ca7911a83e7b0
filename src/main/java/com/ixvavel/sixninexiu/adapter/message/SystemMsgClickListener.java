/*
 * Handles a tap on a system message's text bubble and decides, from the shape of its link, whether
 * to open a live room or a web page. Fast repeat taps, messages without a URL, and the case where
 * AppGlobals.instance is null are ignored. A link split on "/" into more than four parts, whose
 * fifth part parses as a number above 1, is treated as a room id and passed to
 * SystemMessageAdapter.loadRoomInfo. Every other link containing "/" opens AdvertiseActivity with
 * the link and the message title. A link without "/" does nothing.
 */
package com.ixvavel.sixninexiu.adapter.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.IMSystemMessage;
import com.ixvavel.sixninexiu.common.util.ClickUtil;

import org.json.JSONObject;

class SystemMsgClickListener implements View.OnClickListener {
    final SystemMessageAdapter adapter;
    final IMSystemMessage.DataBean.ListBean message;
    final JSONObject extras;
    final String link;

    SystemMsgClickListener(SystemMessageAdapter adapter, IMSystemMessage.DataBean.ListBean message, JSONObject extras, String link) {
        this.adapter = adapter;
        this.message = message;
        this.extras = extras;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        // This drops taps that ClickUtil counts as too quick after the previous one, which keeps a
        // double tap from starting two activities or requests.
        if (ClickUtil.isFastClick()) {
            return;
        }

        // This reads url from the extras again rather than the link field. Both come from the same
        // optString in the adapter's bind, so they agree.
        if (message == null || TextUtils.isEmpty(extras.optString("url"))) {
            return;
        }
        if (AppGlobals.instance == null)
            return;
        // A non-empty link without any "/" falls through every branch and the tap does nothing.
        if (link != null && link.contains("/")) {

            String[] urls = link.split("/");
            if (urls.length > 4) {
                try {
                    // Segment 4 (the room id of https://host/x/123) must parse as a number. If it
                    // does not, the exception falls through to the web-page branch in the catch.
                    Long rid = Long.valueOf(Long.parseLong(urls[4]));
                    // A number above 1 means a room, whose info is then requested.
                    if (rid > 1) {
                        if (AppGlobals.instance == null) {
                            Intent intent = AppGlobals.appContext.getPackageManager().getLaunchIntentForPackage(
                                    AppGlobals.appContext.getPackageName());
                            AppGlobals.appContext.startActivity(intent);
                            return;
                        }
                        adapter.loadRoomInfo(urls[4]);
                        return;
                    } else {
                        Intent intent = new Intent(adapter.context, AdvertiseActivity.class);
                        intent.putExtra("title", message.getTitle());
                        intent.putExtra("advertiseMentTitle", message.getTitle());
                        intent.putExtra("url", link);
                        // NEW_TASK lets the activity start even when the adapter's context is not
                        // an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adapter.context.startActivity(intent);
                        return;
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(adapter.context, AdvertiseActivity.class);
                    intent.putExtra("title", message.getTitle());
                    intent.putExtra("advertiseMentTitle", message.getTitle());
                    intent.putExtra("url", link);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.context.startActivity(intent);
                    return;
                }
            } else {
                Intent intent = new Intent(adapter.context, AdvertiseActivity.class);
                intent.putExtra("title", message.getTitle());
                intent.putExtra("advertiseMentTitle", message.getTitle());
                intent.putExtra("url", link);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intent);
                return;
            }
        }
    }
}
