// Stand-in for the customised chat UI kit (modules.chat.layout.input, not served here): the chat's
// input bar, built in code: a text field and a send button that hand a text message to the chat view;
// 表情 opens the user's collected faces (CustomFaceManager), a tap sends one as a face message;
// 话题 asks the app for a talk topic for the open chat ("receiver_talk_message").
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo info);
    }

    private final EditText input;
    private final LinearLayout faces;
    private final HorizontalScrollView facePanel;
    private MessageHandler messageHandler;
    private int wealthLevel;
    private int type;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button talk = new Button(context);
        talk.setText("话题");
        talk.setOnClickListener(v -> askTalk());
        bar.addView(talk);
        input = new EditText(context);
        input.setHint("说点什么…");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button face = new Button(context);
        face.setText("表情");
        face.setOnClickListener(v -> toggleFaces());
        bar.addView(face);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        facePanel = new HorizontalScrollView(context);
        faces = new LinearLayout(context);
        facePanel.addView(faces);
        facePanel.setVisibility(GONE);
        addView(facePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputText() {
        return input;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    private void send() {
        String text = input.getText().toString();
        if (text.trim().isEmpty() || messageHandler == null) return;
        messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        input.setText("");
    }

    /** Shows the collected faces as they are now, or hides them. */
    private void toggleFaces() {
        if (facePanel.getVisibility() == VISIBLE) {
            facePanel.setVisibility(GONE);
            return;
        }
        faces.removeAllViews();
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (String url : CustomFaceManager.getFaceUrls()) {
            ImageView faceView = new ImageView(getContext());
            faceView.setContentDescription(url);
            faceView.setOnClickListener(v -> {
                if (messageHandler != null) messageHandler.sendMessage(MessageInfoUtil.buildCustomFaceMessage(url, ""));
            });
            Glide.with(faceView).load(url).into(faceView);
            faces.addView(faceView, new LayoutParams(size, size));
        }
        if (faces.getChildCount() == 0) {
            TextView empty = new TextView(getContext());
            empty.setText("还没有收藏表情：长按聊天中的图片添加");
            faces.addView(empty);
        }
        facePanel.setVisibility(VISIBLE);
    }

    private void askTalk() {
        ChatInfo chat = C2CChatManagerKit.getInstance().getCurrentChatInfo();
        if (chat == null) return;
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(new Intent("receiver_talk_message").putExtra("broadcast_string_key", chat.getId()));
    }

    /** The user's wealth level, which decides whether photos may be sent (photo sending is not in this kit). */
    public void sendPhoto(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /** The chat type the screen was opened with (1 = in a live room). */
    public void setType(int type) {
        this.type = type;
    }
}
