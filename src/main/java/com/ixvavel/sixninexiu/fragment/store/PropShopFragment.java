package com.ixvavel.sixninexiu.fragment.store;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.bean.StoreProps;
import com.ixvavel.sixninexiu.common.callback.StoreHelper;
import com.ixvavel.sixninexiu.fragment.ListPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The prop shop: the stealth cards on sale (StoreHelper.getStealthCards), then the VIP levels
 * (StoreHelper.getVipList). A stealth card opens the buy dialog.
 */
public class PropShopFragment extends ListPageFragment {
    private final List<StoreProps> cards = new ArrayList<>();

    @Override
    protected String getTitle() {
        return "道具商城";
    }

    @Override
    protected String getUrl() {
        return "https://api.store.example/shop/getStealthCard";
    }

    @Override
    public void load(boolean refresh) {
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
        StoreHelper.INSTANCE.getVipList(vips -> {
            List<Object> rows = new ArrayList<>(cards);
            if (vips != null) {
                rows.addAll(vips);
            }
            showRows(rows, true);
            return null;
        }, (code, message) -> {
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
        if (position < cards.size() && getActivity() != null) {
            StoreBuyDialog.Companion.create(getActivity(), cards.get(position), false).show();
        }
    }
}
