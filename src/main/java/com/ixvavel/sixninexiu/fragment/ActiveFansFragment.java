/*
 * Loads a room's true-love fans group and shows its name, tasks and log, with one dialog to rename
 * the group and one to pay for joining. initData reads roomId from the arguments and calls
 * ListPresenter.reload, which has RefreshController request the group info before it requests the
 * tasks, both with roomId as "rid". The static applyInfo, setList and setLogList take the fragment
 * as their first argument and write into its views. The rename dialog stores its input in
 * nameInput, and onDialogConfirm reads it later, so the dialog must have been shown first. The pay
 * dialog's listeners get this fragment, whose payType starts at -1.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.TrueLoveFansInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.StateView;

/**
 * A room's true-love fans group (argument "roomId"): the group's name (tap to rename it, applied
 * once the server accepts it), the group's tasks and their log, and a join button that opens the
 * pay dialog (two level choices, then payment of the chosen pay type).
 */
public class ActiveFansFragment extends BaseFragment {
    // (paths not named in the code)
    private static final String FANS_INFO_URL = "https://api.liveshow.example/trueLove/getTrueLoveFans";
    private static final String TASK_URL = "https://api.liveshow.example/trueLove/getTrueLoveTask";
    private static final String SET_NAME_URL = "https://api.liveshow.example/trueLove/setTrueLoveName";

    String roomId;
    /**
     * -1 means no pay type is chosen yet; ActiveFansPayClickListener replaces it before it puts
     * the type into the payment bundle.
     */
    int payType = -1;
    int selectedLevel;
    int selectedAmount;
    TrueLoveFansInfo trueLoveFansInfo;

    StateView emptyView;
    TextView nameView;
    private TextView taskView;
    private TextView logView;
    private EditText nameInput;
    final ListPresenter listPresenter = new ListPresenter();
    final RefreshController refreshController = new RefreshController();
    /**
     * Built with this fragment; itemText asks it for a new FansItem on every call.
     */
    final ActiveFansItemFactory itemFactory = new ActiveFansItemFactory(this);

    /** One row of the group's page (a task or a log line). */
    static class FansItem {
        String text;
    }

    /** Reloads the whole page: the group's info and its tasks. */
    class ListPresenter {
        /**
         * The info request goes out before the task request, and both read roomId, so initData
         * must set roomId before calling this.
         */
        void reload() {
            refreshController.refresh();
            NSRequestParams params = new NSRequestParams();
            params.put("rid", roomId);
            HttpClient2.getInstance().get(TASK_URL, params, new TrueLoveTaskCallback(ActiveFansFragment.this));
        }
    }

    /** Reloads the group's info. */
    class RefreshController {
        void refresh() {
            NSRequestParams params = new NSRequestParams();
            params.put("rid", roomId);
            HttpClient2.getInstance().get(FANS_INFO_URL, params, new TrueLoveFansHandler(ActiveFansFragment.this));
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_active_fans;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyView = mRootView.findViewById(R.id.active_fans_state);
        nameView = mRootView.findViewById(R.id.active_fans_name);
        taskView = mRootView.findViewById(R.id.active_fans_task);
        logView = mRootView.findViewById(R.id.active_fans_log);
        emptyView.setOnClickListener(new ActiveFansClickListener(this));
        mRootView.findViewById(R.id.active_fans_refresh).setOnClickListener(new ActiveFansRefreshClickListener(this));
        nameView.setOnClickListener(v -> showNameDialog());
        mRootView.findViewById(R.id.active_fans_join).setOnClickListener(v -> showPayDialog());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no arguments roomId stays null, and the pay listener later runs Integer.parseInt on
        // it, which needs a numeric string.
        roomId = getArguments() == null ? null : getArguments().getString("roomId");
        // The state view shows loading until applyInfo switches it to content.
        emptyView.showLoading();
        listPresenter.reload();
    }

    /**
     * Only switches the state view to content; the info object is not read here.
     */
    static void applyInfo(ActiveFansFragment fragment, TrueLoveFansInfo info) {
        fragment.emptyView.showContent();
    }

    static void setList(ActiveFansFragment fragment, String list) {
        fragment.taskView.setText(fragment.itemText(list));
    }

    static void setLogList(ActiveFansFragment fragment, String logList) {
        fragment.logView.setText(fragment.itemText(logList));
    }

    /**
     * Null text becomes an empty string, so the task and log views never get null from here; each
     * call makes a new FansItem and returns only its text.
     */
    private String itemText(String text) {
        FansItem item = itemFactory.createItem();
        item.text = text == null ? "" : text;
        return item.text;
    }

    private void showNameDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_active_fans_name, null);
        // Kept in a field because onDialogConfirm reads it when the confirm is clicked; each
        // opening of the dialog replaces it with the new dialog's input.
        nameInput = view.findViewById(R.id.active_fans_name_input);
        nameInput.setText(nameView.getText());
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        view.findViewById(R.id.active_fans_name_confirm).setOnClickListener(new ActiveFansDialogClickListener(this, dialog));
        dialog.show();
    }

    /** The rename dialog's confirm: asks the server to rename the group. */
    void onDialogConfirm() {
        // If no rename dialog was ever opened, nameInput is null and the text is empty, so no
        // request is sent; whitespace-only input is also dropped after trim.
        String text = nameInput == null ? "" : nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("name", text);
        HttpClient2.getInstance().post(SET_NAME_URL, params, new ActiveFansSetTextHandler(this, text));
    }

    private void showPayDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_active_fans_pay, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        ImageView levelOn = view.findViewById(R.id.active_fans_level_on);
        ImageView levelOff = view.findViewById(R.id.active_fans_level_off);
        // The level toggle passes levelOff before levelOn, while the amount toggle below passes
        // amountOn before amountOff; these are two different listener classes, so keep each order
        // as its class expects.
        levelOff.setOnClickListener(new ActiveFansToggleClickListener(this, levelOff, levelOn));
        ImageView amountOn = view.findViewById(R.id.active_fans_amount_on);
        ImageView amountOff = view.findViewById(R.id.active_fans_amount_off);
        amountOff.setOnClickListener(new ToggleImageClickListener(this, amountOn, amountOff));
        // The pay listener gets the dialog so it can cancel it after starting payment, or when the
        // fragment has no activity.
        view.findViewById(R.id.active_fans_pay).setOnClickListener(new ActiveFansPayClickListener(this, dialog));
        dialog.show();
    }
}
