/*
 * Shows the signed-in user's guard list in a ListView inside a pull-to-refresh frame. loadGuards
 * sends each request with a GuardListResponseHandler given this fragment. The adapter reads
 * guardList on every draw, and the row click reads it by position. The first load shows a loading
 * dialog; later loads come from pulling down.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/** The anchors the user guards, live ones marked; pull to reload, a row enters the anchor's room. */
public class GuardListFragment extends BaseFragment {
    private static final String URL_MY_GUARD = "https://api.streamapp.example/ucenter/guard/getMyGuardList";

    /**
     * The adapter's count and rows come straight from this list, so a change shows only after the
     * adapter is notified.
     */
    final List<GuardItem> guardList = new ArrayList<>();
    PtrFrameLayout refreshLayout;
    ListView listView;
    View emptyView;
    Dialog loadingDialog;
    final GuardAdapter adapter = new GuardAdapter();

    @Override
    public int setLayoutId() {
        return R.layout.fragment_guard_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = mRootView.findViewById(R.id.ptr_guard_list);
        listView = mRootView.findViewById(R.id.lv_guard_list);
        emptyView = mRootView.findViewById(R.id.tv_guard_empty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Rows map one to one onto guardList, so the click position indexes it directly.
            GuardItem item = guardList.get(position);
            // Room type and live flag arrive as strings; text that is not a number, or null,
            // becomes 0.
            RoomNavigator.enterRoom(view.getContext(), parseInt(item.getRoom_type()), item.getRid(), parseInt(item.getAnchor_isplay()), item.getAnchor_nickname());
        });
        // Pulling down starts a fresh request for the whole list; the request carries no page.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadGuards();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingDialog = RoomNavigator.createLoadingDialog(getActivity(), "加载中...", true);
        // The loading dialog appears only for this first load; a pull-to-refresh reload shows the
        // pull header instead.
        loadingDialog.show();
        loadGuards();
    }

    private void loadGuards() {
        NSRequestParams params = new NSRequestParams();
        // A signed-out user sends the request without uid and token.
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient2.getInstance().get(URL_MY_GUARD, params, new GuardListResponseHandler(this));
    }

    /**
     * This only shows the empty view; nothing in this class hides it again once rows exist.
     */
    void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for bad text, so both
     * yield 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    class GuardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return guardList.size();
        }

        @Override
        public GuardItem getItem(int position) {
            return guardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and its child views are looked up again on each
            // call.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guard_list, parent, false);
            GuardItem item = getItem(position);
            ((TextView) view.findViewById(R.id.tv_guard_name)).setText(item.getAnchor_nickname());
            ((TextView) view.findViewById(R.id.tv_guard_live)).setText("1".equals(item.getAnchor_isplay()) ? "直播中" : "");
            ImageLoader.displayHeadImage(parent.getContext(), item.getAnchor_headimage(), (ImageView) view.findViewById(R.id.iv_guard_head));
            return view;
        }
    }
}
