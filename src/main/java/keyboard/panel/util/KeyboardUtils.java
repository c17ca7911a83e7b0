package keyboard.panel.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.kpswitch.widget.KPSwitchFSPanelFrameLayout;

/**
 * Keyboard helper: shows and hides the soft keyboard, and watches an activity's window for it,
 * telling a panel (and a listener) its height and whether it shows. The KeyboardUtils of the
 * other packages call this one.
 */
public final class KeyboardUtils {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    private KeyboardUtils() {
    }

    public static void attach(Activity activity, KPSwitchFSPanelFrameLayout panel) {
        attach(activity, panel, null);
    }

    public static void attach(Activity activity, final KPSwitchFSPanelFrameLayout panel,
                              final OnKeyboardShowingListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int screenHeight = content.getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                boolean now = keyboardHeight > screenHeight / 5;
                if (now) {
                    panel.refreshHeight(keyboardHeight);
                }
                if (now != showing) {
                    showing = now;
                    panel.onKeyboardShowing(now);
                    if (listener != null) {
                        listener.onKeyboardShowing(now);
                    }
                }
            }
        });
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** view may be null (no focused view): then there is nothing to hide. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
