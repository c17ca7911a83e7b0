/*
 * Shows the live rooms the current user manages as a paged list with pull-to-refresh and
 * load-more. The root view is inflated once, which also requests page 1 and reports an event
 * through IMManager; later calls return the same view. LoadMoreListener and KnRefreshListener
 * start further loads, and KnManagerResponseHandler receives each reply together with this
 * fragment, whose package-private fields and showEmptyView are reachable from those classes in the
 * same package.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ManagerRoomAdapter;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.im.IMManager;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuardMeFragment extends BaseFragment {
    LinearLayout emptyLayout;
    private TextView emptyText;
    private ImageView emptyIcon;
    ListView listView;
    ManagerRoomAdapter adapter;
    PtrClassicFrameLayout refreshLayout;
    private View rootView;

    /**
     * Raw list and current page number, held here for the listener and response classes that share
     * this fragment.
     */
    List list = new ArrayList();
    int page = 1;


    /**
     * 0 is View.VISIBLE; the empty layout starts hidden and this method is what shows it.
     */
    final void showEmptyView() {
        this.emptyLayout.setVisibility(0);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Prevents re-inflating on later calls, so the views, listeners and first request are set
        // up once per fragment instance.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_guard_me_layout, container, false);
            this.listView = (ListView) this.rootView.findViewById(R.id.guard_me_list);
            this.emptyLayout = (LinearLayout) this.rootView.findViewById(com.ixvavel.miyu.R.id.no_data);
            this.emptyText = (TextView) this.rootView.findViewById(R.id.no_data_text_noble);
            this.emptyIcon = (ImageView) this.rootView.findViewById(R.id.iv_empty_icon);
            this.emptyIcon.setImageResource(R.drawable.ic_content_empty);
            // 8 is View.GONE, hiding the empty state until showEmptyView is called.
            this.emptyLayout.setVisibility(8);
            this.emptyText.setText("还没有可管理的直播间哦\n快去关注吧~");
            this.listView.setDivider(null);
            this.refreshLayout = (PtrClassicFrameLayout) this.rootView.findViewById(com.ixvavel.miyu.R.id.ptrpFrameLayout);
            this.refreshLayout.setLoadMoreEnable(true);
            this.refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
            this.refreshLayout.setPtrHandler(new KnRefreshListener(this));
            loadManagedRooms(true, 1);
            IMManager.getInstance().reportEvent("mine_guard_room");
        }
        return this.rootView;
    }


    /**
     * A true flag restarts at page 1 whatever i is; with false the caller's page number is sent
     * unchanged, so (false, 3) requests page 3. The flag also goes to the response handler.
     */
    final void loadManagedRooms(boolean zoneMove, int i) {
        if (zoneMove) {
            this.page = 1;
            i = 1;
        }
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams nSRequestParams = new NSRequestParams();
        nSRequestParams.put("page", i);
        client.request("https://api.streamapp.example/ucenter/usermanager/getManagerRoom", nSRequestParams, new KnManagerResponseHandler(this, zoneMove));
    }
}
