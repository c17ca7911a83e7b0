package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.event.ToggleListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The live room's chat input at the bottom of the screen: a line and a send button. A sent line
 * goes to the room through its callback; the room hears when the input opens and closes (with its
 * height) so it can move its footer.
 */
public class MBInputDialogHelper extends Dialog {
    /** Told of a line to send (type 0 a chat line, 1 a fly-screen line). */
    public interface InputCallback {
        void onSend(String text, int type);
    }

    private final Activity activity;
    private final BaseAnchorView anchorView;
    private final boolean landscape;
    private final InputCallback callback;
    private Function2<Boolean, Integer, Unit> heightChange;
    private ToggleListener dismissListener;

    public MBInputDialogHelper(Activity activity, BaseAnchorView anchorView, boolean landscape, InputCallback callback) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        this.landscape = landscape;
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mb_input);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        findViewById(R.id.btSendInput).setOnClickListener(v -> {
            if (((CheckBox) findViewById(R.id.cb_fly_screen)).isChecked()) {
                sendFlyScreen();
            } else {
                sendChatMsg(0);
            }
        });
        setOnDismissListener(d -> {
            if (heightChange != null) {
                heightChange.invoke(false, 0);
            }
            if (dismissListener != null) {
                dismissListener.onVisibilityChanged(false);
            }
        });
    }

    public void setInputDialogHeightChange(Function2<Boolean, Integer, Unit> heightChange) {
        this.heightChange = heightChange;
    }

    public void setInputLayoutDismissListener(ToggleListener listener) {
        this.dismissListener = listener;
    }

    public void setInputViewHint(String hint) {
        EditText input = findViewById(R.id.etInput);
        input.setHint(hint);
    }

    /** Opens the input; flyScreen starts it on the fly-screen line. */
    public void show(boolean landscape, boolean flyScreen) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show();
        ((CheckBox) findViewById(R.id.cb_fly_screen)).setChecked(flyScreen);
        findViewById(R.id.etInput).requestFocus();
        if (heightChange != null) {
            heightChange.invoke(true, getWindow() == null ? 0 : getWindow().getDecorView().getHeight());
        }
    }

    /** Closes the input if it is open; true when it was. */
    public boolean goneInputLayout() {
        if (isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }

    /** A fly-screen line is paid for first; once the server took it, InputSendListener sends it (type 1). */
    private void sendFlyScreen() {
        EditText input = findViewById(R.id.etInput);
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        FlyScreenSender.send(getContext(), anchorView.getRoomId(), text, new InputSendListener(this));
    }

    /** Sends the line typed (type 0 chat, 1 fly screen) and empties the input. */
    public void sendChatMsg(int type) {
        EditText input = findViewById(R.id.etInput);
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (callback != null) {
            callback.onSend(text, type);
        }
        input.setText("");
    }
}
