package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * The family ranking page of FamilyRankFragment: families by score for the period set by
 * setRankType (0 day, 1 week, 2 month, 3 total); a family opens its page (MemberFragment).
 */
public class FamilyRankChildFragment extends ListPageFragment {
    private int rankType;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "家族排行";
    }

    @Override
    protected String getUrl() {
        // (path not named in the code) beside the family list's.
        return "https://api.liveapp.example/family/familyRank";
    }

    @Override
    protected void putParams(NSRequestParams params) {
        params.put("rankType", String.valueOf(rankType));
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
        if (getView() != null) {
            load(true);
        }
    }

    @Override
    protected void bindRow(JsonObject item, Row row) {
        row.image = str(item, "logo");
        row.title = (items.indexOf(item) + 1) + "  " + str(item, "name");
        row.subtitle = str(item, "score", "membernum");
    }

    @Override
    protected void onRowClick(JsonObject item, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("familyHallInfo", GSON.fromJson(item, Family.class));
        SubPageActivity.start(getActivity(), bundle, MemberFragment.class);
    }
}
