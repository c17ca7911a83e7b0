/*
 * Builds an in-room ranking panel: a ViewPager of three ListViews under a MagicIndicator tab bar,
 * with a room header on the first list. Once the activity exists it requests the mic list, the
 * anchor rank and the fans rank, each answered by its own response handler built with this
 * fragment. The action_sounds_room_list broadcast re-requests the mic list. roomId is read from
 * the rid argument in onCreateView, which runs before onActivityCreated sends the requests. The
 * three data lists back the empty-state check, and delayed reloads run on a handler that is
 * cleared when the view is destroyed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.RoomFloatPanel;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 直播间内榜单
 */
@SuppressLint("SimpleDateFormat")
public class RankListFragment extends BaseFragment {
    /**
     * Set from getActivity in initViews; showLoading does nothing while it is null.
     */
    Context context;

    View loadingLayout;
    private TextView emptyText;
    private LinearLayout emptyLayout;

    private View rootView;
    /**
     * Created and shown by the first showLoading call; later calls find it non-null and do
     * nothing, while dismissLoading only hides it.
     */
    private Dialog LoadingDialog;

    /**
     * userList, rankList and guardList are what updateEmptyState checks for pages 1, 0 and 2.
     */
    List<UserBase> userList = new ArrayList<UserBase>();
    List<SoundsRoomRankInfo.DataBean> rankList = new ArrayList<SoundsRoomRankInfo.DataBean>();
    List<UserBase> guardList = new ArrayList<UserBase>();

    boolean isFirstLoad = true;

    ListView fansListView;
    ListView richListView;
    ListView starListView;
    RankAdapter rankAdapter;
    ViewPager fansPager;
    com.ixvavel.sixninexiu.adapter.RankUserAdapter fansAdapter;
    com.ixvavel.sixninexiu.adapter.RankUserAdapter anchorAdapter;
    private ArrayList<ListView> pageViews;

    private LinearLayout fansLayout;
    String[] titles;

    private MagicIndicator indicator;
    String roomId;

    /**
     * Both callbacks stay null until setCallbacks is called.
     */
    BaseAnchorView rankCallback;
    RoomFloatPanel micCallback;

    /**
     * Page indices used by updateEmptyState to pick which list to check.
     */
    private static final int FANS = 1;
    private static final int RICH = 0;
    private static final int GUARD = 2;

    @SuppressLint("HandlerLeak")
    Handler handler = new PlayEndListener(this);

    private void requestFansRank() {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        // rid is sent only when a room id is known, so an empty id requests the list without a
        // room.
        if (!TextUtils.isEmpty(roomId)) {
            params.put("rid", roomId);
        }
        params.put("type", "fans");
        // Same endpoint as the anchor request, told apart only by type "fans" and by the handler
        // that receives it.
        client.request("https://api.liveshow.example/voiceroom/roomRankList?", params, new FansRankResponseHandler(this));
    }

    private void requestAnchorRank() {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(roomId)) {
            params.put("rid", roomId);
        }
        // Same endpoint as the fans request, told apart only by type "anchor" and by the handler
        // that receives it.
        params.put("type", "anchor");
        client.request("https://api.liveshow.example/voiceroom/roomRankList?", params, new AnchorRankResponseHandler(this));
    }


    /**
     * Must run after initViews has created the list views, the pager and the indicator. titles
     * needs at least as many entries as pageViews, because getPageTitle indexes it by page.
     */
    private void setupPages() {
        pageViews = new ArrayList<ListView>();
        titles = new String[]{"麦序", "富豪榜", "明星榜"};


        pageViews.add(fansListView);
        pageViews.add(richListView);
        // initViews always inflates starListView, so in practice there are three pages.
        if (starListView != null) {
            pageViews.add(starListView);
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new TitleNavigatorAdapter(this));

        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        final MagicIndicatorHelper helper = new MagicIndicatorHelper(indicator);
        // The helper animates the indicator over 240 ms and is driven by RankPageChangeListener as
        // the pager moves.
        helper.setDuration(240);
        fansPager.addOnPageChangeListener(new RankPageChangeListener(this, helper));

        // A limit of 4 is above the three pages, so the pager keeps every list attached and
        // destroyItem is rarely reached.
        fansPager.setOffscreenPageLimit(4);
        fansPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page's ListView itself, so the view doubles as the
                // page key.
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each ListView is added and removed by index, so pageViews must not be reordered
                // while the adapter is set.
                container.addView(pageViews.get(position));

                return pageViews.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];

            }
        });


    }


    public void dismissLoading() {
        if (LoadingDialog != null && LoadingDialog.isShowing())
            LoadingDialog.dismiss();
    }

    /**
     * 显示加载进度框
     */
    public void showLoading() {
        // Without a context no dialog can be built, so the call is skipped.
        if (LoadingDialog == null && context != null) {
            LoadingDialog = RoomNavigator.createLoadingDialog(context, "加载中...", false);
            LoadingDialog.show();
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fires the three requests once per activity creation, after onCreateView has already read
        // roomId.
        requestMicList(roomId);
        requestAnchorRank();
        requestFansRank();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with arguments; without them this line throws before any
        // view exists.
        roomId = getArguments().getString("rid");
        // The root view is cached, so initViews and setupPages run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_special_list_layout, null);
            initViews(rootView, inflater);

        }
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Passing null clears every pending message and runnable, so no delayed reload touches
            // the views after they are gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle datas) {
        // Paired with setBroadcastFilter, which adds this action; it reloads the mic list for the
        // stored roomId.
        if (action.equals("action_sounds_room_list")) {
            requestMicList(roomId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_sounds_room_list");
    }

    /**
     * Binds rank entries with a view holder, reusing recycled rows through their tags.
     */
    class RankAdapter extends BaseAdapter {
        Context context;
        final RankListFragment rankListFragment = RankListFragment.this;

        private List<SoundsRoomRankInfo.DataBean> rankData;

        public RankAdapter(Context context, List<SoundsRoomRankInfo.DataBean> data) {
            super();
            this.context = context;
            this.rankData = data;
        }

        @Override
        public int getCount() {
            // A null list shows zero rows instead of throwing.
            if (rankData != null) {
                return rankData.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return rankData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View arg1, ViewGroup arg2) {
            SoundsRoomRankInfo.DataBean user = rankData.get(position);
            RankViewHolder holder;
            View view;
            if (arg1 == null) {
                holder = new RankViewHolder();
                view = View.inflate(context, com.ixvavel.sixninexiu.R.layout.mb_sounds_room_list_item, null);
                holder.rankText = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.mb_rank_count);
                holder.avatarView = (ImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.mb_rank_avatar);
                holder.nicknameText = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.mb_rank_nickname);
                holder.timeText = (TextView) view.findViewById(R.id.tv_time);
                holder.subscribeText = (TextView) view.findViewById(R.id.mb_live_sounds_subscribe);
                holder.giftText = (TextView) view.findViewById(R.id.mb_live_sounds_gift);
                view.setTag(holder);
            } else {
                holder = (RankViewHolder) arg1.getTag();
                view = arg1;
            }
            // Rank numbers start at 1, so the row at position 0 shows "1".
            holder.rankText.setText(position + 1 + "");
            // Only the top row can show the remaining time, and only when outtime is non-zero;
            // every other row hides the time text.
            if (position == 0) {
                if (user.getOuttime() != 0) {
                    holder.timeText.setVisibility(View.VISIBLE);
                    RoomNavigator.showOutTime(holder.timeText, user.getOuttime());
                }
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
            // The avatar URL is kept in rankText's tag, so a recycled row that already shows the
            // same headimage skips reloading the image.
            if (holder.rankText != null && holder.rankText.getTag() != null &&user.getHeadimage().equals(holder.rankText.getTag())) {
            } else {
                ImageLoader.displayImage(getActivity(), user.getHeadimage(), holder.avatarView);
                holder.rankText.setTag(user.getHeadimage());
            }
            // A new listener is built on each bind so clicks always carry the user currently bound
            // to the row.
            holder.avatarView.setOnClickListener(new RankItemClickListener(this, user));

            holder.nicknameText.setText(user.getNickname());
            holder.subscribeText.setVisibility(View.GONE);
            holder.giftText.setVisibility(View.VISIBLE);
            holder.giftText.setOnClickListener(new RankUserClickListener(this, user));
            return view;
        }

        class RankViewHolder {
            TextView rankText;
            ImageView avatarView;
            TextView nicknameText;
            TextView timeText;
            TextView subscribeText;
            TextView giftText;

        }
    }

    /** Takes this list off the screen it was placed on. */
    void closePanel() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * Stores the callbacks as given; neither is checked for null here.
     */
    public void setCallbacks(BaseAnchorView rankCallback, RoomFloatPanel object) {
        this.rankCallback = rankCallback;
        this.micCallback = object;

    }

    /**
     * Maps one JSON object to a UserBase with opt getters, so missing numeric keys become 0
     * instead of throwing. For example, {"uid":5} gives uid 5, totalprice 0 and wealth 0. The JSON
     * key wealth_level feeds setWealthlevel.
     */
    final UserBase parseUser(JSONObject dataObj) {
        UserBase privateUserBase = new UserBase();
        privateUserBase.setUid(dataObj.optLong("uid"));
        privateUserBase.setTotalprice(dataObj.optLong("totalprice"));
        privateUserBase.setNickname(dataObj.optString("nickname"));
        privateUserBase.setHeadimage120(dataObj.optString("headimage120"));
        privateUserBase.setWealth(dataObj.optLong("wealth"));
        privateUserBase.setWealthlevel(dataObj.optInt("wealth_level"));
        privateUserBase.setStar(dataObj.optInt("star"));
        privateUserBase.setFamilyBadge(dataObj.optString("familyBadge"));
        privateUserBase.setMemberType(dataObj.optInt("memberType"));
        return privateUserBase;
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }


    /**
     * 延迟0.2秒刷新
     */
    final void scheduleRefresh() {
        // Posts one LkReloadRunnable 200 ms later on the fragment's handler, which onDestroyView
        // clears.
        handler.postDelayed(new LkReloadRunnable(this), 200);
    }

    /**
     * 更新空布局
     */
    final void updateEmptyState(int currentItem) {
        // Page 0 checks rankList, 1 checks userList and 2 checks guardList. Any other index leaves
        // the empty layout as it was.
        switch (currentItem) {
            case RICH:
                if (rankList == null || rankList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                break;
            case FANS:
                if (userList == null || userList.size() == 0)
                    emptyLayout.setVisibility(View.VISIBLE);
                else
                    emptyLayout.setVisibility(View.GONE);
                break;
            case GUARD:
                if (guardList == null || guardList.size() == 0)
                    emptyLayout.setVisibility(View.VISIBLE);
                else
                    emptyLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Takes the room id as a parameter, which shadows the field; every shown caller passes the
     * field.
     */
    void requestMicList(String roomId) {

        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(roomId)) {
            params.put("rid", roomId);
        }
        client.request("https://api.liveshow.example/voiceroom/anchorMicList", params, new RankResponseHandler(this));
    }


    private void initViews(View rootView, final LayoutInflater inflater) {

        // Touches on the root view go to ParentTouchListener, which receives both this fragment
        // and the root.
        rootView.setOnTouchListener(new ParentTouchListener(this, rootView));
        context = getActivity();
        fansLayout = (LinearLayout) rootView.findViewById(R.id.ll_fans);
        ViewGroup.LayoutParams params = fansLayout.getLayoutParams();
        // The list area is fixed at three fifths of the screen height, for example 1152 px on a
        // 1920 px screen.
        params.height = AppGlobals.getScreenHeight(context) * 3 / 5;
        fansLayout.setLayoutParams(params);

        fansPager = (ViewPager) rootView
                .findViewById(R.id.mblive_fans_pager);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        indicator = (MagicIndicator) rootView
                .findViewById(R.id.ns_song_tab);

        // The three lists are inflated from one layout without a parent, because the pager adapter
        // adds them to its container.
        richListView = (ListView) LayoutInflater.from(context).inflate(
                R.layout.mb_live_fans_listview, null);
        fansListView = (ListView) LayoutInflater.from(context).inflate(
                R.layout.mb_live_fans_listview, null);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.mb_live_fans_nodata);
        emptyText = (TextView) rootView.findViewById(R.id.tv_nodata_content);
        emptyText.setText("暂无数据");
        // Starts hidden; updateEmptyState decides later whether to show it.
        emptyLayout.setVisibility(View.GONE);
        starListView = (ListView) LayoutInflater.from(context).inflate(
                R.layout.mb_live_fans_listview, null);

        View headerView = inflater.inflate(R.layout.mblive_sounds_room_list_header, null);
        ImageView logoImage = (ImageView) headerView.findViewById(R.id.sounds_room_logo);
        TextView contentText = (TextView) headerView.findViewById(R.id.sounds_room_content);
        // Only room ids "666" and "999" set a logo and title on the header; any other id keeps the
        // layout's defaults.
        if ("666".equals(roomId)) {
            logoImage.setImageResource(R.drawable.mb_live_sounds_room_logo);
            contentText.setText(R.string.sounds_room_title);
        } else if ("999".equals(roomId)) {
            logoImage.setImageResource(R.drawable.mb_live_xuanwu_room_logo);
            contentText.setText(R.string.xuanwu_room_title);
        }
        // Only the first page carries the room header.
        fansListView.addHeaderView(headerView);

        // Runs last because page setup needs the lists, pager and indicator found above.
        setupPages();
    }
}
