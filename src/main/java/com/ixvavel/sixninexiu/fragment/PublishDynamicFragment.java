package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.KeyboardHelper;

import keyboard.panel.util.KeyboardUtils;

/**
 * Writing a dynamic: the text input with its bar (picture, voice, emoji) that rides above the soft
 * keyboard (DynamicPanelListener); the emoji button swaps the keyboard for the emoji bar.
 */
public class PublishDynamicFragment extends BaseFragment {
    EditText input;
    View inputPanel;
    View panelTarget;
    View emojiBar;
    ImageView emojiButton;
    ImageView picButton;
    ImageView voiceButton;
    /** The keyboard's height while it is shown, 0 while hidden. */
    int inputMode;
    int lastKeyboardHeight;
    boolean panelVisible;
    /** 1 = a picture dynamic, else a voice one. */
    int mediaType = 1;
    private KeyboardHelper keyboardHelper;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_publish_dynamic;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = mRootView.findViewById(R.id.publish_dynamic_input);
        inputPanel = mRootView.findViewById(R.id.publish_dynamic_input_panel);
        panelTarget = mRootView.findViewById(R.id.publish_dynamic_panel_target);
        emojiBar = mRootView.findViewById(R.id.publish_dynamic_emoji_bar);
        emojiButton = mRootView.findViewById(R.id.publish_dynamic_emoji);
        picButton = mRootView.findViewById(R.id.publish_dynamic_pic);
        voiceButton = mRootView.findViewById(R.id.publish_dynamic_voice);
        emojiButton.setOnClickListener(v -> {
            panelVisible = !panelVisible;
            if (panelVisible) {
                KeyboardUtils.hideSoftInput(input);
                emojiBar.setVisibility(View.VISIBLE);
                emojiButton.setImageResource(R.drawable.ic_dynamic_input_keyboard);
            } else {
                emojiBar.setVisibility(View.GONE);
                emojiButton.setImageResource(R.drawable.ic_dynamic_emoj_enable);
                input.requestFocus();
                KeyboardUtils.showSoftInput(input);
            }
            updateInputUi();
        });
        keyboardHelper = KeyboardHelper.create(requireActivity());
        keyboardHelper.setOnKeyboardChangeListener(new DynamicPanelListener(this));
    }

    /** Moves the view up by offset pixels above its place at the bottom. */
    void animateView(View view, int offset) {
        view.animate().translationY(-offset).setDuration(200).start();
    }

    /** The divider above the bar shows while the keyboard or the emoji bar is open. */
    void updateInputUi() {
        panelTarget.setVisibility(inputMode > 0 || panelVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
    }
}
