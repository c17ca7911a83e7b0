package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

/**
 * The members of one type ("memberType") of family "fid" (arguments), page by page: the list loads
 * more at its end; pulling down does not refresh.
 */
public class RefreshableListFragment extends BaseFragment {
    // (path not named in the code)
    static final String URL_FAMILY_MEMBER_LIST = "https://api.service.example/family/family/getFamilyMemberList";

    String familyId;
    int memberType;
    int page;
    ListView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    ProgressBar progressBar;
    FamilyMemberAdapter adapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_refreshable_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = mRootView.findViewById(R.id.refreshable_list);
        refreshLayout = mRootView.findViewById(R.id.refreshable_list_refresh);
        progressBar = mRootView.findViewById(R.id.refreshable_list_progress);
        refreshLayout.setPtrHandler(new DisabledRefreshHandler(this));
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setOnLoadMoreListener(new LoadMoreAdapterListener2(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            familyId = getArguments().getString("fid");
            memberType = getArguments().getInt("memberType");
        }
        loadData(false);
    }

    /** Asks for the page after the last loaded one; showProgress: the list shows its own loading, no progress bar. */
    void loadData(boolean showProgress) {
        NSRequestParams params = new NSRequestParams();
        params.put("fid", familyId);
        params.put("type", String.valueOf(memberType));
        params.put("page", String.valueOf(page));
        HttpClient2.getInstance().request(URL_FAMILY_MEMBER_LIST, params, new FamilyMembersHandler(this, showProgress));
    }
}
