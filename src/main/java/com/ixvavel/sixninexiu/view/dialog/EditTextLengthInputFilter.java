/*
 * Caps an EditText at a maximum effective length, in which each [#imgface...#] tag of 12, 13 or 14
 * characters counts as one character. On every edit, filter adds the text kept outside the
 * replaced range to the inserted text. If the sum would pass the cap, it refuses the whole insert
 * and shows a toast. getRemainingCount and isWithinLimit run the same count on the field's current
 * text. Counting writes to the shared matcher and tally fields, so each call overwrites the state
 * left by the previous one.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 使用InputFilter来限制输入的文字个数
 */
public class EditTextLengthInputFilter implements InputFilter {

    /**
     * A maxLength of -1 turns every check off: filter accepts all input, getRemainingCount returns
     * -1 and isWithinLimit returns true.
     */
    public static final int NO_LIMIT = -1;
    private final String LOG_TAG = "EditInputFilter >> ";
    private static final String LOG_TAG_PATTERN = "Pattern >> ";
    private static final String IMGFACE_REGEX = "\\[#imgface[\\w]*#]";
    private int maxLength = NO_LIMIT;
    private EditText editText;

    Pattern emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    //以[#开头#]结尾 的表情，中间为 任意个字母、数字
    public final Pattern imgFacePattern = Pattern.compile(IMGFACE_REGEX);
    /**
     * Replaced on each countEffectiveLength call, so it only reflects the latest string counted.
     */
    public Matcher matcher = null;

    /**
     * Tallies of 12, 13 and 14 character tags, reset at the start of every count.
     */
    private int imgFace12Count = 0;
    private int imgFace13Count = 0;
    private int imgFace14Count = 0;

    public EditTextLengthInputFilter(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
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
            // Example: with maxLength 20, the text "hi[#imgface01#]" is 2 characters plus a
            // 13-character tag, so it counts as 3, leaving 17.
            return maxLength - count;
        } else {
            return -1;
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Log.d(LOG_TAG, source + "," + start + "," + end + "," + dest + "," + dstart + "," + dend);

        if (maxLength == -1) {
            return source;
        }

        Log.d(LOG_TAG, "TEXT : " + editText.getText());
        // Deletions always pass because their source is empty. Inserts into an empty field are
        // checked as well.
        if (editText != null) {
            if (!TextUtils.isEmpty(source)) {
                // Only the text before dstart and after dend is kept, so characters in a replaced
                // selection do not count against the cap.
                int count = countEffectiveLength(dest.subSequence(0, dstart).toString()
                        + dest.subSequence(dend, dest.length()).toString());
                //如果字符已经大于了最大值，就直接显示提示
                if (count >= maxLength) {
                    ToastUtil2.showToast(editText.getContext(), "聊天最多输入" + maxLength + "个字");
                    return "";
                }
                if (!TextUtils.isEmpty(source)) {
                    int insertCount = countEffectiveLength(source.toString());
                    // The insert is all or nothing. With maxLength 10, kept text counting 8 and a
                    // 3-character paste, the sum is 11, which exceeds 10, so the whole paste is
                    // dropped instead of being cut to 2.
                    if ((count + insertCount) > maxLength) {
                        ToastUtil2.showToast(editText.getContext(), "聊天最多输入" + maxLength + "个字");
                        return "";
                    }
                }
            }
        }

        return source;
    }

    /**
     * 获取字符串的有效长度（长度为12、13、14的[#imgface...#]图片表情各自按一个字符来算）
     * @param str 用户输入的字符串内容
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
            // Each counted tag adds 1 instead of its length. Example: two 12-character tags in a
            // 30-character string give 30 - 24 + 2 = 8.
            len = str.length() - imgFace12Count * 12 - imgFace13Count * 13 - imgFace14Count * 14 + imgFace12Count + imgFace13Count + imgFace14Count;
        }

        Log.d(LOG_TAG_PATTERN, "原始长度 : " + str.length() + " , 真正长度 : " + len);

        return len;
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
            // Text that counts exactly maxLength is still within the limit.
            return count <= maxLength;
        }
        return false;
    }
}
