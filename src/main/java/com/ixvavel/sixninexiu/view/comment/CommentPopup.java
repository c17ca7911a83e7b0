/*
 * A bottom-anchored popup for writing a comment or reply, which switches between the soft keyboard
 * and an emoji panel. showAt must run first, because it inflates the layout, dims the activity
 * window, shows the popup and then sets up views, text and listeners that onClick and the task
 * classes rely on. The keyboardVisible flag is shared with those classes. While it is true, a
 * keyboard hide closes the popup, and it is cleared before switching to the emoji panel so that
 * hide is ignored. On close, PopupDismissListener restores the window and hands the trimmed text
 * to the send listener.
 */
package com.ixvavel.sixninexiu.view.comment;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.KeyboardHelper;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.EmojiInputHelper;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * 评论输入弹窗：
 *   - 点击输入框 → 系统键盘
 *   - 点击表情图标 → 在键盘与表情面板之间切换
 *   - 键盘收起时关闭弹窗
 */
public class CommentPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Package-private so the task classes can swap its drawable: live_input_icon while the emoji
     * panel is up, live_input_face_icon otherwise.
     */
    ImageView faceIcon;
    EditText inputEdit;
    private RoundTextView sendButton;
    private FrameLayout faceStub;
    private View rootView;
    KeyboardHelper keyboardWatcher;
    /**
     * Null until showAt runs initInputField; isFacePanelShown and showFacePanel check for null,
     * but HideFaceTask and InitFocusTask call it directly.
     */
    EmojiInputHelper inputFaceHelper;  // 延迟初始化
    Activity activity;
    OnCommentSendListener sendListener;
    /**
     * True opens on the emoji panel with no keyboard; false opens the keyboard after a delay.
     */
    boolean faceFirst;
    /**
     * Read by KeyboardDismissListener: when true, the keyboard hiding dismisses the popup.
     */
    boolean keyboardVisible;
    /**
     * Shown in the hint only when there is no preset text, and always passed back through
     * onReplySend on close.
     */
    String replyTo;
    private String presetContent;

    /**
     * onSend fires from the send button; onReplySend fires from the dismiss listener on every
     * close, with trimmed and possibly empty text.
     */
    public interface OnCommentSendListener {
        void onSend(String content);
        void onReplySend(String content, String replyTo);
    }

    /**
     * @param faceFirst true=表情优先，false=键盘优先
     */
    public CommentPopup(Activity activity, boolean faceFirst, String presetContent, String replyTo) {
        this.activity = activity;
        this.faceFirst = faceFirst;
        this.presetContent = presetContent;
        this.replyTo = replyTo;
    }

    public void setOnSendListener(OnCommentSendListener listener) {
        this.sendListener = listener;
    }

    public void showAt(View anchor) {
        // The layout is inflated anew on each call, so the views are looked up again after
        // showing.
        rootView = View.inflate(activity, R.layout.popwindow_comment_send, null);
        setContentView(rootView);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // INPUT_METHOD_NEEDED lets the popup stay usable alongside the soft keyboard.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        findViews();
        initInputField();
        bindListeners();
    }

    private void findViews() {
        faceIcon = rootView.findViewById(R.id.live_face_icon);
        inputEdit = rootView.findViewById(R.id.et_chat_input);
        sendButton = rootView.findViewById(R.id.tv_chat_send);
        faceStub = rootView.findViewById(R.id.live_face_stub);

        // 弹窗出现后延迟弹出键盘
        if (!faceFirst) {
            // In keyboard-first mode, InitFocusTask also opens the keyboard after 10 ms; this 300
            // ms call repeats it once the popup has settled.
            inputEdit.postDelayed(() -> ClickUtil.showKeyboard(inputEdit), 300);
        }
    }

    private void initInputField() {
        // setFilters replaces every filter already on the field, including any set in the layout.
        inputEdit.setFilters(new InputFilter[]{
                new RoomNavigator.EmojiInputFilter()
        });

        inputFaceHelper = new EmojiInputHelper(activity, inputEdit, faceStub);

        // Preset text wins over the reply hint; for example, empty preset with replyTo "Tom" gives
        // the hint "回复   Tom", and when both are empty the generic hint is used.
        if (!TextUtils.isEmpty(presetContent)) {
            if (presetContent.contains("[#imgface")) {
                // 含图片表情 → 以富文本显示
                inputEdit.setText(SmileyParser.getInstance().parse(presetContent));
            } else {
                inputEdit.setText(presetContent);
            }
            // Places the caret at the end of the preset string.
            inputEdit.setSelection(presetContent.length());
        } else if (!TextUtils.isEmpty(replyTo)) {
            inputEdit.setHint("回复   " + replyTo);
        } else {
            inputEdit.setHint("走心评论，说好听的哦~");
        }
    }

    private void bindListeners() {
        sendButton.setOnClickListener(this);
        faceIcon.setOnClickListener(this);
        inputEdit.setOnClickListener(this);

        // 键盘收起时关闭弹窗
        keyboardWatcher = KeyboardHelper.attach(activity);
        keyboardWatcher.addListener(new KeyboardDismissListener(this));

        // 关闭时恢复窗口并回传当前输入内容
        setOnDismissListener(new PopupDismissListener(this));

        // 延迟初始化表情面板或键盘
        inputEdit.postDelayed(new InitFocusTask(this), 10);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_face_icon:
                if (isFacePanelShown()) {
                    // 面板已显示 → 隐藏面板，显示键盘
                    faceIcon.setImageResource(R.drawable.live_input_face_icon);
                    inputFaceHelper.hideFace();
                    inputEdit.requestFocus();
                    faceIcon.postDelayed(new ShowKeyboardTask(this), 50);
                } else {
                    // Hiding the keyboard next would otherwise make KeyboardDismissListener close
                    // the popup.
                    keyboardVisible = false;   // 抑制键盘消失触发的 dismiss
                    // 点图标 → 隐藏键盘
                    ClickUtil.hideKeyboard(activity, inputEdit);
                    // 显示表情面板（延迟 50ms 让键盘先收起，再撑起面板）
                    faceIcon.setImageResource(R.drawable.live_input_icon);
                    // The 50 ms delay lets the keyboard collapse before HideFaceTask shows the
                    // emoji panel.
                    faceIcon.postDelayed(new HideFaceTask(this), 50);
                }
                break;
            case R.id.et_chat_input:
                // 点输入框 → 显示键盘，隐藏面板
                keyboardVisible = true;   // 允许键盘自动关闭弹窗
                showFacePanel();
                break;
            case R.id.tv_chat_send:
                // Text is trimmed first, so input of only spaces is rejected with a toast.
                if (TextUtils.isEmpty(getInputText())){
                    ToastUtil2.showToast("请输入评论");
                    return;
                }
                // Dismissing runs PopupDismissListener, which also reports the text through
                // onReplySend; onSend then gets the same trimmed text, read again after the
                // dismiss.
                dismiss();
                if (sendListener != null) {
                    sendListener.onSend(getInputText());
                }
                break;
        }
    }

    /**
     * Package-private so PopupDismissListener can read the trimmed input.
     */
    final String getInputText() {
        return inputEdit.getText().toString().trim();
    }

    private String getHintText() {
        return inputEdit.getHint().toString().trim();
    }

    public boolean isFacePanelShown() {
        return inputFaceHelper != null && inputFaceHelper.isFaceShowing();
    }

    /**
     * The icon changes even when the helper is missing. In that case the result is false,
     * otherwise true once the panel is hidden.
     */
    public boolean showFacePanel() {
        // The icon is reset even when the helper is null; true means the panel was asked to hide.
        faceIcon.setImageResource(R.drawable.live_input_face_icon);
        if (inputFaceHelper == null) {
            return false;
        }
        inputFaceHelper.hideFace();
        return true;
    }
}
