/*
 * Turns bracketed smiley codes in chat text into image spans. A regex finds each bracketed run and
 * indexOf gives its position in SMILEY_TEXTS. That position names a drawable looked up in the
 * app's resources. The class holds no changing state, so the singleton can be shared by any
 * caller.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.ixvavel.sixninexiu.AppGlobals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Smileys in text: "[name]" codes become images. The image of the n-th code is the drawable
 * "smiley_n" when the app has it; codes without an image stay as text.
 */
public class SmileyParser {
    /**
     * Order matters: a code's index here is the number in its drawable name. For example, the
     * eighth entry (index 7) looks for smiley_7, so reordering changes which image each code
     * shows.
     */
    private static final String[] SMILEY_TEXTS = {
            "[微笑]", "[大笑]", "[害羞]", "[调皮]", "[偷笑]", "[可爱]", "[惊讶]", "[流泪]",
            "[生气]", "[难过]", "[再见]", "[爱心]", "[点赞]", "[鼓掌]", "[玫瑰]", "[礼物]"};
    /**
     * Matches a bracket pair around 1 to 8 characters that are not brackets, so "[[微笑]" yields
     * only "[微笑]" and "[]" matches nothing.
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");
    private static SmileyParser instance;

    public static synchronized SmileyParser getInstance() {
        if (instance == null) {
            instance = new SmileyParser();
        }
        return instance;
    }

    public String[] getSmileyTexts() {
        // Returns a copy, so callers can't reorder the table that indexOf depends on.
        return SMILEY_TEXTS.clone();
    }

    /** The text with each known code that has an image drawn as that image. */
    public CharSequence parse(CharSequence text) {
        // A SpannableStringBuilder passed in is reused and gets the spans itself; any other text
        // is copied, and null becomes empty text.
        SpannableStringBuilder builder = text instanceof SpannableStringBuilder ? (SpannableStringBuilder) text
                : new SpannableStringBuilder(text == null ? "" : text);
        Context context = AppGlobals.appContext;
        // Matching runs on a String snapshot; setSpan adds spans without changing characters, so
        // the match offsets stay valid.
        Matcher m = CODE.matcher(builder.toString());
        while (m.find()) {
            int index = indexOf(m.group());
            // getIdentifier yields 0 when no such drawable exists; an unknown code or a missing
            // app context also gives 0, and 0 skips the span.
            int res = index < 0 || context == null ? 0
                    : context.getResources().getIdentifier("smiley_" + index, "drawable", context.getPackageName());
            if (res != 0) {
                Drawable d = context.getResources().getDrawable(res);
                // Each image is drawn as a 20 dp square, whatever the drawable's own size.
                int size = ClickUtil.dip2px(context, 20);
                d.setBounds(0, 0, size, size);
                builder.setSpan(new ImageSpan(d), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public CharSequence addSmileySpans(CharSequence text) { return parse(text); }
    public CharSequence formatSmileys(CharSequence text) { return parse(text); }
    public CharSequence toSpannable(CharSequence text) { return parse(text); }
    public CharSequence replaceEmoji(CharSequence text) { return parse(text); }

    /** Whether the text holds a smiley code. */
    public boolean hasSmiley(CharSequence text) {
        Matcher m = CODE.matcher(text == null ? "" : text);
        while (m.find()) {
            // This ignores whether a drawable exists, so it can answer true for text that parse
            // leaves unchanged.
            if (indexOf(m.group()) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan over the table; -1 means the code is not known.
     */
    private static int indexOf(String code) {
        for (int i = 0; i < SMILEY_TEXTS.length; i++) {
            if (SMILEY_TEXTS[i].equals(code)) {
                return i;
            }
        }
        return -1;
    }
}
