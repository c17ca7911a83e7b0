/*
 * Detects the soft keyboard showing and hiding by listening to global layout changes of an
 * activity's decor view. On each change it compares the visible display frame with the view's
 * height. The constructor registers the listener at once, so create, with and attach all start
 * watching immediately. release must be called to unregister; until then the view tree observer
 * holds this helper and its listeners. Callbacks fire only on transitions, tracked by the shown
 * flag.
 */
package com.ixvavel.sixninexiu.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of its height the keyboard counts as shown (with that height), and as
 * hidden when it grows back. release() stops watching.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * onKeyboardHidden receives the height measured when the keyboard was shown, not the current
     * one.
     */
    public interface OnKeyboardChangeListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    private final View rootView;
    private final List<OnKeyboardChangeListener> listeners = new ArrayList<>();
    /**
     * The covered height at the last show. It is reported again on hide, because by then the
     * covered part has shrunk.
     */
    private int keyboardHeight;
    private boolean shown;

    private KeyboardHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardHelper create(Activity activity) {
        return new KeyboardHelper(activity);
    }

    /**
     * Same as create. Each call builds a separate helper, and each one registers its own layout
     * listener.
     */
    public static KeyboardHelper with(Activity activity) {
        return create(activity);
    }

    public static KeyboardHelper attach(Activity activity) {
        return create(activity);
    }

    /**
     * Replaces every listener with this one; passing null leaves none registered.
     */
    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        listeners.clear();
        addListener(listener);
    }

    public void addListener(OnKeyboardChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listeners.clear();
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        // Example: a height of 2000 and visible.bottom of 1200 give covered = 800, which is more
        // than 2000 / 4 = 500, so the keyboard counts as shown. Smaller gaps, up to a quarter of
        // the height, do not count.
        int covered = height - visible.bottom;
        // The shown flag means further layouts while the keyboard stays open fire nothing.
        if (!shown && covered > height / 4) {
            shown = true;
            keyboardHeight = covered;
            // Iterating over a copy lets a listener add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (OnKeyboardChangeListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardShown(covered);
            }
        } else if (shown && covered <= height / 4) {
            shown = false;
            for (OnKeyboardChangeListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardHidden(keyboardHeight);
            }
        }
    }
}
