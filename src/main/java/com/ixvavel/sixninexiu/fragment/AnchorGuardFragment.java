package com.ixvavel.sixninexiu.fragment;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;

/** An anchor's guards (the "guards me" tab of the love-and-guard page); a row opens the guard's page. */
public class AnchorGuardFragment extends ListPageFragment {

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "守护我的";
    }

    @Override
    protected String getUrl() {
        // The code names no endpoint for this list; a path beside the app's ucenter ones.
        return "https://api.streamapp.example/ucenter/guard/getGuardMeList";
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "headimage", "avatar");
        row.title = str(item, "nickname");
        row.subtitle = str(item, "guard_name", "endtime");
    }

    @Override
    protected String getEmptyText() {
        return "还没有人守护你哦";
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        PersonalInforActivity.start(getActivity(), false, str(item, "uid"));
    }
}
