package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * The room's audience panel: a list of viewers (a tap goes to the room's audience listener, guests
 * get the login dialog: AudienceItemClickListener) and tabbed pages, one shown at a time.
 */
public class AudiencePanel {

    public interface OnAudienceClickListener {
        void onAudienceClick(int position, boolean portrait);
    }

    /** The room the panel is in. */
    public interface LiveController {
        OnAudienceClickListener getAudienceClickListener();

        boolean isLandscape();
    }

    final Context context;
    final LiveController liveController;
    private final List<View> tabPages;

    /** tabButtons and tabPages go in pairs; the third tab's button uses TabClickListener. */
    public AudiencePanel(Context context, LiveController liveController, AdapterView<?> audienceList,
                         List<View> tabButtons, List<View> tabPages) {
        this.context = context;
        this.liveController = liveController;
        this.tabPages = tabPages;
        audienceList.setOnItemClickListener(new AudienceItemClickListener(this));
        for (int i = 0; i < tabButtons.size(); i++) {
            final int index = i;
            tabButtons.get(i).setOnClickListener(i == 2 ? new TabClickListener(this) : v -> selectTab(index));
        }
    }

    void selectTab(int index) {
        for (int i = 0; i < tabPages.size(); i++) {
            tabPages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
