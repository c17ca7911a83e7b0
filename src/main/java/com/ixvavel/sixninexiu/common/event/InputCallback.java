package com.ixvavel.sixninexiu.common.event;

/**
 * Result of a text-input dialog: the entered text on confirm (null when it was left blank), or a
 * cancel.
 */
public interface InputCallback {
    void onConfirm(String text);

    void onCancel();

    /** The dialog's confirm button reports its text here; it is the confirm. */
    default void onInput(String text) {
        onConfirm(text);
    }
}
