package com.ixvavel.sixninexiu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixvavel.sixninexiu.R;

/**
 * Base of the app's dialogs. onCreate sets the layout of getContentView(), places the window
 * (getWindows: width share, bottom or centre, dim), sets how it may be closed, then calls initView(),
 * initDatas() and initEvents(). A click reports its type to the ClickTypeListener set with
 * setOnClickCallback().
 */
public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {

    public interface ClickTypeListener {
        void onClickType(int type);
    }

    public interface OnContentTypeClickListener {
        void onContentTypeClick(int type, Object content);
    }

    protected ClickTypeListener onClickCallback;

    public BaseDialog(Context context) {
        this(context, R.style.CustomBgTransparentDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOnDismissListener(this);
    }

    protected abstract int getContentView();

    protected void initView() {
    }

    protected void initDatas() {
    }

    protected void initEvents() {
    }

    /** Pinned to the bottom of the screen, full width. */
    protected boolean isBottom() {
        return false;
    }

    protected boolean isBottomPop() {
        return isBottom();
    }

    protected boolean isCenter() {
        return !isBottomPop();
    }

    /** Width as a share of the screen width. */
    protected float setDialogWith() {
        return isBottomPop() ? 1f : 0.8f;
    }

    protected float setBackgroundDimAlpha() {
        return 0.5f;
    }

    /** Whether a touch outside the dialog closes it. */
    protected boolean setOnBackgroundDismiss() {
        return true;
    }

    /** Whether the back key closes it. */
    protected boolean setOnKeyDown() {
        return true;
    }

    /** Places the window; subclasses may adjust it after super. */
    protected void getWindows(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * setDialogWith());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = setBackgroundDimAlpha();
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (isBottomPop() && !isCenter()) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottomAnimation);
        } else {
            window.setGravity(Gravity.CENTER);
        }
    }

    public BaseDialog setOnClickCallback(ClickTypeListener listener) {
        onClickCallback = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        getWindows(getWindow());
        setCanceledOnTouchOutside(setOnBackgroundDismiss());
        setCancelable(setOnKeyDown());
        initView();
        initDatas();
        initEvents();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
