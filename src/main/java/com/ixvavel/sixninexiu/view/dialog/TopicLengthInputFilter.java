/*
 * Limits a topic-aware edit field in two ways. The whole text is capped at an effective length in
 * which 12, 13 and 14 character [#imgface...#] tags count as one, and topic input after # is
 * restricted. filter runs a chain of checks, and the first one that returns decides. An empty
 * string refuses the edit, a replacement string alters it, and source accepts it. Along the way
 * filter records the expected cursor in the field and asks the field about the current topic and
 * topic count.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.TopicEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 使用InputFilter来限制输入的文字个数
 */
public class TopicLengthInputFilter implements InputFilter {

    public static final int NO_LIMIT = -1;
    private final String LOG_TAG = "EditInputFilter >> ";
    private static final String LOG_TAG_PATTERN = "Pattern >> ";
    private static final String IMGFACE_REGEX = "\\[#imgface[\\w]*#]";
    private int maxLength = NO_LIMIT;
    private TopicEditText editText;

    Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    //以[#开头#]结尾 的表情，中间为 任意个字母、数字
    public final Pattern imgFacePattern = Pattern.compile(IMGFACE_REGEX);
    public Matcher matcher = null;

    private int imgFace12Count = 0;
    private int imgFace13Count = 0;
    private int imgFace14Count = 0;

    public TopicLengthInputFilter(TopicEditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    /**
     * Unlike getRemainingCount, this counts even with no limit, and it returns 0 for an empty
     * field.
     */
    public int getCurrentLength() {
        return countEffectiveLength(editText.getText().toString());
    }

    /**
     * 获取剩余可输入的字符数
     *
     * @return 剩余字符数，不限制或内容为空时返回 -1
     */
    public int getRemainingCount() {
        if (maxLength == -1) {
            return -1;
        }
        if (editText != null && !TextUtils.isEmpty(editText.getText().toString())) {
            int count = countEffectiveLength(editText.getText().toString());
            return maxLength - count;
        } else {
            return -1;
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Log.d(LOG_TAG, "source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest + ",dstart=" + dstart + ",dend=" + dend);

        if (maxLength == -1) {
            return source;
        }
        //记录光标位置
        if (!TextUtils.isEmpty(dest)) {
            if (TextUtils.isEmpty(source) && end == 0) {
                editText.setCursorIndex(dstart);
            } else {
                editText.setCursorIndex(dend + end);
            }
        }
        Log.d(LOG_TAG, "TEXT : " + editText.getText());
        // The check adds the whole source to the text outside the replaced range dstart..dend.
        // An edit with an empty source skips it.
        if (editText != null) {
            if (!TextUtils.isEmpty(source)) {
                // As in the plain length filter, only text outside dstart..dend counts, and an
                // over-limit insert is dropped whole instead of trimmed.
                int count = countEffectiveLength(dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString());
                //如果字符已经大于了最大值，就直接显示提示
                if (count >= maxLength) {
                    ToastUtil2.showToast(editText.getContext(), "聊天最多输入" + maxLength + "个字");
                    return "";
                }
                if (!TextUtils.isEmpty(source)) {
                    int insertCount = countEffectiveLength(source.toString());
                    if ((count + insertCount) > maxLength) {
                        ToastUtil2.showToast(editText.getContext(), "聊天最多输入" + maxLength + "个字");
                        return "";
                    }
                }
            }
        }

        // A space is refused while a topic is selected.
        if (source.equals(" ")) {
            if (editText.isTopicSelected()) {
                ToastUtil2.showToast("话题已选择");
                return "";
            }
        }

        // A # is dropped whenever the field's text currently ends with #, wherever the cursor is.
        if (editText.getText().toString().endsWith("#") && source.equals("#")) {
            return "";
        }

        // A # is accepted only at the end of the text. A dend below dest.length() means the edit
        // sits before an existing character.
        if (source.equals("#")) {
            if (dend < dest.length()) {
                return "";
            }
        }
        //删除逻辑
        if (dend < dest.length() && TextUtils.isEmpty(source)) {
            if (dest.subSequence(dstart, dend).toString().equals(" ")) {
                return dest.subSequence(dstart, dend);
            }
        }
        // As with #, a space can only be typed at the end.
        if (source.equals(" ")) {
            if (dend < dest.length()) {
                return "";
            }
        }

        //话题中不允许输入特殊字符
        if (source.length() == 1 || source.toString().startsWith("[#")) {
            if (editText.getText().toString().endsWith("#") || !TextUtils.isEmpty(editText.getCurrentTopicStr())) {
                String regEx = "[`~!@$%^&*()+\\-_·=|{}~':;',\\n\\r\\[\\].<>/?~！@￥%……&*（）——+|{}【】‘；：”“'。，、？]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(source.toString());
                if (m.find()) {
                    return "";
                }
            }
        }

        // Sizes are in bytes of the default charset. On Android that is UTF-8, where a Chinese
        // character takes 3 bytes.
        int sourceByte = source.toString().getBytes().length;
        int currentByte = editText.getCurrentTopicStr().getBytes().length;

        if (!TextUtils.isEmpty(dest) && !TextUtils.isEmpty(source)) {
            // With no # in dest, lastIndexOf gives -1, so this holds at every position.
            if (dend >= dest.toString().lastIndexOf("#")) {
                if (!source.toString().startsWith("#") && !source.toString().startsWith(" ")) {
                    if (editText.isEditingTopic()) {
                        // An insert that would push the topic past 37 bytes is cut to fill the
                        // topic up to 12 characters, or dropped if the topic already has 12 or
                        // more. Example: a 10-character Chinese topic (30 bytes) plus 3 more
                        // characters (9 bytes) makes 39, so only 2 inserted characters are kept.
                        if ((sourceByte + currentByte) > 37) {
                            ToastUtil2.showToast("输入的话题字符超出限制");
                            if (editText.getCurrentTopicStr().length() < 12) {
                                return source.toString().substring(0, 12 - editText.getCurrentTopicStr().length());
                            } else {
                                return "";
                            }
                        }
                    }
                }
            }
        }

        if (editText.isInputBlocked(dstart, source)) {
            return "";
        }
        if (!TextUtils.isEmpty(dest)) {
            // When the field reports the topic too long, an insert is refused with a toast unless
            // it starts with # or a space.
            if (editText.isTopicLengthExceeded(dstart, dend, source)) {
                if (!source.toString().startsWith("#") && !TextUtils.isEmpty(source) && !source.toString().startsWith(" ")) {
                    ToastUtil2.showToast("输入的话题字符超出限制");
                    return "";
                }
            }
        }
        if (source.equals("#")) {
            // At most three topics. A new # is refused when three exist, or when two exist and a
            // topic is still being typed, since the open topic counts as one.
            if (editText.getTopicCount() >= 3
                    || (!TextUtils.isEmpty(editText.getCurrentTopicStr())
                    && (editText.getTopicCount() + 1) >= 3)) {
                ToastUtil2.showToast("最多添加3个话题哦");
                return "";
            }
        }
        // Deleting a lone # that is not at the end is undone by returning it, so a topic marker
        // inside the text survives a plain delete.
        if (dend < dest.length()) {
            if (TextUtils.equals(source, "")) {
                if (end == 0) {
                    if (TextUtils.equals(dest.subSequence(dstart, dend), "#")) {
                        return "#";
                    }
                }
            }
        }
        return source;
    }

    /**
     * 是否在输入限制范围内
     * @return true:不限制或字符数未超过规定的最大值
     *          false:超出限制或内容为空
     */
    public boolean isWithinLimit() {
        if (maxLength == -1) {
            return true;
        }
        if (editText != null && !TextUtils.isEmpty(editText.getText().toString())) {
            int count = countEffectiveLength(editText.getText().toString());
            return count <= maxLength;
        }
        return false;
    }

    /**
     * 返回一个字符串的有效长度，长度为12、13、14的[#imgface...#]图片表情各自按一个字符来算
     *
     * @param str
     * @return int
     */
    private int countEffectiveLength(String str) {

        Log.d(LOG_TAG_PATTERN, str);

        matcher = imgFacePattern.matcher(str);

        imgFace12Count = 0;
        imgFace13Count = 0;
        imgFace14Count = 0;

        while (matcher.find()) {

            Log.d(LOG_TAG_PATTERN, "start : " + matcher.start());
            Log.d(LOG_TAG_PATTERN, "end : " + matcher.end());

            if (matcher.end() - matcher.start() == 12) {
                imgFace12Count++;
                continue;
            }
            if (matcher.end() - matcher.start() == 13) {
                imgFace13Count++;
                continue;
            }
            if (matcher.end() - matcher.start() == 14) {
                imgFace14Count++;
                continue;
            }
        }

        int len = str.length();

        if ((imgFace12Count > 0) || (imgFace13Count > 0) || (imgFace14Count > 0)) {
            len = str.length() - imgFace12Count * 12 - imgFace13Count * 13 - imgFace14Count * 14 + imgFace12Count + imgFace13Count + imgFace14Count;
        }

        Log.d(LOG_TAG_PATTERN, "原始长度 : " + str.length() + " , 真正长度 : " + len);

        return len;
    }
}
