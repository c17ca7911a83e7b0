package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * Emoji grid clicks: an emoji cell inserts its emoji; the last cell is the delete key.
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final EmojiTextEditor helper;

    EmojiItemClickListener(EmojiTextEditor helper) {
        this.helper = helper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == parent.getCount() - 1) {
            helper.deleteEmojiBeforeCursor();
        } else {
            helper.insertEmoji(position);
        }
    }
}
