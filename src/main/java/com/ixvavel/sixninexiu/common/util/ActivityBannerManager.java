/*
 * Runs the rotating activity banner of a live room. The constructor finds the pager and the page
 * counter under the root view and creates a single-thread scheduler. setActivities loads the list,
 * builds a fresh adapter, reattaches the page listeners and, with two or more entries, starts a
 * repeating tick. Each tick runs on the scheduler thread, bumps tickCount and posts message 1 to
 * the handler. onActivityChanged patches one entry and pushes the list back to the adapter, so
 * setActivities must have run first. release stops the scheduler for good and drops queued
 * messages.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MBLiveActivityAdapter;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ActivityBannerManager {

    /** 宿主上下文 */
    private Context context;

    /** 活动列表的根布局 */
    private View    rootView;

    /** 活动变更监听 */
    private ActivityChangeListener listener;

    CustomViewPager viewPager;

    TextView        planText;

    private MBLiveActivityAdapter adapter;

    /** 轮播的活动表 */
    List<ActivityInformation> activityList = new ArrayList<>();

    private RoomInfo roomInfo;

    /**
     * Ticks reach this handler as message 1, so whatever they trigger runs on the handler's thread
     * rather than on the scheduler thread.
     */
    private Handler handler = new ActivityBannerHandler(this);

    private ScheduledExecutorService scheduler;
    /**
     * Holds the single live tick task; setActivities cancels it before it may start a new one, so
     * repeated calls never leave two tick streams running.
     */
    private ScheduledFuture<?>       tickFuture;
    private BannerScrollListener     scrollListener;
    /**
     * Goes back to 0 once it reaches Integer.MAX_VALUE instead of overflowing into negative
     * values.
     */
    int                              tickCount = 0;

    /** 轮播图显示状态 */
    private boolean                  visible   = false;

    // ----------------------------------------------------------------
    // 活动轮播图初始化
    // ----------------------------------------------------------------
    public ActivityBannerManager(Context context, ActivityChangeListener listener, RoomInfo roomInfo, View rootView) {
        this.listener = listener;
        this.roomInfo = roomInfo;
        this.context = context;
        this.rootView = rootView;
        bindViews(this.rootView);
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * 调整轮播条的底部间距
     */
    public void adjustBottomMargin() {
        if (this.rootView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.rootView.getLayoutParams();
            layoutParams.bottomMargin = ClickUtil.dip2px(AppGlobals.appContext, 78f);
            this.rootView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 活动的阶段变更
     *
     * @param info
     *            activity对象
     */
    public void onActivityChanged(final ActivityInformation info) {
        // Room 99003 is ignored here, just as setActivities hides the bar for it.
        if (roomInfo == null || info == null || roomInfo.getRid() == 99003) {
            return;
        }
        LogUtil.debug("ActivityManagerUtils", "更换活动阶段的图标 " + "活动id = " + info.getId() + "    " + "活动阶段 = " + info.getCurGeneration());
        // Entries match by id and only the first match is patched; an unknown id changes nothing,
        // but the adapter is still refreshed.
        for (ActivityInformation activityInformation : activityList) {
            if (activityInformation.getId() == info.getId()) {
                activityInformation.setPosterbg(info.getPosterbg());
                activityInformation.setCurGeneration(info.getCurGeneration());
                break;
            }
        }
        adapter.changeDateList(activityList);
    }

    /**
     * 绑定轮播控件
     */
    private void bindViews(View view) {
        if (view == null) {
            return;
        }
        viewPager = view.findViewById(R.id.ad_pager);
        planText = view.findViewById(R.id.ad_plan);
        viewPager.setmPager(viewPager);
    }

    /**
     * 活动的适配器
     * @param list 活动
     */
    public void setActivities(List<ActivityInformation> list) {
        if (roomInfo != null && roomInfo.getRid() == 99003) {
            rootView.setVisibility(View.GONE);
            return;
        }

        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            visible = true;
            // addAll copies references, so activityList and the caller's list share entry objects,
            // and patches made in onActivityChanged reach the entries the adapter was built with.
            activityList.clear();
            activityList.addAll(list);

            adapter = new MBLiveActivityAdapter(list, context, roomInfo, listener);
            viewPager.setAdapter(adapter);

            // The counter shows only for two or more entries and always restarts at page 1; for
            // example, three entries give 1/3.
            if (list.size() > 1) {
                planText.setVisibility(View.VISIBLE);
            } else {
                planText.setVisibility(View.INVISIBLE);
            }
            planText.setText("1" + "/" + list.size());

            // Removing the old scroll listener stops repeated calls from stacking listeners on the
            // pager.
            if (scrollListener != null) {
                viewPager.removeOnPageChangeListener(scrollListener);
            }
            scrollListener = new BannerScrollListener(this);
            viewPager.addOnPageChangeListener(scrollListener);
            viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));

            // cancel(false) lets a tick that is already running finish instead of interrupting it.
            if (tickFuture != null) {
                tickFuture.cancel(false);
                tickFuture = null;
            }

            // 轮播图操作
            if (activityList.size() <= 1) {
                // With zero or one entry no tick is scheduled, and any earlier tick has already
                // been cancelled above.
                return;
            }

            if (scheduler != null && !scheduler.isShutdown()) {
                // The first tick comes after 2 seconds and then every 15, for example at 2, 17 and
                // 32 seconds.
                tickFuture = scheduler.scheduleAtFixedRate(new TickRunnable(), 2, 15, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * 设置轮播条的显隐状态
     */
    public void setVisibleState(boolean visibleState) {
        // true hides and false shows the bar, but only once setActivities has shown it (never in
        // room 99003). Before that the call does nothing.
        if (visibleState) {
            if (visible) {
                rootView.setVisibility(View.GONE);
            }
        } else {
            if (visible) {
                rootView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * After shutdownNow the scheduler cannot be reused, so a later setActivities still shows the
     * list but never starts ticks; clearing the handler drops ticks already posted.
     */
    public void release() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private class TickRunnable implements Runnable {

        @Override
        public void run() {
            if (tickCount < Integer.MAX_VALUE) {
                tickCount++;
            } else {
                tickCount = 0;
            }
            Message message = handler.obtainMessage();
            message.what = 1;
            message.sendToTarget();
        }
    }

    /**
     * 活动信息变更监听
     */
    public interface ActivityChangeListener {

        /** 当前页面的活动阶段切换了 */
        void onActivityChanged(ActivityInformation info);
    }
}
