/*
 * Dress-up shop page built on ListPageFragment. Loading runs in two phases keyed on typeId. While
 * typeId is 0, load fetches the goods types, and showTabs draws one tab per type and selects the
 * first. selectTab stores the type and reloads, and that load fetches the type's goods. goodsShown
 * keeps the goods in row order, so a tapped row position maps to the good passed to
 * StoreBuyDialog.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.DressUpGoods;
import com.ixvavel.sixninexiu.bean.DressUpTab;
import com.ixvavel.sixninexiu.common.callback.StoreHelper;
import com.ixvavel.sixninexiu.fragment.ListPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The dress-up shop: the goods types as tabs (StoreHelper.getGoodsTypes), the goods of the chosen
 * type below (StoreHelper.getGoodsList), and the way to one's own dress-up (MyDressUpFragment); a good opens its buy dialog (StoreHelper.buyDressUpGoods).
 */
public class DressShopFragment extends ListPageFragment {
    private LinearLayout tabRow;
    /**
     * 0 means no tab has been chosen yet; only selectTab sets it.
     */
    private int typeId;
    /**
     * Runs parallel to tabRow's children: index i holds the id of the i-th tab view, which
     * selectTab uses to colour the tabs.
     */
    private final List<Integer> tabIds = new ArrayList<>();
    private final List<DressUpGoods> goodsShown = new ArrayList<>();

    @Override
    protected String getTitle() {
        return "装扮商城";
    }

    @Override
    protected String getUrl() {
        return "https://api.store.example/shop/getGoodsResultList";
    }

    @Override
    protected void addHeader(LinearLayout root) {
        TextView mine = text(root, "我的装扮 ›", 14);
        mine.setGravity(Gravity.END);
        mine.setPadding(dp(16), dp(8), dp(16), dp(8));
        mine.setOnClickListener(v -> SubPageActivity.start(getActivity(), MyDressUpFragment.class));
        HorizontalScrollView scroll = new HorizontalScrollView(root.getContext());
        tabRow = new LinearLayout(root.getContext());
        scroll.addView(tabRow);
        root.addView(scroll);
    }

    @Override
    public void load(boolean refresh) {
        // Until a tab is chosen, every load call, refresh or not, asks for the types instead of
        // goods.
        if (typeId == 0) {
            StoreHelper.INSTANCE.getGoodsTypes(tabs -> {
                showTabs(tabs);
                return null;
            }, (code, message) -> {
                // When the types can't be had, the list shows its empty state.
                showRows(null, true);
                return null;
            });
            return;
        }
        // Once a tab is set, only a refresh loads goods; other load calls do nothing.
        if (!refresh) {
            return;
        }
        StoreHelper.INSTANCE.getGoodsList(typeId, goods -> {
            // Replaced before the rows are shown, so positions in onRowClick match the new tab's
            // goods; a null answer leaves it empty.
            goodsShown.clear();
            if (goods != null) {
                goodsShown.addAll(goods);
            }
            showRows(goods, true);
            return null;
        }, (code, message) -> {
            showRows(null, true);
            return null;
        });
    }

    void showTabs(List<? extends DressUpTab> tabs) {
        // tabRow is null until addHeader has run; a null or empty type list also ends in the empty
        // state.
        if (tabRow == null || tabs == null || tabs.isEmpty()) {
            showRows(null, true);
            return;
        }
        tabRow.removeAllViews();
        tabIds.clear();
        for (DressUpTab tab : tabs) {
            tabIds.add(tab.getId());
            TextView view = text(tabRow, tab.getName(), 15);
            view.setGravity(Gravity.CENTER);
            view.setPadding(dp(16), dp(10), dp(16), dp(10));
            view.setOnClickListener(v -> selectTab(tab.getId()));
        }
        // For example, types with ids 3 and 7 make typeId 3, turn tab 3 black and load type 3's
        // goods.
        selectTab(tabs.get(0).getId());
    }

    void selectTab(int id) {
        typeId = id;
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            ((TextView) tabRow.getChildAt(i)).setTextColor(tabIds.get(i) == id ? Color.BLACK : Color.GRAY);
        }
        load(true);
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "imgurl", "url");
        row.title = str(item, "name");
        row.subtitle = str(item, "labelstr", "deadLine");
    }

    @Override
    protected String getEmptyText() {
        return "暂无商品";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        // The bounds check skips a tap on a row that has no matching good.
        if (getActivity() != null && position < goodsShown.size()) {
            // The current typeId goes along, so the purchase is made under the tab being shown.
            StoreBuyDialog.create(getActivity(), typeId, goodsShown.get(position)).show();
        }
    }
}
