package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * The attention page's second tab: the users that "uid" (argument) follows; a row opens that
 * user's page. A removed row (RemoveItemCallback) or a done operation (OperationResponseHandler)
 * comes back here.
 */
public class ActivityHost extends ListPageFragment {

    @Override
    protected String getTitle() {
        return "关注的用户";
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getUrl() {
        // The code names no endpoint for this list; a path beside the fans list's.
        return "https://api.liveapp.example/ucenter/attention/getAttentionUserList";
    }

    @Override
    protected void putParams(NSRequestParams params) {
        if (getArguments() != null) {
            params.put("uid", getArguments().getString("uid", ""));
        }
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "headimage", "avatar");
        row.title = str(item, "nickname");
        row.subtitle = "ID: " + str(item, "uid");
    }

    @Override
    protected String getEmptyText() {
        return "还没有关注的用户";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        PersonalInforActivity.start(getActivity(), "1".equals(str(item, "is_anchor")), str(item, "uid"));
    }

    void showEmptyState() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** A done operation reloads the list from its first page. */
    void onOperationResult(boolean success, int position) {
        if (success) {
            load(true);
        }
    }
}
