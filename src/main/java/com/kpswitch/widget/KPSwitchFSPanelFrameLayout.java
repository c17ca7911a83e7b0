package com.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The panel below an input in a full-screen window (which the keyboard does not resize): it takes
 * the keyboard's height, stands in the keyboard's place while it shows, and holds the panel's own
 * content when switched to it.
 */
public class KPSwitchFSPanelFrameLayout extends FrameLayout {

    private boolean keyboardShowing;
    private boolean panelShowing;

    public KPSwitchFSPanelFrameLayout(Context context) {
        super(context);
    }

    public KPSwitchFSPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshHeight(int keyboardHeight) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.height != keyboardHeight) {
            lp.height = keyboardHeight;
            setLayoutParams(lp);
        }
    }

    public void onKeyboardShowing(boolean showing) {
        keyboardShowing = showing;
        if (showing) {
            panelShowing = false;
            setVisibility(VISIBLE);
        } else if (!panelShowing) {
            setVisibility(GONE);
        }
    }

    public boolean isPanelShowing() {
        return panelShowing;
    }

    public void showPanel() {
        panelShowing = true;
        setVisibility(VISIBLE);
    }

    public void hidePanel() {
        panelShowing = false;
        if (!keyboardShowing) {
            setVisibility(GONE);
        }
    }
}
