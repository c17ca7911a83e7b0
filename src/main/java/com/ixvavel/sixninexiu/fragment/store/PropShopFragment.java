/*
 * Prop shop page built on ListPageFragment. A refresh loads the stealth cards, then the VIP list
 * whatever the card outcome. The rows shown are all cards followed by all VIPs, and onRowClick
 * uses the card count to tell which list a position belongs to.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.StoreProps;
import com.ixvavel.sixninexiu.bean.VipPrivilege;
import com.ixvavel.sixninexiu.common.callback.StoreHelper;
import com.ixvavel.sixninexiu.fragment.ListPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The prop shop: the stealth cards on sale (StoreHelper.getStealthCards), then the VIP levels
 * (StoreHelper.getVipList). A stealth card or a VIP level opens its buy dialog; the beauty-number
 * shop (BeautyNumberFragment) opens from the top.
 */
public class PropShopFragment extends ListPageFragment {
    private final List<StoreProps> cards = new ArrayList<>();
    /**
     * Kept in row order after the cards.
     */
    private final List<VipPrivilege> vips = new ArrayList<>();

    @Override
    protected String getTitle() {
        return "道具商城";
    }

    @Override
    protected String getUrl() {
        return "https://api.store.example/shop/getStealthCard";
    }

    @Override
    protected void addHeader(LinearLayout root) {
        TextView numbers = text(root, "靓号商城 ›", 14);
        numbers.setGravity(Gravity.END);
        numbers.setPadding(dp(16), dp(8), dp(16), dp(8));
        numbers.setOnClickListener(v -> SubPageActivity.start(getActivity(), BeautyNumberFragment.class));
    }

    @Override
    public void load(boolean refresh) {
        // Only refreshes load; other load calls do nothing.
        if (!refresh) {
            return;
        }
        StoreHelper.INSTANCE.getStealthCards(list -> {
            cards.clear();
            if (list != null) {
                cards.addAll(list);
            }
            loadVips();
            return null;
        }, (code, message) -> {
            loadVips();
            return null;
        });
    }

    void loadVips() {
        StoreHelper.INSTANCE.getVipList(list -> {
            vips.clear();
            if (list != null) {
                vips.addAll(list);
            }
            // Cards come first, then VIPs; for example, 2 cards and 3 VIPs give rows 0–1 as cards
            // and rows 2–4 as VIPs.
            List<Object> rows = new ArrayList<>(cards);
            rows.addAll(vips);
            showRows(rows, true);
            return null;
        }, (code, message) -> {
            // When the VIPs fail, only the cards are shown, and the emptied vips matches that for
            // onRowClick.
            vips.clear();
            showRows(cards, true);
            return null;
        });
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "image", "icon");
        row.title = str(item, "name");
        row.subtitle = str(item, "desc");
    }

    @Override
    protected String getEmptyText() {
        return "暂无道具";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        if (getActivity() == null) {
            return;
        }
        // For example, with 2 cards, position 1 is cards[1] and position 3 is vips[1]; a position
        // past both lists does nothing.
        if (position < cards.size()) {
            // Stealth cards are bought here with fromPersonal false.
            StoreBuyDialog.Companion.create(getActivity(), cards.get(position), false).show();
        } else if (position - cards.size() < vips.size()) {
            StoreBuyDialog.create(getActivity(), vips.get(position - cards.size())).show();
        }
    }
}
