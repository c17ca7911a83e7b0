/*
 * Lists the praise entries of one anchor dynamic and lets the detail page add a new one on top.
 * setDetailParams must be called before the view is created, because initView builds the adapter
 * with dataManager. Requests use anchorId, and addComment calls back into detailFragment. Only
 * type 0 loads automatically in onActivityCreated; other types wait for an explicit
 * loadPraiseList.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.CommentAdapter2;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class PraiseListFragment extends Fragment{

	private View rootView;
	private HttpClient2 httpClient;
	private long anchorId;
	int page = 0;
	ListView listView;
	LinearLayout noDataLayout;
	List<CommentData> comments = new ArrayList<>();
	CommentAdapter2 adapter;
	AnchorDynamicDetailFragment detailFragment;
	private View placeholderView;
	private SmileyParser dataManager;
	PtrClassicFrameLayout refreshLayout;
	private int type = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Paging restarts at 0 each time the activity is created, before the automatic load.
		page = 0;
		if(type==0) {
			loadPraiseList(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is cached, so initView and the adapter creation run once per fragment instance.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.ns_live_anchor_dynamic_layout, container,false);
			initView(rootView);
		}
		return rootView;
	}

	private void initView(View view){
		httpClient = HttpClient2.getInstance();
		listView = (InnerListView) rootView.findViewById(com.ixvavel.miyu.R.id.listview);
		noDataLayout = (LinearLayout) view.findViewById(com.ixvavel.miyu.R.id.no_data);
		listView.setFocusable(false);
		// Within this class the adapter is attached to listView only in addComment's empty-list
		// branch.
		adapter = new CommentAdapter2(getActivity(), comments,dataManager,0);
	}

	public void addComment(CommentData data){
		LogUtil.debug("doPraiseTask", "开始更新数据");
		// Does nothing when data is null or before initView has created the adapter.
		if(data == null || adapter == null){
			return;
		}
		// A non-empty list gets the entry prepended at index 0; an empty one gets it as its only
		// element, and the adapter is set on listView. Both paths then pass the measured list
		// height to detailFragment for page 0.
		if(comments.size() != 0){
			noDataLayout.setVisibility(View.GONE);
			comments.add(0, data);
			adapter.notifyDataSetChanged();
			adapter.notifyDataSetInvalidated();
			detailFragment.updatePageHeight(0, RoomNavigator.getListHeight(listView));
			LogUtil.debug("doPraiseTask", "更新数据完成");
		}else{
			noDataLayout.setVisibility(View.GONE);
			comments.clear();
			comments.add(data);
			listView.setAdapter(adapter);
			detailFragment.updatePageHeight(0, RoomNavigator.getListHeight(listView));
		}

	}
	

	public void loadPraiseList(final boolean refresh){
		// Returns when detached; refresh resets page to 0 first. Sends the anchor id, page and, if
		// logged in, the token; AnchorPraiseResponseHandler receives this fragment and the refresh
		// flag.
		if(getActivity() == null){
			return;
		}
		if(refresh){
			page = 0;
		}
        NSRequestParams params = new NSRequestParams();
        params.put("id", anchorId);
        params.put("page", page);
        UserBase base = AppGlobals.currentUser;
        if(base !=null)
            params.put("token",base.getToken());
        httpClient.sendRequest("https://api.liveshow.example/dynamic/praise/getPraiseList", params, new  AnchorPraiseResponseHandler(this,refresh));
	}

	public void setDetailParams(AnchorDynamicDetailFragment detailFragment, SmileyParser dataManager, PtrClassicFrameLayout refreshLayout, long anchorId,int type) {
		this.detailFragment = detailFragment;
		this.dataManager = dataManager;
		this.refreshLayout = refreshLayout;
		this.anchorId = anchorId;
		this.type = type;
	}
}
