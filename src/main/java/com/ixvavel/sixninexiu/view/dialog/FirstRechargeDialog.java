/*
 * Dialog with two modes, recharge and result, which share one grid of first-recharge gifts. When
 * the data is set up it requests the gift list for the room and hands the response to
 * FirstRechargeCallback. The grid is driven by FirstRechargeAdapter over the data list. The info
 * button flips between the recharge content and the rules. The pay button either starts payment
 * through onClickCallback or, in result mode, closes the dialog. The egg-effect "dialog showing"
 * flag is raised when the view is built and lowered on dismiss. The activity and adapter
 * references are dropped when the dialog is dismissed.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FirstRechargeAdapter;
import com.ixvavel.sixninexiu.bean.FirstGiftList;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.view.EggSwitchConfig;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.view.UserReturnGridLayoutManager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class FirstRechargeDialog extends BaseDialog {

    public static final int TYPE_RECHARGE = 0;
    public static final int TYPE_RESULT = 1;

    /**
     * The dialog starts in recharge mode, and the pay button reads this field on each click.
     * setType is the only place shown that changes it.
     */
    int currentType = TYPE_RECHARGE;

    private RecyclerView firstRechargeList;
    private ImageView firstRechargePay;
    private ImageView firstRechargeInfo;
    private ImageView firstRechargeBg;
    private ImageView close;
    private Group recharge;
    private Group rule;
    TextView activeRule;

    private final String roomId;

    private Activity activity;

    /**
     * This is the list given to FirstRechargeAdapter when the view is built.
     */
    List<FirstGiftList> data = new ArrayList<>();

    FirstRechargeAdapter adapter;

    public FirstRechargeDialog(@androidx.annotation.NonNull @NotNull Activity context, String roomId) {
        super(context);
        this.roomId = roomId;
        activity = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_first_recharge;
    }

    /**
     * Uses the recharge group's current visibility as the state. If it is visible, it is hidden,
     * the rules are shown, and the info icon and background switch to their rule versions;
     * otherwise the reverse happens. Two calls return the dialog to where it started.
     */
    private void changeContent() {
        if (recharge.getVisibility() == View.VISIBLE) {
            ViewVisibilityUtil.hide(recharge);
            ViewVisibilityUtil.show(rule);
            firstRechargeInfo.setImageResource(R.drawable.first_recharge_infoed);
            firstRechargeBg.setImageResource(R.drawable.first_recharge_rule_bg);
        } else {
            ViewVisibilityUtil.show(recharge);
            ViewVisibilityUtil.hide(rule);
            firstRechargeInfo.setImageResource(R.drawable.first_recharge_info);
            firstRechargeBg.setImageResource(R.drawable.first_recharge_bg);
        }
    }

    public void getFirstRecharge() {
        // A null or empty room id skips the request, leaving the grid as it is.
        if (TextUtils.isEmpty(roomId)) return;
        HttpClient client = HttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", roomId);
        client.request("https://api.live.example/room/getOneRechargeList", requestParams, new FirstRechargeCallback(this));
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        getFirstRecharge();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        firstRechargeInfo.setOnClickListener(v -> {
            changeContent();
        });
        firstRechargePay.setOnClickListener(v -> {
            // In recharge mode, a signed-out user is sent to login only while the activity
            // reference is still set. Once onDismiss has cleared it, the code falls through to the
            // callback instead.
            if (currentType == TYPE_RECHARGE) {
                EventTracker.onEvent("999157");
                if (AppGlobals.currentUser == null) {
                    if (activity != null) {
                        RoomNavigator.navigate(activity, LoginEntryActivity.FROM_LIVEROOM);
                        return;
                    }
                }
                // This call has no null check, so a callback must be set before the pay button is
                // used in recharge mode.
                onClickCallback.onClickType(0);
            } else dismiss();
        });
        // The close button and a cancel (back key or outside touch) log the same event. Calling
        // dismiss here does not fire the cancel listener, so each path logs the event once.
        close.setOnClickListener(v -> {
            EventTracker.onEvent("999156");
            dismiss();
        });
        setOnCancelListener(dialog -> {
            EventTracker.onEvent("999156");
        });
    }

    @Override
    protected void initView() {
        super.initView();
        firstRechargeList = (RecyclerView) findViewById(R.id.first_recharge_list);
        firstRechargePay = (ImageView) findViewById(R.id.first_recharge_pay);
        firstRechargeInfo = (ImageView) findViewById(R.id.first_recharge_info);
        firstRechargeBg = (ImageView) findViewById(R.id.first_recharge_bg);
        recharge = (Group) findViewById(R.id.recharge);
        rule = (Group) findViewById(R.id.rule);
        activeRule = (TextView) findViewById(R.id.active_rule);
        close = (ImageView) findViewById(R.id.close);

        adapter = new FirstRechargeAdapter(data, activity);
        // Item clicks in the grid go to GiftTipInvoker, which holds this dialog.
        adapter.setItemClickListener(new GiftTipInvoker(this));
        firstRechargeList.setAdapter(adapter);
        // A three-column grid, with item spacing 5 passed to the layout manager.
        UserReturnGridLayoutManager gridLayoutManager = new UserReturnGridLayoutManager(getContext(), 3);
        gridLayoutManager.setItemSpacing(5);
        firstRechargeList.setLayoutManager(gridLayoutManager);
        EggSwitchConfig.EggEffectProvider.setDialogShowing(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This lowers the flag that initView raised.
        EggSwitchConfig.EggEffectProvider.setDialogShowing(false);
        // Releases the adapter and activity references after dismissal. From then on, the login
        // branch of the pay button no longer runs.
        if (adapter != null) adapter = null;
        if (activity != null) activity = null;
    }

    /**
     * Must be called after initView, because the result branch changes views found there.
     * TYPE_RESULT moves the grid down to a 112dp top margin, swaps the pay and background images,
     * and hides the info toggle. Any other value only stores the type and leaves the layout as it
     * is.
     */
    public void setType(int type) {
        currentType = type;
        if (type == TYPE_RESULT) {
            // The cast requires the grid's parent to be a ConstraintLayout.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) firstRechargeList.getLayoutParams();
            layoutParams.topMargin = ViewUtils.dp2px(getContext(), 112);
            firstRechargeList.setLayoutParams(layoutParams);
            firstRechargePay.setImageResource(R.drawable.first_recharge_result);
            firstRechargeBg.setImageResource(R.drawable.first_recharge_receive_bg);
            ViewVisibilityUtil.hide(firstRechargeInfo);
        }
    }
}
