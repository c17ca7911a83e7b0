// Stand-in for the customised chat UI kit (modules.chat.layout.input, not served here): the chat's
// input bar, a text field and a send button built in code; the send button hands a text message to
// the chat view.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo info);
    }

    private final EditText input;
    private MessageHandler messageHandler;
    private int wealthLevel;
    private int type;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setHint("说点什么…");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        addView(send);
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

    /** The user's wealth level, which decides whether photos may be sent (photo sending is not in this kit). */
    public void sendPhoto(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /** The chat type the screen was opened with (1 = in a live room). */
    public void setType(int type) {
        this.type = type;
    }
}
