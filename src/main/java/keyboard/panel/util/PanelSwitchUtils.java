package keyboard.panel.util;

import android.view.MotionEvent;
import android.view.View;

import com.kpswitch.widget.KPSwitchFSPanelFrameLayout;

/** Switches between the keyboard and a panel in its place. */
public final class PanelSwitchUtils {

    public interface SwitchClickListener {
        void onClickSwitch(boolean switchToPanel);
    }

    private PanelSwitchUtils() {
    }

    /**
     * A click on switchView (when there is one) swaps keyboard and panel; touching focusView brings
     * the keyboard back in place of the panel.
     */
    public static void attach(final KPSwitchFSPanelFrameLayout panel, View switchView, final View focusView,
                              final SwitchClickListener listener) {
        if (switchView != null) {
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean toPanel = !panel.isPanelShowing();
                    if (toPanel) {
                        panel.showPanel();
                        KeyboardUtils.hideSoftInput(focusView);
                    } else {
                        panel.hidePanel();
                        KeyboardUtils.showSoftInput(focusView);
                    }
                    listener.onClickSwitch(toPanel);
                }
            });
        }
        focusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    panel.hidePanel();
                }
                return false;
            }
        });
    }
}
