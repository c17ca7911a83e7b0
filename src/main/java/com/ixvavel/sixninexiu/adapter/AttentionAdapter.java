/*
 * Binds a followed-anchor list and forwards row actions to two optional listeners. The reminder
 * switch and unfollow button show only on one's own list, and unfollow also needs
 * showFollowAction. Neither setSelf nor setShowFollowAction refreshes the rows, so they take
 * effect at the next bind. Callbacks get the holder's position at tap time, so the owner updates
 * its own list and refreshes the row.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * The anchors a user follows: head, nickname; on one's own list the live-start reminder switch and
 * (unless hidden) the unfollow button.
 */
public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.Holder> {

    public interface OnUnfollowListener {
        void onUnfollowClick(int position, int uid);
    }

    public interface OnRemindListener {
        /** isSeted: whether the reminder was on before the tap. */
        void onRemindToggle(boolean isSeted, int position);
    }

    private final Context context;
    private final List<AttentionAnchorBean.AnchorInfo> anchors;
    /**
     * False by default, which hides both the reminder switch and the unfollow button.
     */
    private boolean self;
    /**
     * True by default; only hides unfollow, and only matters when self is true.
     */
    private boolean showFollowAction = true;
    private OnUnfollowListener unfollowListener;
    private OnRemindListener remindListener;

    public AttentionAdapter(Context context, List<AttentionAnchorBean.AnchorInfo> anchors) {
        this.context = context;
        this.anchors = anchors;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setShowFollowAction(boolean show) {
        this.showFollowAction = show;
    }

    public void setOnUnfollowListener(OnUnfollowListener listener) {
        this.unfollowListener = listener;
    }

    public void setOnRemindListener(OnRemindListener listener) {
        this.remindListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_attention_user, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AttentionAnchorBean.AnchorInfo anchor = anchors.get(position);
        ImageLoader.load(context, anchor.getHeadimage(), holder.head);
        holder.nickname.setText(anchor.getNickname());
        // The reminder switch shows only on one's own list.
        holder.remind.setVisibility(self ? View.VISIBLE : View.GONE);
        // Checked when is_open_live is 1; any other value shows it off.
        holder.remind.setChecked(anchor.getIs_open_live() == 1);
        holder.remind.setOnClickListener(v -> {
            if (remindListener != null) {
                // Passes the reminder state before the tap, read from the bean, and the holder's
                // current position rather than the bound position, which stays right after rows
                // move; it can be RecyclerView.NO_POSITION if the row is being removed.
                remindListener.onRemindToggle(anchor.getIs_open_live() == 1, holder.getAdapterPosition());
            }
        });
        // Visible only when both self and showFollowAction are true.
        holder.unfollow.setVisibility(self && showFollowAction ? View.VISIBLE : View.GONE);
        holder.unfollow.setOnClickListener(v -> {
            if (unfollowListener != null) {
                // Sends the position at tap time together with the anchor's uid.
                unfollowListener.onUnfollowClick(holder.getAdapterPosition(), anchor.getUid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView nickname;
        final CheckBox remind;
        final TextView unfollow;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_attention_user_head);
            nickname = itemView.findViewById(R.id.tv_attention_user_name);
            remind = itemView.findViewById(R.id.cb_attention_user_remind);
            unfollow = itemView.findViewById(R.id.tv_attention_user_unfollow);
        }
    }
}
