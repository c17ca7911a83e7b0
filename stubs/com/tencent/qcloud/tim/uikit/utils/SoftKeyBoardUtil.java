// Stand-in for the customised chat UI kit's helpers (com.tencent.qcloud.tim.uikit.utils, not served
// here): tells when the soft keyboard opens or closes, from the visible height of a view's window.
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardUtil {
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /** One-method form for callers that only need to know it changed (opened or closed). */
    public interface SoftKeyboardToggleListener {
        void onSoftKeyboardToggle(boolean opened);
    }

    public static class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View view;
        private final SoftKeyboardStateListener listener;
        private boolean opened;

        public SoftKeyboardStateHelper(View view, SoftKeyboardStateListener listener) {
            this.view = view;
            this.listener = listener;
            if (view != null) view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        public SoftKeyboardStateHelper(View view, SoftKeyboardToggleListener listener) {
            this(view, new SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    listener.onSoftKeyboardToggle(true);
                }

                @Override
                public void onSoftKeyboardClosed() {
                    listener.onSoftKeyboardToggle(false);
                }
            });
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            int hidden = view.getRootView().getHeight() - r.height();
            boolean open = hidden > view.getRootView().getHeight() / 4;
            if (open && !opened) {
                opened = true;
                listener.onSoftKeyboardOpened(hidden);
            } else if (!open && opened) {
                opened = false;
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public static class SoftKeyboardStateHelperNew extends SoftKeyboardStateHelper {
        public SoftKeyboardStateHelperNew(View view, SoftKeyboardStateListener listener) {
            super(view, listener);
        }
    }
}
