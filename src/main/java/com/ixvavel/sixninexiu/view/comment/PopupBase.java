/*
 * Builds the PopupWindow lazily, on the first showAsDropDown or showAtLocation. At that point
 * window() runs initLayout, so the subclass can set the layout id and the outside-touch flag; then
 * it inflates that layout, builds the window and passes the content to bindView. Later shows reuse
 * the same window and views. attachContext must be called before the first show, because inflation
 * uses the stored context.
 */
package com.ixvavel.sixninexiu.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built by a subclass: initLayout names the content layout (setContentLayout) and its
 * options, bindView wires the inflated content. The window is made on the first show; dismiss
 * closes it and calls onReset.
 */
public abstract class PopupBase<T extends PopupBase<T>> {
    private Context context;
    private int contentLayout;
    private boolean outsideTouchDismiss;
    private PopupWindow popupWindow;

    protected void attachContext(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected abstract void initLayout();

    protected abstract void bindView(View view, T popup);

    protected void setContentLayout(int layoutId) {
        contentLayout = layoutId;
    }

    protected void setOutsideTouchDismiss(boolean dismiss) {
        outsideTouchDismiss = dismiss;
    }

    /** Called when the popup closes. */
    protected void onReset() {
    }

    @SuppressWarnings("unchecked")
    private PopupWindow window() {
        // The null check means initLayout, inflation and bindView run only once per instance.
        if (popupWindow == null) {
            // This must run before inflating, because contentLayout and outsideTouchDismiss are
            // read straight after it.
            initLayout();
            View content = LayoutInflater.from(context).inflate(contentLayout, null, false);
            // The same flag sets focusability, so a popup that closes on outside taps also takes
            // focus.
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, outsideTouchDismiss);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchDismiss);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onReset();
                }
            });
            // The unchecked cast holds only if each subclass declares itself as T.
            bindView(content, (T) this);
        }
        return popupWindow;
    }

    public void showAsDropDown(View anchor) {
        window().showAsDropDown(anchor);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window().showAtLocation(parent, gravity, x, y);
    }

    /**
     * Before the first show no window exists, so this reports false, and dismiss below does
     * nothing.
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
