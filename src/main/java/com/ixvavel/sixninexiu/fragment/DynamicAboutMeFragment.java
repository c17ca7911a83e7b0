/*
 * Lists the replies and likes that concern the signed-in user. initView binds the list and its
 * empty view, and initData fetches the list with the user's uid and token. The fetch passes this
 * fragment to DynamicAboutMeHandler, which works on its package-visible fields; a row tap goes
 * through itemCallback to openDynamic.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.DynamicAboutMeAdapter;
import com.ixvavel.sixninexiu.bean.DynamicAboutMeInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;
import java.util.List;

/** Comments and likes on the user's dynamics; a tap opens the dynamic. */
public class DynamicAboutMeFragment extends BaseFragment {
    // (path not named in the code)
    private static final String URL_ABOUT_ME = "https://api.liveshow.example/dynamic/dynamic/getWarnCommentList";

    /**
     * Package-visible so DynamicAboutMeHandler can reach these views and the adapter.
     */
    ListView listView;
    View loadingView;
    View noDataView;
    DynamicAboutMeAdapter adapter;
    /**
     * Starts empty and non-null, so code that reads it before the first reply sees zero rows.
     */
    List<DynamicAboutMeInfo> aboutMeList = new ArrayList<>();
    /**
     * The method reference turns each row tap into openDynamic for that row's info.
     */
    final DynamicAboutMeAdapter.ItemCallback itemCallback = this::openDynamic;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_dynamic_about_me;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = mRootView.findViewById(R.id.lv_about_me);
        loadingView = mRootView.findViewById(R.id.about_me_loading);
        noDataView = mRootView.findViewById(R.id.about_me_no_data);
        // While the list's adapter is missing or has no rows, the ListView shows noDataView in its
        // place.
        listView.setEmptyView(noDataView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        NSRequestParams params = new NSRequestParams();
        // When nobody is signed in, the request still goes out, but without uid or token.
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        // The handler gets this fragment so it can fill the list and switch the loading and empty
        // views.
        HttpClient2.getInstance().get(URL_ABOUT_ME, params, new DynamicAboutMeHandler(this));
    }

    /**
     * Opens the dynamic's detail page with the same extras as the discovery feed: the dynamic id
     * and type 0.
     */
    private void openDynamic(DynamicAboutMeInfo info) {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DynamicDetailFragment.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", info.getDynamicid());
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
