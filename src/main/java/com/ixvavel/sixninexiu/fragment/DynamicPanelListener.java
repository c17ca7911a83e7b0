/*
 * Keeps the dynamic-publish screen in step with the soft keyboard. When the keyboard opens, the
 * input panel is hidden, it and the panel target are animated by the keyboard height, the height
 * is stored, and the emoji bar is closed with its buttons reset. When the keyboard closes, the
 * panel returns to offset 0 and is shown again.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.KeyboardHelper;

class DynamicPanelListener implements KeyboardHelper.OnKeyboardChangeListener {
    final PublishDynamicFragment fragment;

    DynamicPanelListener(PublishDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown(int height) {
        // inputMode holds the keyboard height while the keyboard is shown and 0 once it is hidden.
        fragment.inputMode = height;
        fragment.panelVisible = false;
        fragment.inputPanel.setVisibility(View.INVISIBLE);
        fragment.animateView(fragment.inputPanel, height);
        // The panel target moves 150 more than the keyboard height, so a 650 keyboard gives 800.
        fragment.animateView(fragment.panelTarget,
                height + 150);
        fragment.lastKeyboardHeight = height;
        fragment.updateInputUi();
        fragment.emojiBar.setVisibility(View.GONE);
        fragment.emojiButton.setImageResource(R.drawable.ic_dynamic_emoj_enable);
        // mediaType 1 resets the picture button; any other value resets the voice button.
        if (fragment.mediaType == 1) {
            fragment.picButton.setImageResource(R.drawable.ic_dynamic_pic_enable);
        } else {
            fragment.voiceButton.setImageResource(R.drawable.ic_dynamic_voice_enable);
        }
    }

    @Override
    public void onKeyboardHidden(int height) {
        fragment.inputMode = 0;
        fragment.panelVisible = false;
        fragment.animateView(fragment.inputPanel, 0);
        fragment.inputPanel.setVisibility(View.VISIBLE);
    }
}
