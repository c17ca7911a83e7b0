// Stand-in for the customised chat UI kit (modules.conversation, not served here): the conversation
// list, rows built in code: avatar letter, title, last message, time and unread count.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo info);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo info);
    }

    private List<ConversationInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private int topTextSize = 16, bottomTextSize = 13, dateTextSize = 11;
    private boolean unreadDotDisabled;
    private int avatarRadius;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    public void setData(List<ConversationInfo> data) {
        this.data = data;
        getAdapter().notifyDataSetChanged();
    }

    public void setItemTopTextSize(int sp) {
        topTextSize = sp;
    }

    public void setItemBottomTextSize(int sp) {
        bottomTextSize = sp;
    }

    public void setItemDateTextSize(int sp) {
        dateTextSize = sp;
    }

    public void disableItemUnreadDot(boolean disable) {
        unreadDotDisabled = disable;
    }

    public void setItemAvatarRadius(int px) {
        avatarRadius = px;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private TextView text(Context c, int sp, int color) {
        TextView t = new TextView(c);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        t.setSingleLine(true);
        return t;
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            RelativeLayout item = new RelativeLayout(c);
            int id = c.getResources().getIdentifier("item_left", "id", c.getPackageName());
            if (id != 0) item.setId(id);
            item.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            item.addView(new LinearLayout(c));
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Context c = holder.itemView.getContext();
            ConversationInfo info = data.get(position);
            RelativeLayout item = (RelativeLayout) holder.itemView;
            item.setBackgroundColor(info.isTop() ? 0xFFF2F2F2 : Color.WHITE);
            LinearLayout row = (LinearLayout) item.getChildAt(0);
            row.removeAllViews();
            row.setPadding(dp(12), dp(10), dp(12), dp(10));
            row.setGravity(Gravity.CENTER_VERTICAL);

            TextView avatar = text(c, 18, Color.WHITE);
            avatar.setGravity(Gravity.CENTER);
            avatar.setText(info.getTitle().isEmpty() ? "?" : info.getTitle().substring(0, 1));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.GRAY);
            bg.setCornerRadius(avatarRadius);
            avatar.setBackground(bg);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(48), dp(48)));

            LinearLayout middle = new LinearLayout(c);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(dp(10), 0, dp(10), 0);
            TextView title = text(c, topTextSize, Color.BLACK);
            title.setText(info.getTitle());
            TextView last = text(c, bottomTextSize, Color.GRAY);
            last.setText(info.getLastMessage() == null ? "" : String.valueOf(info.getLastMessage().getExtra()));
            middle.addView(title);
            middle.addView(last);
            row.addView(middle, new LinearLayout.LayoutParams(0, -2, 1));

            LinearLayout right = new LinearLayout(c);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            TextView date = text(c, dateTextSize, Color.GRAY);
            date.setText(info.getLastMessage() == null ? "" : TimeUtils.getChatTime(false, info.getLastMessage().getMsgTime() * 1000));
            right.addView(date);
            if (!unreadDotDisabled && info.getUnRead() > 0) {
                TextView unread = text(c, 11, Color.WHITE);
                unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
                unread.setGravity(Gravity.CENTER);
                GradientDrawable dot = new GradientDrawable();
                dot.setColor(Color.RED);
                dot.setCornerRadius(dp(9));
                unread.setBackground(dot);
                unread.setMinWidth(dp(18));
                right.addView(unread);
            }
            row.addView(right);

            item.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
            });
            item.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition(), info);
                return true;
            });
        }
    }
}
