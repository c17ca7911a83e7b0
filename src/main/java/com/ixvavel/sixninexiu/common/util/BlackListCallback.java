package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;
import com.ixvavel.sixninexiu.bean.FrienfListTembean;
import com.ixvavel.sixninexiu.bean.PKAddBlackListItemBean;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's PK invitation panel: the PK levels (AnchorPKLevelCallback), the PK blacklist dialog
 * (BlackListRequestCallback; cancel reports null: DialogCancelClickListener), the friends to invite
 * (FriendItemClickListener), starting a PK (PkRequestHandler), ending it (ConfirmClickListener) and
 * the PK guide that closes itself (CancelOnDismissListener). What a choice does in the room is the
 * subclass's: onResult, onFriendSelected, sendPkAction, refreshPkButton.
 */
public abstract class BlackListCallback {
    /** The PK levels (path not named in the code). */
    private static final String URL_PK_LEVEL = "https://api.showroom.example/live/roompk/getPkLevel";
    /** The anchor's PK blacklist (path not named in the code). */
    private static final String URL_BLACK_LIST = "https://api.showroom.example/live/roompk/getBlackList";
    /** Starts a random PK (path not named in the code). */
    private static final String URL_START_PK = "https://api.showroom.example/live/roompk/startPk";

    final Context context;
    CountDownTimer timer;
    final List<FrienfListTembean> friendList = new ArrayList<>();
    final List<AnchorPKlevel> pkLevelList = new ArrayList<>();
    PKAddBlackListItemBean blackListBean;
    int pkState;

    protected BlackListCallback(Context context) {
        this.context = context;
    }

    /** The blacklist dialog closed: bean is the list shown, null when cancelled. */
    protected abstract void onResult(PKAddBlackListItemBean bean);

    /** A friend was picked in the invitation dialog of kind type. */
    protected abstract void onFriendSelected(AlertDialog dialog, int type, int rid);

    /** Sends a PK action to the room (action -1, type 9: the anchor ends the PK). */
    protected abstract void sendPkAction(int action, int type, String rid, String extra);

    /** Shows the PK button for the current pkState (3 = a PK was asked for). */
    protected abstract void refreshPkButton(boolean enabled);

    public int getPkState() {
        return pkState;
    }

    public List<AnchorPKlevel> getPkLevelList() {
        return pkLevelList;
    }

    public void loadPkLevels() {
        HttpClient2.getInstance().get(URL_PK_LEVEL, userParams(), new AnchorPKLevelCallback(this));
    }

    public void startPk() {
        HttpClient2.getInstance().post(URL_START_PK, userParams(), new PkRequestHandler(this));
    }

    public void showBlackList() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(context);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.Cancel);
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        content.addView(cancel);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(content).create();
        cancel.setOnClickListener(new DialogCancelClickListener(dialog, this));
        dialog.show();
        RequestManager.request(context, URL_BLACK_LIST, userParams(), PKAddBlackListItemBean.class,
                new BlackListRequestCallback(this, listView));
    }

    /** The friends to invite to a PK of kind type. */
    public void showFriends(List<FrienfListTembean> friends, int type) {
        friendList.clear();
        friendList.addAll(friends);
        List<String> names = new ArrayList<>();
        for (FrienfListTembean friend : friendList) {
            names.add(friend.getNickname());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(listView).create();
        listView.setOnItemClickListener(new FriendItemClickListener(this, dialog, type));
        dialog.show();
    }

    /** Asks whether to end the PK. */
    public void showEndPk() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText("确定结束PK吗？");
        TextView confirm = new TextView(context);
        confirm.setText(R.string.confirm);
        content.addView(message);
        content.addView(confirm);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(content).create();
        confirm.setOnClickListener(new ConfirmClickListener(this, dialog));
        dialog.show();
    }

    /** The PK guide, closed after millis; it shows only once. */
    public void showGuide(String text, long millis) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(text).create();
        dialog.setOnDismissListener(new CancelOnDismissListener(this));
        timer = new CountDownTimer(millis, millis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        };
        dialog.show();
        timer.start();
    }

    private static NSRequestParams userParams() {
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        return params;
    }
}
