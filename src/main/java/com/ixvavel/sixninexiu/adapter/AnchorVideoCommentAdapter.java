/*
 * Feeds a ListView with video comments. Each row shows the commenter's head image, nickname,
 * smiley-formatted content, time and an optional @reply target. Rows are inflated once, and their
 * child views are cached in a CommentViewHolder stored as the row tag, so reused rows skip the
 * lookups. The mode given at construction decides whether delete icons appear. The delete and
 * reply icons get new listeners bound to the row's comment on every getView. The list is held by
 * reference, and setData swaps it without notifying, so callers follow it with notifyDataChanged.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorViedoComment;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.fragment.AnchorVideoInfoFragment;

import java.util.List;

public class AnchorVideoCommentAdapter extends BaseAdapter {

    private List<AnchorViedoComment> comments;
    Context context;
    /**
     * Zero hides the delete icon on every row; any other value shows it.
     */
    private int mode;
    /**
     * Shared SmileyParser instance, taken once in the constructor and used to format each
     * comment's content.
     */
    private SmileyParser textFormatter;
    AnchorVideoInfoFragment fragment;

    public AnchorVideoCommentAdapter(AnchorVideoInfoFragment fragment, Context context, List<AnchorViedoComment> comments, int mode) {
        this.fragment = fragment;
        this.context = context;
        this.comments = comments;
        this.mode = mode;
        textFormatter = SmileyParser.getInstance();
    }

    /**
     * Replaces the backing list only; the ListView is not refreshed until notifyDataChanged is
     * called.
     */
    public void setData(List<AnchorViedoComment> comments) {
        this.comments = comments;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids do not follow a comment when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        View rowView;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // views are cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            viewHolder = new CommentViewHolder();
            rowView = View.inflate(context, R.layout.ns_anchorvideocomment_item, null);
            viewHolder.icon = (ImageView) rowView.findViewById(R.id.comment_icon);
            viewHolder.nameText = (TextView) rowView.findViewById(R.id.tv_commentName);
            viewHolder.replyText = (TextView) rowView.findViewById(R.id.tv_comment_replay);
            viewHolder.contentText = (TextView) rowView.findViewById(R.id.tv_comment_content);
            viewHolder.timeText = (TextView) rowView.findViewById(R.id.tv_comment_time);
            viewHolder.deleteIcon = (ImageView) rowView.findViewById(R.id.iv_comment_del);
            viewHolder.replyIcon = (ImageView) rowView.findViewById(R.id.iv_comment_rep);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (CommentViewHolder) rowView.getTag();
        }
        final AnchorViedoComment comment = comments.get(position);
        // A null entry skips all binding, so a recycled row keeps whatever it last displayed.
        if (comment != null) {
            ImageLoader.loadHeadImage(context, comment.getHeadimage(), viewHolder.icon);
            viewHolder.nameText.setText(comment.getNickname());
            SpannableStringBuilder content = new SpannableStringBuilder(comment.getContent());
            viewHolder.contentText.setText(textFormatter.formatSmileys(content));
            viewHolder.timeText.setText(comment.getTimes());
            if (mode == 0) {
                viewHolder.deleteIcon.setVisibility(View.GONE);
            } else {
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            }
            // An empty or null tonickname hides the reply prefix; otherwise it reads "@name "
            // ahead of the content.
            if (TextUtils.isEmpty(comment.getTonickname())) {
                viewHolder.replyText.setVisibility(View.GONE);
            } else {
                viewHolder.replyText.setVisibility(View.VISIBLE);
                viewHolder.replyText.setText("@" + comment.getTonickname() + " ");
            }
            // New listeners are attached on every bind, so a recycled row acts on the comment it
            // now shows and not the one it was first built for.
            viewHolder.deleteIcon.setOnClickListener(new CommentDeleteClickListener(this, comment));
            viewHolder.replyIcon.setOnClickListener(new FriendDialogHelper(this, comment));
        }
        return rowView;
    }

    private class CommentViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView replyText;
        public TextView contentText;
        public TextView timeText;
        public ImageView deleteIcon;
        public ImageView replyIcon;
    }

}
