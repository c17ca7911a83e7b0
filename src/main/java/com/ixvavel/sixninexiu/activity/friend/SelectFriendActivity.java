package com.ixvavel.sixninexiu.activity.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.bean.SelfExt;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a chat friend to share a short video ("micro_video") or a dynamic ("from_dynamic") with:
 * the people of the private chats, most recent first. The pick is handed to the main page as
 * "receiver_custom_video_live_info" (the shared item as JSON, the friend's id), which sends it as a
 * chat message; a short video's JSON carries "shortVideoShare" so its share is counted.
 */
public class SelectFriendActivity extends Activity {

    public static void startActivity(Context context, String from, Bundle bundle) {
        Intent intent = new Intent(context, SelectFriendActivity.class);
        intent.putExtra("from", from);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择好友");
        final List<String> peers = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() == TIMConversationType.C2C) {
                peers.add(conversation.getPeer());
            }
        }
        if (peers.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("暂无可分享的好友");
            setContentView(empty);
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, peers));
        list.setOnItemClickListener((parent, view, position, id) -> share(peers.get(position)));
        setContentView(list);
    }

    private void share(String peer) {
        Serializable item = getIntent().getSerializableExtra("data_bean");
        Gson gson = new Gson();
        JsonObject content = item != null ? gson.toJsonTree(item).getAsJsonObject() : new JsonObject();
        if ("micro_video".equals(getIntent().getStringExtra("from"))) {
            content.addProperty("shortVideoShare", 1);
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("nickName", peer);
        ext.addProperty("isFriend", 1);
        Intent intent = new Intent("receiver_custom_video_live_info");
        intent.putExtra("data_video_live", content.toString());
        intent.putExtra("user_id", peer);
        intent.putExtra("data", gson.fromJson(ext, SelfExt.class));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
