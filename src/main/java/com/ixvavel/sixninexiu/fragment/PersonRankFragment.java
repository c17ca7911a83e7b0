/*
 * Adds a tab row above the ListPageFragment list, with one equal-width tab per entry of TYPES.
 * Tapping a tab stores its type, recolours the tabs and reloads, and putParams sends the current
 * type with each request. TYPES and NAMES are parallel arrays read with the same index. Each row
 * shows the rank and nickname over the score, and tapping a row opens that user's page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/** The ranks of PersonRankActivity: wealth or charm, by day; a row opens the user's page. */
public class PersonRankFragment extends ListPageFragment {
    private static final String[] TYPES = {"wealth", "charm"};
    private static final String[] NAMES = {"财富榜", "魅力榜"};
    /**
     * Starts at wealth, so the first load matches the tab that colourTabs paints black.
     */
    private String type = TYPES[0];
    private LinearLayout tabRow;

    @Override
    protected String getTitle() {
        return "排行榜";
    }

    @Override
    protected String getUrl() {
        // The code names no endpoint for these ranks; a path beside the app's channel ones.
        return "https://api.liveapp.example/rank/getRankList";
    }

    @Override
    protected void putParams(NSRequestParams params) {
        params.put("type", type);
    }

    @Override
    protected void addHeader(LinearLayout root) {
        tabRow = new LinearLayout(root.getContext());
        for (int i = 0; i < TYPES.length; i++) {
            TextView tab = text(tabRow, NAMES[i], 15);
            tab.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row equally, so each of the two tabs gets half; the
            // height is 40 dp.
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, dp(40), 1));
            // The type is copied to a local because the lambda can capture only effectively final
            // values, not the loop index.
            String tabType = TYPES[i];
            tab.setOnClickListener(v -> {
                type = tabType;
                colourTabs();
                load(true);
            });
        }
        root.addView(tabRow);
        colourTabs();
    }

    void colourTabs() {
        // Child i is the tab for TYPES[i] because the tabs were added in that order. The selected
        // tab is black and the others grey.
        for (int i = 0; i < TYPES.length; i++) {
            ((TextView) tabRow.getChildAt(i)).setTextColor(TYPES[i].equals(type) ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "headimage", "avatar");
        row.title = str(item, "rank", "sort") + "  " + str(item, "nickname");
        row.subtitle = str(item, "score", "value");
    }

    @Override
    protected String getEmptyText() {
        return "暂无榜单";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        // Only the exact string "1" marks an anchor; a missing or different value opens the page
        // as a regular user.
        PersonalInforActivity.start(getActivity(), "1".equals(str(item, "is_anchor")), str(item, "uid"));
    }
}
