/*
 * Forwards attach unchanged to PanelSwitchUtils.attach, so both names wire the same click and
 * touch handling onto a panel.
 */
package keyboard.panel.util;

import android.view.View;

import com.kpswitch.widget.KPSwitchFSPanelFrameLayout;

/** Another name the code uses for {@link PanelSwitchUtils}. */
public final class PanelHelper {

    private PanelHelper() {
    }

    public static void attach(KPSwitchFSPanelFrameLayout panel, View switchView, View focusView,
                              PanelSwitchUtils.SwitchClickListener listener) {
        PanelSwitchUtils.attach(panel, switchView, focusView, listener);
    }
}
