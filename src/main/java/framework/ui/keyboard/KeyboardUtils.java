package framework.ui.keyboard;

import android.view.View;

/** The keyboard helper under this package's name; the work is in keyboard.panel.util.KeyboardUtils. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showKeyboard(View view) {
        keyboard.panel.util.KeyboardUtils.showSoftInput(view);
    }
}
