/*
 * Binds four sofa seats found by id under the root, loads who holds them with a GET on init, and
 * turns a tap on a seat's head or occupy button into a confirm dialog and then a grab POST. Each
 * seat's required count starts at 1 and is read when the tap happens, so the dialog offers
 * whatever value the field holds then. The views, counts, context and showChargeDialog are
 * package-private so the response handlers, given this presenter, can reach them.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import org.json.JSONObject;

/**
 * The four sofa seats of a voice room (layout_sofa_seats): who holds each (InitSendInfoHandler),
 * and a tap on a seat offers to take it with one sofa more than its holder gave
 * (SeatGrabResponseHandler tells the outcome; too little balance opens quick pay).
 */
public class SeatGrabPresenter implements View.OnClickListener {
    final Context context;
    private final String rid;
    View firstSeatView, secondSeatView, thirdSeatView, fourthSeatView;
    View firstSeatButton, secondSeatButton, thirdSeatButton, fourthSeatButton;
    TextView firstNicknameText, secondNicknameText, thirdNicknameText, fourthNicknameText;
    ImageView firstAvatarImage, secondAvatarImage, thirdAvatarImage, fourthAvatarImage;
    int firstRequiredCount = 1, secondRequiredCount = 1, thirdRequiredCount = 1, fourthRequiredCount = 1;

    /** root holds layout_sofa_seats. */
    public SeatGrabPresenter(Context context, View root, String rid) {
        this.context = context;
        this.rid = rid;
        // Each seat block uses the same child ids, so the same four lookups run on each; a seat id
        // missing from root makes the next lookup throw.
        View seat = root.findViewById(R.id.sofa_seat_1);
        firstSeatView = seat.findViewById(R.id.fl_sofa_head);
        firstSeatButton = seat.findViewById(R.id.tv_sofa_occupy);
        firstNicknameText = seat.findViewById(R.id.tv_sofa_name);
        // The avatar kept is the HeadBoxView's inner ImageView, not the HeadBoxView itself.
        firstAvatarImage = ((HeadBoxView) seat.findViewById(R.id.hb_sofa_head)).getIv_head();
        seat = root.findViewById(R.id.sofa_seat_2);
        secondSeatView = seat.findViewById(R.id.fl_sofa_head);
        secondSeatButton = seat.findViewById(R.id.tv_sofa_occupy);
        secondNicknameText = seat.findViewById(R.id.tv_sofa_name);
        secondAvatarImage = ((HeadBoxView) seat.findViewById(R.id.hb_sofa_head)).getIv_head();
        seat = root.findViewById(R.id.sofa_seat_3);
        thirdSeatView = seat.findViewById(R.id.fl_sofa_head);
        thirdSeatButton = seat.findViewById(R.id.tv_sofa_occupy);
        thirdNicknameText = seat.findViewById(R.id.tv_sofa_name);
        thirdAvatarImage = ((HeadBoxView) seat.findViewById(R.id.hb_sofa_head)).getIv_head();
        seat = root.findViewById(R.id.sofa_seat_4);
        fourthSeatView = seat.findViewById(R.id.fl_sofa_head);
        fourthSeatButton = seat.findViewById(R.id.tv_sofa_occupy);
        fourthNicknameText = seat.findViewById(R.id.tv_sofa_name);
        fourthAvatarImage = ((HeadBoxView) seat.findViewById(R.id.hb_sofa_head)).getIv_head();
    }

    public void init() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        // Only the room id is sent; the answer goes to InitSendInfoHandler with this presenter.
        HttpClient2.getInstance().get(MBLiveSofaManager.URL_SOFA_LIST, params, new InitSendInfoHandler(this));
    }

    @Override
    public void onClick(View v) {
        // A seat's head view and its button lead to the same grab; the index is 0-based, and any
        // view that is none of the eight is ignored.
        if (v == firstSeatView || v == firstSeatButton) {
            confirmGrab(0, firstRequiredCount);
        } else if (v == secondSeatView || v == secondSeatButton) {
            confirmGrab(1, secondRequiredCount);
        } else if (v == thirdSeatView || v == thirdSeatButton) {
            confirmGrab(2, thirdRequiredCount);
        } else if (v == fourthSeatView || v == fourthSeatButton) {
            confirmGrab(3, fourthRequiredCount);
        }
    }

    private void confirmGrab(final int index, final int count) {
        // The grab starts only from the dialog's confirm; cancel does nothing.
        RoomNavigator.showConfirmDialog(context, "送出" + count + "个沙发抢占该座位？", 1, new RoomNavigator.DialogCallback() {
            @Override
            public void confirm(String content) {
                grab(index, count);
            }

            @Override
            public void cancle() {
            }
        });
    }

    private void grab(int index, int count) {
        NSRequestParams params = new NSRequestParams();
        // With no logged-in user the request still goes out, without uid and token.
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("rid", rid);
        // The seat id is FIRST_SOFA_ID plus the 0-based index; for example, the third seat (index
        // 2) sends FIRST_SOFA_ID + 2.
        params.put("sofaid", String.valueOf(MBLiveSofaManager.FIRST_SOFA_ID + index));
        params.put("num", String.valueOf(count));
        HttpClient2.getInstance().post(MBLiveSofaManager.URL_GRAB_SOFA, params, new SeatGrabResponseHandler(this));
    }

    /** Too little balance (code 4202): says so and opens quick pay for what is missing. */
    void showChargeDialog(Context ctx, JSONObject json) {
        // The low-balance notice shows whether or not the answer carries data.
        ToastUtil2.showText(ctx.getString(R.string.yue_not_enough));
        JSONObject data = json.optJSONObject("data");
        // Without a data object no shortfall is known, so quick pay opens with no amount.
        if (data == null) {
            ZhiFuFastCDialog.show(ctx);
            return;
        }
        // diffMoney is read with optLong, so a missing value opens quick pay with 0.
        ZhiFuFastCDialog.show(ctx, 0, Long.valueOf(data.optLong("diffMoney")), null);
    }
}
