/*
 * Handles the response to a request for the rooms the user manages and updates the owning
 * GuardMeFragment's list. parseResponse builds MyManagerRoomInfo with Gson and shows a toast when
 * the JSON is malformed. onSuccess and onFailure both first end the pull-to-refresh and load-more
 * states. The reset flag chooses between replacing the list with a new adapter and appending a
 * page to the existing adapter. The owner's page counter advances after each non-empty page.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.ManagerRoomAdapter;
import com.ixvavel.sixninexiu.bean.MyManagerRoomInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class KnManagerResponseHandler extends BaseJsonHttpResponseHandler<MyManagerRoomInfo> {
    /**
     * When reset is true, received data replaces the owner's list and adapter; when it is false,
     * the data is appended to them.
     */
    KnManagerResponseHandler(GuardMeFragment owner, boolean reset) {
        this.owner = owner;
        this.reset = reset;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, MyManagerRoomInfo response) {
        if (owner.refreshLayout != null) {
            // Both calls run before the response is checked, so the refresh spinner stops even for
            // a null or unusable body. Load-more is marked with true here and changed to false
            // only when a page comes back empty.
            owner.refreshLayout.refreshComplete();          owner.refreshLayout.loadMoreComplete(true);        }
        if (response == null) {           return;       }
        if (response != null && 200 == response.getCode()) {          if (response.getData() == null || response.getData().getList() == null) {             return;         }
            // An empty page turns load-more off. On a reset the empty view is shown because
            // nothing was received at all. On an append the existing rows stay and the empty
            // layout is hidden.
            if (response.getData() != null && response.getData().getList().size() == 0) {               ToastUtil2.show(owner.getActivity(), "暂没有更多数据");
                if (owner.refreshLayout != null) {                   owner.refreshLayout.loadMoreComplete(false);              }
                if (reset) { owner.showEmptyView();               } else { owner.emptyLayout.setVisibility(View.GONE);              }
                // With no adapter there is nothing to append to, so the page is discarded and page
                // is not advanced.
                return;             } else {               if (!reset) {                  if(owner.adapter == null){                      return;
                    }
                    // On a reset, the received list becomes the owner's list and a new
                    // ManagerRoomAdapter wraps it. In both branches page grows by one, for example
                    // from 1 to 2 after the first page.
                    owner.page++;                  owner.list.addAll(response.getData().getList());                   owner.adapter.notifyDataSetChanged();              } else {                   owner.page++;                  owner.list.clear();                   owner.list = response.getData().getList();                  owner.adapter = new ManagerRoomAdapter(owner.getContext(), owner.list);
                    owner.listView.setAdapter(owner.adapter);                }             }
            owner.emptyLayout.setVisibility(View.GONE);             return;        }
        // Any code other than 200 ends up here. Rows already on screen are kept and the code and
        // message are shown in a toast; with no rows, the empty view is shown.
        if (owner.list != null && owner.list.size() > 0) {           owner.emptyLayout.setVisibility(View.GONE);          ToastUtil2.show(owner.getActivity(), "服务器异常   code = " + response.getCode() + "  " + response.getMessage());
        } else {
            owner.showEmptyView();        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected MyManagerRoomInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        MyManagerRoomInfo result = null;
        // On malformed JSON a toast is shown through the application context and null is returned.
        // onSuccess then returns early without changing the list.
        try { result = gson.fromJson(rawJsonData, MyManagerRoomInfo.class); }
        catch (JsonSyntaxException e) { e.printStackTrace(); ToastUtil2.show(AppGlobals.appContext, "数据解析异常，请重试");        }
        return result;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, MyManagerRoomInfo errorResponse) {
        if (owner.refreshLayout != null) {
            owner.refreshLayout.refreshComplete();            owner.refreshLayout.loadMoreComplete(true);        }
        // A failed request always shows the empty view, even when rows were already loaded.
        ToastUtil2.show(owner.getActivity(), "获取列表失败,请重试!");
        owner.showEmptyView();
    }

    final boolean reset;
    final GuardMeFragment owner;
}
