/*
 * Lists the members of the family given by the "fid" argument. initData requests page 0, and
 * LoadMoreScrollListener can ask for later pages through loadMembers. Each request is handed to
 * FamilyMemberHandler together with this fragment, whose package-visible fields hold the adapter,
 * lists and paging state; FamilyMembersFragment extends it with kick actions.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.List;

/**
 * The members of family "fid" (argument), honoured members first; scrolling to the bottom loads the
 * next page.
 */
public class FamilyMemberFragment extends BaseFragment {
    // (path not named in the code)
    static final String URL_FAMILY_MEMBER = "https://api.service.example/family/family/getFamilyMember";

    /**
     * Read from arguments in initData. Subclasses may put "fid" into the arguments before that
     * call.
     */
    String familyId;
    ListView recyclerView;
    View loadingView;
    FamilyMemberAdapter adapter;
    List<FamilyMemberInfo> memberList;
    List<FamilyMemberInfo> honorList;
    /**
     * Set and read only outside this file; the scroll listener and handler get this fragment.
     */
    boolean dataLoaded;
    boolean isBottom;
    /**
     * Doubles as the request lock: while it is true, loadMembers returns at once. Nothing in this
     * file clears it.
     */
    boolean loadingMore;
    int pageCount;
    int pageNumber;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_family_members;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = mRootView.findViewById(R.id.lv_family_members);
        loadingView = mRootView.findViewById(R.id.family_members_loading);
        // The scroll listener gets this fragment so it can call loadMembers for the next page.
        recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        familyId = getArguments() == null ? null : getArguments().getString("fid");
        // The first load is not silent, so the loading view may show.
        loadMembers(0, familyId, false);
    }

    /** Page 0 fills the list; later pages are added to it. silent: no loading view. */
    void loadMembers(int page, String familyId, boolean silent) {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // Records the page after the requested one. For example, requesting page 0 sets pageNumber
        // to 1 before the reply arrives.
        pageNumber = page + 1;
        NSRequestParams params = new NSRequestParams();
        params.put("fid", familyId);
        params.put("page", String.valueOf(page));
        // The handler's third argument is 0 for the first page and 1 for any later page.
        HttpClient2.getInstance().request(URL_FAMILY_MEMBER, params, new FamilyMemberHandler(this, silent, page == 0 ? 0 : 1));
    }
}
