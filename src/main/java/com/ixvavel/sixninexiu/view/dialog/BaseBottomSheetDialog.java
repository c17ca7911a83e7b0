package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Base of the app's bottom sheets. onCreate sets the layout of getContentView() at setDialogHeight()
 * of the screen height, opened full, draggable down only when setIsSlide(), with the dim of
 * setBackgroundDimAlpha(); then it calls initView(), initDatas() and initEvents(). A click reports
 * its type to the OnClickTypeListener set with setOnClickCallback().
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialog {

    public interface OnClickTypeListener {
        void onClickType(int type);
    }

    protected OnClickTypeListener onClickCallback;

    public BaseBottomSheetDialog(Context context) {
        super(context, com.google.android.material.R.style.Theme_Design_Light_BottomSheetDialog);
    }

    protected abstract int getContentView();

    protected void initView() {
    }

    protected void initDatas() {
    }

    protected void initEvents() {
    }

    /** Height as a share of the screen height. */
    protected float setDialogHeight() {
        return 0.5f;
    }

    protected float setBackgroundDimAlpha() {
        return 0.5f;
    }

    /** Whether the sheet can be dragged down to close. */
    protected boolean setIsSlide() {
        return true;
    }

    public BaseBottomSheetDialog setOnClickCallback(OnClickTypeListener listener) {
        onClickCallback = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * setDialogHeight());
        View content = LayoutInflater.from(getContext()).inflate(getContentView(), null);
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(setBackgroundDimAlpha());
        }
        BottomSheetBehavior<?> behavior = getBehavior();
        behavior.setPeekHeight(height);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setDraggable(setIsSlide());
        initView();
        initDatas();
        initEvents();
    }
}
