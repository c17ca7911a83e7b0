package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveTaskBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.ConfigPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's "more" panel: its items report their code to the click callback (16 share,
 * 19 tasks, 18 background; in voice rooms 1001 leave the mic, 5 / 6 mute / open the mic, 7 clear
 * the hearts; the room's own items report their icon's drawable id: guard, horn, song, service,
 * net check, shop, charge, settings). The task item carries a dot while a task is open.
 */
public class MBLiveMoreDialog extends BaseDialog {
    private final RoomInfo roomInfo;
    private final Fragment liveFragment;
    private final List<int[]> items = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private TextView taskItem;
    private boolean taskOpen;

    private MBLiveMoreDialog(Activity activity, RoomInfo roomInfo, Fragment liveFragment) {
        super(activity);
        this.roomInfo = roomInfo;
        this.liveFragment = liveFragment;
        add(16, "分享");
        add(19, "任务");
        add(18, "背景");
        if (roomInfo != null && (roomInfo.getRoomType() == 18 || roomInfo.getRoomType() == 19)) {
            add(1001, "下麦");
            add(5, "闭麦");
            add(6, "开麦");
            add(7, "清空心动值");
        }
        add(R.drawable.live_more_guard, "守护");
        add(R.drawable.live_more_broadcast, "喇叭");
        add(R.drawable.live_more_song, "点歌");
        add(R.drawable.live_more_service, "客服");
        add(R.drawable.ns_live_more_netchek, "流畅度检查");
        add(R.drawable.live_more_shop, "商城");
        add(R.drawable.live_more_charge, "充值");
        add(R.drawable.mb_live_setting_btn, "设置");
    }

    private void add(int code, String name) {
        items.add(new int[]{code});
        names.add(name);
    }

    public static MBLiveMoreDialog create(Activity activity, RoomInfo roomInfo, Fragment liveFragment) {
        MBLiveMoreDialog dialog = new MBLiveMoreDialog(activity, roomInfo, liveFragment);
        dialog.show();
        return dialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_mblive_more;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected void initView() {
        LinearLayout list = findViewById(R.id.ll_more_items);
        for (int i = 0; i < items.size(); i++) {
            final int code = items.get(i)[0];
            TextView item = new TextView(getContext());
            item.setText(names.get(i));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(0, 24, 0, 24);
            if (code > 0xffff) {
                item.setCompoundDrawablesWithIntrinsicBounds(code, 0, 0, 0);
                item.setCompoundDrawablePadding(16);
            }
            item.setOnClickListener(v -> {
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(code);
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (code == 19) {
                taskItem = item;
            }
        }
        showTaskDot();
    }

    /** The room's task state changed: the task item's dot shows while a task is not done (status 2). */
    public void refreshTaskState(LiveTaskBean task) {
        taskOpen = task != null && task.getData() != null && task.getData().getStatus() != 2;
        showTaskDot();
    }

    /** Stores the day the game red point of key was seen (value: it was) and shows it. */
    public void updateGameRedPointDateAndView(String key, boolean value) {
        ConfigPrefs.getInstance().putString(key, value ? String.valueOf(System.currentTimeMillis()) : "");
        showTaskDot();
    }

    private void showTaskDot() {
        if (taskItem != null) {
            taskItem.setText(taskOpen ? "任务 •" : "任务");
        }
    }
}
