/*
 * Fills ListView rows for comments or praises from a CommentData list, reusing convertView when
 * one is given. The type passed in decides only whether the text line shows; every row still gets
 * an avatar, a name and a time. Times arrive in seconds and print in the device's default time
 * zone.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.SmileyParser;

import java.util.List;

/**
 * Rows of a dynamic's comments (type 1) or of its praises (type 0, no text): avatar, name ("回复"
 * and the answered name for a reply), the text with its smileys, the time.
 */
public class CommentAdapter2 extends BaseAdapter {
    private final Context context;
    private final List<CommentData> comments;
    private final SmileyParser smileyParser;
    private final int type;

    public CommentAdapter2(Context context, List<CommentData> comments, SmileyParser smileyParser, int type) {
        this.context = context;
        this.comments = comments;
        // A null parser falls back to the shared SmileyParser instance, so getView can parse
        // without a null check.
        this.smileyParser = smileyParser != null ? smileyParser : SmileyParser.getInstance();
        this.type = type;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with no parent, so the layout_ attributes on the row layout's
            // root are not applied.
            convertView = View.inflate(context, R.layout.item_dynamic_comment, null);
        }
        CommentData comment = comments.get(position);
        ImageLoader.load(context, comment.getHeadimage(), (ImageView) convertView.findViewById(R.id.itemIvAnchor));
        String name = comment.getNickname() == null ? "" : comment.getNickname();
        // The reply suffix needs both a positive touid and a non-empty target name. Nickname A,
        // touid 5 and tonickname B give A 回复 B; touid 0 gives just A.
        if (comment.getTouid() > 0 && !TextUtils.isEmpty(comment.getTonickname())) {
            name = name + " 回复 " + comment.getTonickname();
        }
        ((TextView) convertView.findViewById(R.id.itemTvNickName)).setText(name);
        TextView content = convertView.findViewById(R.id.itemTvContent);
        // Visibility is set on every bind because reused rows keep their last state.
        content.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        content.setText(comment.getContent() == null ? "" : smileyParser.parse(comment.getContent()));
        ((TextView) convertView.findViewById(R.id.itemTvTime)).setText(DateFormat.format("MM-dd HH:mm", comment.getCurtime() * 1000));
        return convertView;
    }
}
