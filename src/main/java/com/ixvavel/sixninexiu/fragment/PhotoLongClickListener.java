package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.bean.GuardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my guards" page (the name its callers give it): the anchors the user guards, a row enters
 * the anchor's room (GuardItemClickListener). A tab of the love-and-guard and guard-and-manager pages.
 */
public class PhotoLongClickListener extends ListPageFragment {

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "我的守护";
    }

    @Override
    protected String getUrl() {
        // The code names no endpoint for this list; a path beside the app's ucenter ones.
        return "https://api.streamapp.example/ucenter/guard/getMyGuardList";
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "anchor_headimage", "headimage");
        row.title = str(item, "anchor_nickname", "nickname");
        row.subtitle = str(item, "guard_name", "endtime");
    }

    {
        loadMoreListener = new LoadMoreListener4(this);
    }

    /** Loads this page of the list (page 1 again when refresh). */
    void loadPage(boolean refresh, int page) {
        this.page = page;
        load(refresh);
    }

    @Override
    protected String getEmptyText() {
        return "还没有守护的主播哦";
    }

    /** The rows as GuardItems, read by GuardItemClickListener. */
    List<GuardItem> guardItems = new ArrayList<>();

    @Override
    void showPage(JsonObject answer, boolean refresh) {
        super.showPage(answer, refresh);
        guardItems.clear();
        for (JsonObject item : items) {
            guardItems.add(GSON.fromJson(item, GuardItem.class));
        }
    }

    @Override
    protected void onRowTap(View row, JsonObject item, int position) {
        new GuardItemClickListener(this).onItemClick(null, row, position, position);
    }
}
