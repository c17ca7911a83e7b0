// Stand-in for the customised chat UI kit (modules.chat.layout.message, not served here): the list of
// the current chat's messages (C2CChatManagerKit), rows built in code. Row 0 is a header (the personal
// info card when set), so message i sits at adapter position i + 1. Custom messages are drawn by the
// custom-message draw hook; tapping a failed message's "!" asks to resend it.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.common.net.Backend;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        /** showType 1: the peer's avatar; 0: one's own. */
        void onUserIconClick(View view, int position, MessageInfo messageInfo, int showType);
    }

    public interface OnItemClickSendListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);
    }

    private static final IOnPersonalDynamicClick NO_DYNAMIC_CLICK = new IOnPersonalDynamicClick() {
    };

    private OnItemClickListener onItemClickListener;
    private OnItemClickSendListener onItemClickSendListener;
    private IOnCustomMessageDrawListener drawListener;
    private MessageInfo header;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickSendListener(OnItemClickSendListener listener) {
        onItemClickSendListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        drawListener = listener;
        refresh();
    }

    /** The card shown above the messages (drawn like a custom message), or null. */
    public void setHeader(MessageInfo header) {
        this.header = header;
        refresh();
    }

    public void refresh() {
        getAdapter().notifyDataSetChanged();
        scrollToPosition(getAdapter().getItemCount() - 1);
    }

    /** Menu for message index: copy (text), add to the collected faces (picture, face) and delete. */
    public void showItemPopMenu(Activity activity, int index, MessageInfo info, View view) {
        if (info == null || view == null) return;
        PopupMenu menu = new PopupMenu(activity, view);
        TIMElem e = info.getElement();
        if (e != null && e.getType() == TIMElemType.Text) menu.getMenu().add(0, 1, 0, "复制");
        String picture = pictureUrl(info);
        if (!picture.isEmpty()) menu.getMenu().add(0, 3, 0, "添加表情");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(info.getExtra())));
            } else if (item.getItemId() == 3) {
                // The app uploads it and answers "receiver_add_face_success" (the chat keeps it).
                LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(new Intent("receiver_add_face").putExtra("broadcast_string_key", picture));
            } else {
                info.remove();
            }
            return true;
        });
        menu.show();
    }

    /** The picture of an image or face message ("" for others). */
    private static String pictureUrl(MessageInfo info) {
        if (!info.getImageUrl().isEmpty()) return info.getImageUrl();
        TIMElem e = info.getElement();
        if (e instanceof TIMCustomElem && ((TIMCustomElem) e).getData() != null) {
            try {
                JSONObject json = new JSONObject(new String(((TIMCustomElem) e).getData()));
                if ("jximCustomFace".equals(json.optString("msgType"))) return json.optString("url");
            } catch (JSONException ignored) {
            }
        }
        return "";
    }

    /** Sends message index again. */
    public void sendMessage(int index, MessageInfo info, View view) {
        C2CChatManagerKit.getInstance().sendMessage(info, true, null);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private List<MessageInfo> messages() {
            return C2CChatManagerKit.getInstance().getMessages();
        }

        @Override
        public int getItemCount() {
            return messages().size() + 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            row.removeAllViews();
            if (position == 0) {
                if (header != null) bindCustom(row, new FrameLayout(getContext()), header);
                return;
            }
            MessageInfo info = messages().get(position - 1);
            bindMessage(row, info, position);
        }

        private void bindMessage(LinearLayout row, MessageInfo info, int position) {
            Context c = getContext();
            boolean self = info.isSelf();
            row.setPadding(dp(10), dp(6), dp(10), dp(6));
            row.setGravity(self ? Gravity.END | Gravity.TOP : Gravity.START | Gravity.TOP);

            TextView icon = new TextView(c);
            String from = self ? "我" : info.getFromUser();
            icon.setText(from == null || from.isEmpty() ? "?" : from.substring(0, 1));
            icon.setGravity(Gravity.CENTER);
            icon.setTextColor(Color.WHITE);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.GRAY);
            bg.setCornerRadius(dp(20));
            icon.setBackground(bg);
            icon.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, info, self ? 0 : 1);
            });

            FrameLayout content = new FrameLayout(c);
            content.setPadding(dp(8), dp(2), dp(8), dp(2));
            content.setOnClickListener(v -> {
                TIMElem e = info.getElement();
                if (e != null && e.getType() == TIMElemType.Sound) AudioPlayer.getInstance().startPlay(((TIMSoundElem) e).getPath());
                if (onItemClickListener != null) onItemClickListener.onMessageClick(v, position, info);
            });
            content.setOnLongClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, info);
                return true;
            });

            TextView status = new TextView(c);
            status.setPadding(dp(6), 0, dp(6), 0);
            if (info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
                status.setText("!");
                status.setTextColor(Color.RED);
                status.setOnClickListener(v -> {
                    if (onItemClickSendListener != null) onItemClickSendListener.onMessageClick(v, position, info);
                });
            } else if (info.getStatus() == MessageInfo.MSG_STATUS_SENDING) {
                status.setText("…");
            }

            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(40), dp(40));
            if (self) {
                // In a line as wide as it needs (the row ends it at the right), the content takes at most
                // what status and icon leave, so a wide content shrinks and the icon keeps its width.
                LinearLayout line = new LinearLayout(c);
                row.addView(line);
                line.addView(status);
                line.addView(content, new LinearLayout.LayoutParams(-2, -2, 1));
                line.addView(icon, iconParams);
            } else {
                row.addView(icon, iconParams);
                row.addView(content);
                row.addView(status);
            }

            TIMElem e = info.getElement();
            if (e != null && e.getType() == TIMElemType.Custom) {
                bindCustom(row, content, info);
            } else if (e != null && e.getType() == TIMElemType.Image) {
                ImageView image = new ImageView(c);
                image.setAdjustViewBounds(true);
                image.setMaxWidth(dp(160));
                image.setMaxHeight(dp(160));
                Glide.with(c).load(Backend.map(info.getImageUrl())).into(image);
                // Wrapping its picture: a view that only matches the bubble has no size for the load to wait on.
                content.addView(image, new FrameLayout.LayoutParams(-2, -2));
            } else {
                TextView text = new TextView(c);
                String s = String.valueOf(info.getExtra());
                if (e != null && e.getType() == TIMElemType.Sound) s = s + " " + ((TIMSoundElem) e).getDuration() + "\"";
                text.setText(s);
                content.addView(text);
            }
        }

        /** Calls the draw hook; the message's text stands in when it drew nothing. */
        private void bindCustom(LinearLayout row, FrameLayout content, MessageInfo info) {
            boolean[] replaced = {false};
            if (content.getParent() == null) row.addView(content);
            if (drawListener != null) {
                drawListener.onDraw(new ICustomMessageViewGroup() {
                    @Override
                    public void addMessageContentView(View view) {
                        content.addView(view);
                    }

                    @Override
                    public void addMessageItemView(View view) {
                        replaced[0] = true;
                        row.removeAllViews();
                        row.addView(view);
                    }
                }, info, NO_DYNAMIC_CLICK);
            }
            if (!replaced[0] && content.getChildCount() == 0) {
                TextView text = new TextView(getContext());
                text.setText(String.valueOf(info.getExtra()));
                content.addView(text);
            }
        }
    }
}
