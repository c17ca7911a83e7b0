/*
 * Edits emoji text inside one EditText through a single shared instance. init binds the field and
 * loads the emoji texts from SmileyParser, and it must run before insertEmoji or
 * deleteEmojiBeforeCursor. getItemClickListener hands out a new click listener bound to this
 * editor. An emoji is inserted as its text plus a trailing space, and deletion treats the span
 * from the last "[" up to a "] " as one emoji.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixvavel.sixninexiu.AppGlobals;

public class EmojiTextEditor {

    private static Context          appContext;
    private static EmojiTextEditor instance;

    private EditText              editText;
    private SmileyParser          emojiManager;
    private String[]              emojiNames;

    public static EmojiTextEditor getInstance(Context context) {
        // Each call replaces the static context, even though the instance itself is created only
        // once.
        appContext = context;
        if (instance == null) {
            synchronized (EmojiTextEditor.class) {
                if (instance == null) {
                    instance = new EmojiTextEditor();
                }
            }
        }
        return instance;
    }

    public void init(EditText editText) {
        this.editText = editText;
        emojiManager = SmileyParser.getInstance();
        emojiNames = emojiManager.getSmileyTexts();
    }

    public AdapterView.OnItemClickListener getItemClickListener() {
        return new EmojiItemClickListener(this);
    }

    void insertEmoji(int index) {
        Editable editable = editText.getText();
        // Total text is capped at 150 characters. For example, 144 existing plus a 5-character
        // emoji text and its trailing space still fits.
        if (editable.toString().length() + emojiNames[index].length() + 1 <= 150) {
            // The text goes in at the selection start, converted by the parser's toSpannable.
            editable.insert(editText.getSelectionStart(), emojiManager.toSpannable(emojiNames[index] + " "));
        } else {
            ToastUtil2.showToast(AppGlobals.appContext, "剩余字数不足输入一个表情！");
        }
    }

    final void deleteEmojiBeforeCursor() {
        int beforeEditTextCursor = editText.getSelectionStart();
        if (beforeEditTextCursor > 0) {
            String all = editText.getText().toString();
            if (!TextUtils.isEmpty(all)) {
                // 除去光标后面的文字
                all = all.substring(0, beforeEditTextCursor);
                // 表情的开始位置
                int emojiBeforeCursorIndex = all.lastIndexOf("[");
                // 表情的结束位置
                int emojiAfterCursorIndex = all.lastIndexOf("] ") + 2;
                // lastIndexOf returns -1 when "] " is absent, which makes the end index 1, so "!=
                // 1" means a closing "] " was found.
                if (emojiBeforeCursorIndex != -1 && emojiAfterCursorIndex != 1) {
                    // If the last emoji ends before the cursor, only one character is removed; for
                    // example, in "[smile] x" with the cursor at 9 the end is 7, so only "x" goes.
                    if (emojiAfterCursorIndex < beforeEditTextCursor) {
                        editText.getEditableText().delete(beforeEditTextCursor - 1, beforeEditTextCursor);
                    } else {
                        // In "hi [smile] " with the cursor at 11, "[" is at 3 and the end is 9 + 2
                        // = 11, so characters 3 to 11 ("[smile] ") are deleted together.
                        editText.getEditableText().delete(emojiBeforeCursorIndex, beforeEditTextCursor);
                    }
                } else {
                    // Without a "[" or a "] ", all.length() equals the cursor, so exactly one
                    // character before the cursor is removed.
                    editText.getEditableText().delete(all.length() - 1, beforeEditTextCursor);
                }
            }
        }

    }
}
