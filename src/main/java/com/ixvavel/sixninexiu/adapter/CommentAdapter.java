/*
 * Binds a list of video comments to ListView rows, showing avatar, nickname, emoji-expanded text,
 * time and an optional reply target. Rows are reused through a view holder kept in each row's tag.
 * Each bind attaches fresh click, long-click and avatar listeners built from the adapter and that
 * row's comment. clearComments and addComments change the list the caller passed in, which the
 * adapter holds by reference, and then refresh the view.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.SmileyParser;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<VideoCommentBean.DataBean.CommentListBean> comments;
    private Context context;
    CommentActionListener listener;
    /**
     * One SmileyParser instance is obtained in the constructor and reused for every row.
     */
    private SmileyParser emojiHelper;

    public CommentAdapter(Context context, List<VideoCommentBean.DataBean.CommentListBean> comments, CommentActionListener listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
        emojiHelper = SmileyParser.getInstance();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever comments are cleared or added.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are looked up once and kept in the tag; later binds skip findViewById.
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = View.inflate(context, R.layout.ns_micro_videocomment_item, null);
            holder.avatar = convertView.findViewById(R.id.comment_icon);
            holder.nameText = convertView.findViewById(R.id.tv_commentName);
            holder.replyText = convertView.findViewById(R.id.tv_comment_replay);
            holder.contentText = convertView.findViewById(R.id.tv_comment_content);
            holder.timeText = convertView.findViewById(R.id.tv_comment_time);
            holder.infoLayout = convertView.findViewById(R.id.ll_commemt_info);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        final VideoCommentBean.DataBean.CommentListBean comment = comments.get(position);
        // A null entry leaves the row as recycled, still showing whatever the earlier comment set.
        if (comment != null) {
            // The last avatar URL loaded is kept in the info layout's tag. The image is reloaded
            // only when a recycled row moves to a comment with a different URL, and the tag is
            // updated right after the load starts.
            if (holder.infoLayout.getTag() == null || !comment.getHeadimage().equals(holder.infoLayout.getTag().toString())) {
                ImageLoader.loadImage(context, comment.getHeadimage(), holder.avatar);
                holder.infoLayout.setTag(comment.getHeadimage());
            }
            holder.nameText.setText(comment.getNickname());

            SpannableStringBuilder builder= new SpannableStringBuilder(comment.getContent());
            holder.contentText.setText(emojiHelper.replaceEmoji(builder));
            holder.timeText.setText(comment.getAddtime());
            // The reply label appears only when the comment names a target nickname. Otherwise it
            // is set to GONE, so a reused row gives it no space.
            if (!TextUtils.isEmpty(comment.getTonickname())) {
                holder.replyText.setVisibility(View.VISIBLE);
                holder.replyText.setText("回复" + comment.getTonickname() + ":");
            } else {
                holder.replyText.setVisibility(View.GONE);
            }
            // New listeners are created on every bind, so a recycled row acts on its current
            // comment rather than the one it showed before.
            holder.infoLayout.setOnClickListener(new CommentClickListener(this,comment));
            holder.infoLayout.setOnLongClickListener(new CommentLongClickListener(this,comment));
            holder.avatar.setOnClickListener(new AvatarClickListener(this,comment));
        }


        return convertView;
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void addComments(List<VideoCommentBean.DataBean.CommentListBean> newComments) {
        // Appends at the end, so the positions of rows already shown stay the same.
        comments.addAll(newComments);
        notifyDataSetChanged();
    }


    public interface CommentActionListener {
        void onCommentClick(VideoCommentBean.DataBean.CommentListBean comment);
        void onAvatarClick(VideoCommentBean.DataBean.CommentListBean comment);
        void onCommentLongClick(VideoCommentBean.DataBean.CommentListBean comment);
    }

    private class CommentViewHolder {
        public LinearLayout infoLayout;
        public ImageView avatar;
        public TextView nameText;
        public TextView contentText;
        public TextView timeText;
        public TextView replyText;
    }


}
