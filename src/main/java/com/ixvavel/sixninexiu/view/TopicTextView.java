/*
 * setContent joins the given titles with the shown topic's title and runs the content through the
 * face parser. It then colours every occurrence of each title's mark. Searching uses the plain
 * string of the parsed text, so its offsets line up with the builder the spans are set on.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.common.util.SmileyParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic's text with its topics: every "#title#" of the dynamic's topic titles (and of the
 * topic the list is showing) is drawn in the topic colour; faces in the text are shown as images.
 */
public class TopicTextView extends AppCompatTextView {

    private static final int TOPIC_COLOR = Color.parseColor("#4A90E2");

    public TopicTextView(Context context) {
        super(context);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content, Topic topic, List<String> topicTitles) {
        List<String> titles = new ArrayList<>();
        if (topicTitles != null) {
            titles.addAll(topicTitles);
        }
        if (topic != null && !TextUtils.isEmpty(topic.getTitle())) {
            titles.add(topic.getTitle());
        }
        // A null content is treated as empty, which clears the view's text.
        SpannableStringBuilder text = new SpannableStringBuilder(SmileyParser.getInstance().parse(content == null ? "" : content));
        String plain = text.toString();
        for (String title : titles) {
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            // A title already starting with "#" is matched as it stands. Otherwise it is wrapped;
            // for example, "cat" becomes "#cat#".
            String mark = title.startsWith("#") ? title : "#" + title + "#";
            int start = plain.indexOf(mark);
            while (start >= 0) {
                text.setSpan(new ForegroundColorSpan(TOPIC_COLOR), start, start + mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes at the end of the match, so each non-overlapping occurrence
                // gets its own span.
                start = plain.indexOf(mark, start + mark.length());
            }
        }
        setText(text);
    }
}
