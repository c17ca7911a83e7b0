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
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.SelfExt;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a chat friend to share a short video ("micro_video") or a dynamic ("from_dynamic") with:
 * the people of the message tab's private chats, by the names it shows (its notice accounts left
 * out). The pick is handed to the main page as "receiver_custom_video_live_info" (the shared item as
 * JSON with the msgType and fields its chat card reads, the friend's id and name), which sends it as
 * a chat message; a short video's msgType "shortVideoShare" also has its share counted.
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
        final List<ConversationInfo> peers = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (ConversationInfo conversation : ConversationManagerKit.getInstance().loadConversations()) {
            if (!conversation.isGroup() && !"200000".equals(conversation.getId())) {
                peers.add(conversation);
                names.add(conversation.getTitle());
            }
        }
        if (peers.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("暂无可分享的好友");
            setContentView(empty);
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> share(peers.get(position).getId(), names.get(position)));
        setContentView(list);
    }

    private void share(String peer, String name) {
        Serializable item = getIntent().getSerializableExtra("data_bean");
        Gson gson = new Gson();
        JsonObject content = item != null ? gson.toJsonTree(item).getAsJsonObject() : new JsonObject();
        if ("micro_video".equals(getIntent().getStringExtra("from"))) {
            content.addProperty("msgType", "shortVideoShare");
            content.add("videoId", content.get("videoid"));
        } else if (item instanceof Dynamic) {
            Dynamic dynamic = (Dynamic) item;
            content.addProperty("msgType", "dynamicShare");
            content.addProperty("nickName", dynamic.getInfo().getNickname());
            content.addProperty("authorHeadUrl", dynamic.getInfo().getHeadimage());
            content.addProperty("imageUrl", dynamic.getPhoto() != null && !dynamic.getPhoto().isEmpty() ? dynamic.getPhoto().get(0).getPhotothumburl()
                    : dynamic.getShortvideo() != null ? dynamic.getShortvideo().getVideoImage() : "");
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("nickName", name);
        ext.addProperty("isFriend", 1);
        Intent intent = new Intent("receiver_custom_video_live_info");
        intent.putExtra("data_video_live", content.toString());
        intent.putExtra("user_id", peer);
        intent.putExtra("data", gson.fromJson(ext, SelfExt.class));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
