/*
 * Shows incoming friend requests in a RecyclerView, one row per AddFriendsBean with name, avatar
 * and a fixed "requests to add you as a friend" line. Each row's accept button has one of two
 * looks. Requests already accepted get a grey, non-clickable "accepted" button. Pending ones get
 * the button's look as it was inflated, plus an AddFriendClickListener that forwards the user id
 * to the AddFriendCallback.
 */
package com.ixvavel.sixninexiu.adapter.message;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AddFriendsBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;

public class AddFriendsAdapter extends RecyclerView.Adapter<AddFriendsAdapter.AddFriendViewHolder> {

    private Context context;
    private ArrayList<AddFriendsBean> friends;
    /**
     * Package-private so AddFriendClickListener can read it. It stays null until setListener is
     * called.
     */
    AddFriendCallback listener;

    public AddFriendsAdapter(Context context, ArrayList<AddFriendsBean> friends) {
        this.context = context;
        this.friends = friends;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        if (friends != null && friends.size() > 0) {
            return friends.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AddFriendViewHolder holder, int position) {

        AddFriendsBean bean = friends.get(position);
        holder.nameText.setText(bean.getUser().getName());
        ImageLoader.loadImage(context, bean.getUser().getPortrait(), holder.avatar);
        holder.messageText.setText("请求添加您为好友");

        // Both branches set text, colour, background and click handler, because recycled holders
        // may still carry the other state from an earlier row.
        if (bean.isFriend()) {
            holder.acceptText.setText("已接受");
            holder.acceptText.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
            holder.acceptText.setBackgroundResource(R.drawable.im_unadd_friend_btn);
            // Clearing the listener stops an accepted row, reused from a pending one, from still
            // sending the user id.
            holder.acceptLayout.setOnClickListener(null);
        } else {
            // These defaults were captured from the freshly inflated layout, which restores the
            // pending look after a recycled view showed "accepted".
            holder.acceptText.setText(holder.defaultAcceptText);
            holder.acceptText.setTextColor(holder.defaultAcceptColors);
            holder.acceptText.setBackground(holder.defaultAcceptBackground);

            // A new listener per bind binds the click to this row's bean rather than to whichever
            // bean the holder showed before.
            holder.acceptLayout.setOnClickListener(new AddFriendClickListener(this, bean));
        }
    }

    @NonNull
    @Override
    public AddFriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout_ attributes of the
        // item's root element.
        View v = LayoutInflater.from(context).inflate(R.layout.im_friend_add_message_item, parent, false);
        return new AddFriendViewHolder(v);
    }

    static class AddFriendViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView avatar;
        private final TextView messageText;
        private final LinearLayout acceptLayout;
        private final TextView acceptText;
        /**
         * These three hold the button's text, colours and background as inflated, before any bind
         * changes them.
         */
        private final CharSequence defaultAcceptText;
        private final ColorStateList defaultAcceptColors;
        private final Drawable defaultAcceptBackground;

        public AddFriendViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.friendname);
            avatar = itemView.findViewById(R.id.frienduri);
            messageText = itemView.findViewById(R.id.add_msg_content);
            acceptLayout = itemView.findViewById(R.id.ll_accept);
            acceptText = itemView.findViewById(R.id.tv_accept_friends);
            // Read once in the constructor, while the view still matches the XML, since later
            // binds overwrite these properties.
            defaultAcceptText = acceptText.getText();
            defaultAcceptColors = acceptText.getTextColors();
            defaultAcceptBackground = acceptText.getBackground();
        }
    }

    /**
     * Receives the id of the user whose request row was tapped.
     */
    public interface AddFriendCallback {
        void onAddFriendClick(String userId);
    }

    public void setListener(AddFriendCallback listener) {
        this.listener = listener;
    }


}
