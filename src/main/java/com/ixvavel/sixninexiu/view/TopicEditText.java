package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An input that holds "#topic " tags in its text: a topic is "#" and up to 12 characters, closed by
 * a space; a topic with no space after it yet is the one being typed.
 */
public class TopicEditText extends AppCompatEditText {
    private static final int MAX_TOPIC_LENGTH = 12;
    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+\\s");
    private int cursorIndex;

    public TopicEditText(Context context) {
        super(context);
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCursorIndex(int index) {
        cursorIndex = index;
    }

    private String text() {
        return getText() == null ? "" : getText().toString();
    }

    /** The topic being typed (after the last "#", no space yet), or "". */
    public String getCurrentTopicStr() {
        String text = text();
        int hash = text.lastIndexOf('#');
        if (hash < 0) return "";
        String topic = text.substring(hash + 1);
        return topic.contains(" ") ? "" : topic;
    }

    /** The cursor is in the topic being typed. */
    public boolean isEditingTopic() {
        String text = text();
        int hash = text.lastIndexOf('#');
        return hash >= 0 && cursorIndex > hash && !text.substring(hash).contains(" ");
    }

    /** Number of closed topics. */
    public int getTopicCount() {
        int count = 0;
        Matcher m = TOPIC.matcher(text());
        while (m.find()) count++;
        return count;
    }

    /** The selected range covers a closed topic. */
    public boolean isTopicSelected() {
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start >= end) return false;
        Matcher m = TOPIC.matcher(text());
        while (m.find()) {
            if (start < m.end() && end > m.start()) return true;
        }
        return false;
    }

    /** Typing inside a closed topic is not allowed. */
    public boolean isInputBlocked(int dstart, CharSequence source) {
        if (source == null || source.length() == 0) return false;
        Matcher m = TOPIC.matcher(text());
        while (m.find()) {
            if (dstart > m.start() && dstart < m.end()) return true;
        }
        return false;
    }

    /** Replacing dstart..dend with source makes the topic there longer than 12 characters. */
    public boolean isTopicLengthExceeded(int dstart, int dend, CharSequence source) {
        String text = text();
        int hash = text.lastIndexOf('#', dstart - 1);
        if (hash < 0 || text.substring(hash, Math.min(dstart, text.length())).contains(" ")) return false;
        int end = text.indexOf(' ', hash);
        int topicLength = (end < 0 ? text.length() : end) - hash - 1;
        return topicLength - (dend - dstart) + (source == null ? 0 : source.length()) > MAX_TOPIC_LENGTH;
    }
}
