package com.ixvavel.sixninexiu.fragment;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * A page with one keyword field: Enter hides the keyboard, moves focus off the field to
 * focusHolderView and submits the text (InputSendKeyListener).
 */
public abstract class KeywordInputFragment extends Fragment {
    EditText inputView;
    android.view.View focusHolderView;

    void bindInput(EditText input, android.view.View focusHolder) {
        this.inputView = input;
        this.focusHolderView = focusHolder;
        input.setOnKeyListener(new InputSendKeyListener(this));
    }

    /**
     * Acts on the entered keyword.
     */
    abstract void submitInput();
}
