/*
 * Loads the user's live-start notifications from URL_LIST and lets the user delete some of them.
 * The adapter is given notifications and checkedPositions, and this fragment changes both and then
 * calls notifyDataSetChanged. setEditMode, selectAll and deleteChecked each update the flags, the
 * button labels and the delete background together. deleteChecked removes rows locally first, then
 * sends their room ids to URL_DELETE, and reloads the whole list if the server does not confirm.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveRemindAdapter;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The live-start notifications: "编辑" shows a check box on each row and a bar to check all or
 * delete the checked ones (SelectionChangeListener keeps the bar in step with the checks).
 */
public class LiveRemindFragment extends BaseFragment {
    // (paths not named in the code)
    static final String URL_LIST = "https://api.liveapp.example/api/hotRemindMessage/getRemindMessageList";
    static final String URL_DELETE = "https://api.liveapp.example/api/hotRemindMessage/delRemindMessage";

    final List<AnchorNotification> notifications = new ArrayList<>();
    /**
     * Holds indexes into notifications, kept sorted by the TreeSet. The indexes go stale whenever
     * the list changes, so they are cleared on every reload and whenever edit mode is left.
     */
    final TreeSet<Integer> checkedPositions = new TreeSet<>();
    boolean editMode;
    /**
     * This is true only when "select all" was requested on a non-empty list. It decides the label
     * and what the next tap on the select-all button asks for.
     */
    boolean allSelected;
    TextView selectAllButton;
    TextView deleteButton;
    private TextView editButton;
    private View editBar;
    private LiveRemindAdapter adapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_live_remind;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = mRootView.findViewById(R.id.lv_live_remind);
        editButton = mRootView.findViewById(R.id.tv_live_remind_edit);
        editBar = mRootView.findViewById(R.id.ll_live_remind_edit_bar);
        selectAllButton = mRootView.findViewById(R.id.tv_live_remind_select_all);
        deleteButton = mRootView.findViewById(R.id.tv_live_remind_delete);
        adapter = new LiveRemindAdapter(getActivity(), notifications, checkedPositions);
        adapter.setOnSelectChangeListener(new SelectionChangeListener(this));
        listView.setAdapter(adapter);
        editButton.setOnClickListener(v -> setEditMode(!editMode));
        selectAllButton.setOnClickListener(v -> selectAll(!allSelected));
        deleteButton.setOnClickListener(v -> deleteChecked());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // No parameters are sent. On failure nothing changes, so the list keeps whatever it showed
        // before.
        HttpClient.getInstance().get(URL_LIST, null, new JsonResponseCallback<RemindList>() {
            @Override
            public void onSuccess(int statusCode, String responseString, RemindList bean) {
                // A response without data leaves both the list and the checks as they were.
                if (bean != null && bean.data != null) {
                    notifications.clear();
                    notifications.addAll(bean.data);
                    // Checks are cleared because they refer to positions in the replaced list.
                    checkedPositions.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }

    /**
     * Turning edit mode on leaves the checks untouched. Turning it off clears the checks, resets
     * the label and greys out delete.
     */
    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        editButton.setText(editMode ? "完成" : "编辑");
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (!editMode) {
            checkedPositions.clear();
            allSelected = false;
            selectAllButton.setText("全选");
            deleteButton.setBackgroundResource(R.drawable.ns_message_delete_unclick);
        }
        adapter.setEditMode(editMode);
    }

    void selectAll(boolean all) {
        checkedPositions.clear();
        if (all) {
            for (int i = 0; i < notifications.size(); i++) {
                checkedPositions.add(i);
            }
        }
        // For example, selecting all on an empty list checks nothing, leaves allSelected false and
        // keeps the label "全选".
        allSelected = all && !notifications.isEmpty();
        selectAllButton.setText(allSelected ? "取消全选" : "全选");
        // The delete button shows its grey background when nothing is checked.
        deleteButton.setBackgroundResource(checkedPositions.isEmpty() ? R.drawable.ns_message_delete_unclick : R.drawable.ns_message_select_all_btn_shape);
        adapter.notifyDataSetChanged();
    }

    /** Removes the checked notifications here and on the server. */
    void deleteChecked() {
        // With nothing checked, no rows are removed and no request is sent.
        if (checkedPositions.isEmpty()) {
            return;
        }
        List<String> rooms = new ArrayList<>();
        // Going in descending order keeps the remaining indexes valid. With {1,3} checked in 5
        // rows, index 3 is removed and then index 1. Ascending order would remove index 1 and then
        // what was index 4. The int cast selects remove(int) rather than remove(Object).
        for (Integer position : checkedPositions.descendingSet()) {
            rooms.add(notifications.remove((int) position).getRoomid());
        }
        NSRequestParams params = new NSRequestParams();
        // Room ids are joined by commas, in descending position order.
        params.put("roomids", TextUtils.join(",", rooms));
        HttpClient.getInstance().request(URL_DELETE, params, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, Object bean) {
                // Any status other than 200 reloads the list from the server, which restores rows
                // that were removed locally but not on the server.
                if (statusCode != 200) {
                    initData(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                initData(null);
            }
        });
        // Edit mode is left straight away, without waiting for the server's answer.
        setEditMode(false);
    }

    /**
     * The list response's shape, with data holding the notifications that JsonResponseCallback
     * parses.
     */
    static class RemindList {
        List<AnchorNotification> data;
    }
}
