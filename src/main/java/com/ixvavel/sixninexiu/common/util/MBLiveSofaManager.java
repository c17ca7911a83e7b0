/*
 * Shows who holds each of a live room's four sofa seats and lets a viewer bid for one. The
 * constructor finds each seat's views. load() fetches the room's seats and gives the answer to
 * SofaSeatLoadHandler along with this manager. A tap opens a dialog asking for a sofa count.
 * occupySeat checks that count against the seat's minimum, posts the grab, and calls load() again
 * when the server answers 200. setSeatStatus and setCrown mark taken seats, and the seat with the
 * most sofas, using the count fields.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * The four sofa seats of a live room (sofas 2000018 to 2000021, layout_sofa_seats): who sits on
 * each and with how many sofas (SofaSeatLoadHandler); the seat with the most is crowned. A viewer
 * (not the anchor) taps a seat to take it with more sofas than its holder gave
 * (SofaSeatClickListener); the room hears when that dialog closes (SofaDismissListener).
 */
public class MBLiveSofaManager implements View.OnClickListener {
    /** The room's sofa seats (path not named in the code). */
    static final String URL_SOFA_LIST = "https://api.showroom.example/live/sofa/getSofaList";
    /** Takes a sofa seat (path not named in the code). */
    static final String URL_GRAB_SOFA = "https://api.showroom.example/live/sofa/grabSofa";
    /**
     * Seat index 0 to 3 is added to this id to give the sofa id sent to the server, so seat index
     * 2 is sent as 2000020.
     */
    static final int FIRST_SOFA_ID = 2000018;

    /** The room page the seats are in. */
    public interface SofaHost {
        void onSofaDialogDismiss(boolean dismissed);

        void onSeatSelected(boolean selected);
    }

    final Context mContext;
    final SofaHost fragment;
    private final String rid;
    /**
     * isShow and isSelef together gate onClick: a tap does nothing for the anchor or while the
     * seats are hidden.
     */
    boolean isShow;
    boolean isSelef;
    /**
     * Each showOccupyDialog call replaces this with the newest dialog.
     */
    Dialog dialog;
    View occupy1, occupy2, occupy3, occupy4;
    View headLayout1, headLayout2, headLayout3, headLayout4;
    TextView textView1, textView2, textView3, textView4;
    TextView tv_num1, tv_num2, tv_num3, tv_num4;
    HeadBoxView image1, image2, image3, image4;
    ImageView sofa1, sofa2, sofa3, sofa4;
    /**
     * The least number of sofas needed to take each seat, starting at 1. It prefills the dialog
     * and is the lower bound occupySeat enforces.
     */
    int count1 = 1, count2 = 1, count3 = 1, count4 = 1;
    /**
     * The sofas each seat's holder gave, compared by setCrown to pick the top seat.
     */
    int currentCount1, currentCount2, currentCount3, currentCount4;
    final Map<Integer, String> icoUrl = new HashMap<>();

    /** root holds layout_sofa_seats; isSelf: the viewer is the room's anchor. */
    public MBLiveSofaManager(Context context, View root, String rid, boolean isSelf, SofaHost host) {
        this.mContext = context;
        this.rid = rid;
        this.isSelef = isSelf;
        this.fragment = host;
        // The four seat includes share the same child ids, so each lookup is scoped to its own
        // seat view, and the seat variable is reused for each of the four.
        View seat = root.findViewById(R.id.sofa_seat_1);
        occupy1 = seat.findViewById(R.id.tv_sofa_occupy);
        headLayout1 = seat.findViewById(R.id.fl_sofa_head);
        textView1 = seat.findViewById(R.id.tv_sofa_name);
        tv_num1 = seat.findViewById(R.id.tv_sofa_num);
        image1 = seat.findViewById(R.id.hb_sofa_head);
        sofa1 = seat.findViewById(R.id.iv_sofa);
        seat = root.findViewById(R.id.sofa_seat_2);
        occupy2 = seat.findViewById(R.id.tv_sofa_occupy);
        headLayout2 = seat.findViewById(R.id.fl_sofa_head);
        textView2 = seat.findViewById(R.id.tv_sofa_name);
        tv_num2 = seat.findViewById(R.id.tv_sofa_num);
        image2 = seat.findViewById(R.id.hb_sofa_head);
        sofa2 = seat.findViewById(R.id.iv_sofa);
        seat = root.findViewById(R.id.sofa_seat_3);
        occupy3 = seat.findViewById(R.id.tv_sofa_occupy);
        headLayout3 = seat.findViewById(R.id.fl_sofa_head);
        textView3 = seat.findViewById(R.id.tv_sofa_name);
        tv_num3 = seat.findViewById(R.id.tv_sofa_num);
        image3 = seat.findViewById(R.id.hb_sofa_head);
        sofa3 = seat.findViewById(R.id.iv_sofa);
        seat = root.findViewById(R.id.sofa_seat_4);
        occupy4 = seat.findViewById(R.id.tv_sofa_occupy);
        headLayout4 = seat.findViewById(R.id.fl_sofa_head);
        textView4 = seat.findViewById(R.id.tv_sofa_name);
        tv_num4 = seat.findViewById(R.id.tv_sofa_num);
        image4 = seat.findViewById(R.id.hb_sofa_head);
        sofa4 = seat.findViewById(R.id.iv_sofa);
    }

    /** Whether the seats are shown (taps take a seat only then). */
    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Only the room id is sent.
     */
    public void load() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        HttpClient2.getInstance().get(URL_SOFA_LIST, params, new SofaSeatLoadHandler(this));
    }

    @Override
    public void onClick(View v) {
        if (isSelef || !isShow) {
            return;
        }
        // Both the occupy label and the head frame of a seat open the same dialog, carrying that
        // seat's current minimum.
        if (v == occupy1 || v == headLayout1) {
            showOccupyDialog(0, count1);
        } else if (v == occupy2 || v == headLayout2) {
            showOccupyDialog(1, count2);
        } else if (v == occupy3 || v == headLayout3) {
            showOccupyDialog(2, count3);
        } else if (v == occupy4 || v == headLayout4) {
            showOccupyDialog(3, count4);
        }
    }

    /** Asks how many sofas to give for seat index, at least need. */
    private void showOccupyDialog(int index, int need) {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(mContext);
        hint.setText("至少需要" + need + "个沙发");
        EditText input = new EditText(mContext);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The input starts at the minimum, so confirming without editing passes the check in
        // occupySeat.
        input.setText(String.valueOf(need));
        TextView confirm = new TextView(mContext);
        confirm.setText(R.string.confirm);
        confirm.setPadding(0, padding, 0, 0);
        content.addView(hint);
        content.addView(input);
        content.addView(confirm);
        dialog = new Dialog(mContext);
        dialog.setContentView(content);
        // The confirm listener gets the input field and the seat index. The dismiss listener is
        // what tells the room the dialog has closed.
        confirm.setOnClickListener(new SofaSeatClickListener(this, input, index));
        dialog.setOnDismissListener(new SofaDismissListener(this));
        dialog.show();
    }

    /** Gives count sofas for seat index (0 to 3); the seats are loaded again once it is taken. */
    void occupySeat(Long count, int index) {
        // Any index other than 0, 1 or 2 falls through to count4.
        int need = index == 0 ? count1 : index == 1 ? count2 : index == 2 ? count3 : count4;
        // Below the minimum only a toast is shown and no request is sent. For example, 3 against a
        // minimum of 5 stops here.
        if (count < need) {
            ToastUtil2.showToast(mContext, "至少需要" + need + "个沙发");
            return;
        }
        NSRequestParams params = new NSRequestParams();
        // uid and token are added only when a user is logged in; otherwise the request carries
        // only rid, sofaid and num.
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("rid", rid);
        params.put("sofaid", String.valueOf(FIRST_SOFA_ID + index));
        params.put("num", String.valueOf(count));
        HttpClient2.getInstance().post(URL_GRAB_SOFA, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    // Only code 200 counts as taken and reloads the seats. Other codes show the
                    // server's message or the default text. A body that fails to parse only prints
                    // the trace.
                    if (json.optInt("code") == 200) {
                        ToastUtil2.showToast(mContext, "抢座成功");
                        load();
                    } else {
                        ToastUtil2.showToast(mContext, json.optString("message", "抢座失败，请重试"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                ToastUtil2.showToast(mContext, "抢座失败，请重试");
            }
        });
    }

    /** A taken seat's sofa shows as selected. */
    void setSeatStatus(ImageView sofa, String nickname) {
        // A null or empty nickname leaves the sofa unselected, which marks the seat as free.
        sofa.setSelected(!TextUtils.isEmpty(nickname));
    }

    /** Crowns (activates) the sofa of the seat given the most sofas. */
    void setCrown() {
        int[] counts = {currentCount1, currentCount2, currentCount3, currentCount4};
        ImageView[] sofas = {sofa1, sofa2, sofa3, sofa4};
        // top moves only on a strictly greater count, so ties keep the lower seat: counts 5, 9, 9,
        // 2 crown seat index 1.
        int top = 0;
        for (int i = 1; i < counts.length; i++) {
            if (counts[i] > counts[top]) {
                top = i;
            }
        }
        for (int i = 0; i < sofas.length; i++) {
            // Only the top seat can be activated, and only if it is taken. If the seat with the
            // most sofas is free, no sofa is crowned.
            sofas[i].setActivated(i == top && sofas[i].isSelected());
        }
    }
}
