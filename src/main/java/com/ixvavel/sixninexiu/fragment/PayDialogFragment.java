/*
 * Drives one room's true-love group flow. The join button opens a confirmation handled by
 * DialogTypeListener. showPayDialog builds the channel dialog: each channel row gets a listener
 * holding both check marks, and the recharge button gets PayClickListener together with the
 * dialog. The name button opens a text dialog whose confirm listener can submit through
 * callSubmitLoveName, which posts the trimmed name with the room id. The static pay and
 * updatePayIndex helpers let other classes open the pay dialog or set the pay type on a given
 * fragment.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;

/**
 * The true-love pay step of a room: "join" asks for confirmation, then a dialog lets the user pick
 * Alipay or WeChat and opens the pay screen (PayClickListener); a second dialog names the group.
 * The room id comes from the arguments ("roomId").
 */
public class PayDialogFragment extends Fragment {

    /**
     * This stays empty when there are no arguments or no roomId entry, and it is still sent as rid
     * with the group name.
     */
    String roomId = "";
    /** The chosen pay type; -1 while none is chosen. */
    int payType = -1;
    int payCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString with a default returns that default when the key is absent, so roomId never
        // becomes null here.
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId", "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_dialog, container, false);
        view.findViewById(R.id.bt_true_love_join).setOnClickListener(v -> CurrencyDialog.create(getActivity())
                .setTitleText("确定开通真爱团吗？")
                .setOnClickCallback(new DialogTypeListener(this)));
        view.findViewById(R.id.bt_true_love_name).setOnClickListener(v -> showLoveNameDialog());
        return view;
    }

    /**
     * A static entry point, so classes given only the fragment can open its pay dialog.
     */
    static void pay(PayDialogFragment fragment) {
        fragment.showPayDialog();
    }

    static void updatePayIndex(PayDialogFragment fragment, int index) {
        fragment.setPayType(index);
    }

    void showPayDialog() {
        // A dialog needs an activity; once the fragment is detached this call does nothing.
        if (getActivity() == null) {
            return;
        }
        // The view is inflated without a parent because the dialog supplies its own window.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_true_love_pay, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        ImageView aliChecked = view.findViewById(R.id.pay_ali_checked);
        ImageView wechatChecked = view.findViewById(R.id.pay_wechat_checked);
        view.findViewById(R.id.rl_alipay).setOnClickListener(new PayChannelClickListener(this, aliChecked, wechatChecked));
        view.findViewById(R.id.rl_wechat).setOnClickListener(new PayChannelClickListener2(this, aliChecked, wechatChecked));
        view.findViewById(R.id.bt_recharge).setOnClickListener(new PayClickListener(this, dialog));
        // PopupDismissListener3 receives the fragment and runs however the dialog is closed.
        dialog.setOnDismissListener(new PopupDismissListener3(this));
        dialog.show();
    }

    void showLoveNameDialog() {
        if (getActivity() == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_true_love_name, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        EditText nameInput = view.findViewById(R.id.et_love_name);
        view.findViewById(R.id.bt_love_name_confirm).setOnClickListener(new LoveNameConfirmListener(this, nameInput, dialog));
        dialog.show();
    }

    public void setPayType(int type) {
        payType = type;
    }

    public void setPayCode(int code) {
        payCode = code;
    }

    /**
     * Forwards to setPayType.
     */
    public void callSetPayType(int type) {
        setPayType(type);
    }

    public void callSubmitLoveName(String name, AlertDialog dialog) {
        // A blank or whitespace-only name is refused before any request is made. name must not be
        // null, because trim is called on it.
        if (TextUtils.isEmpty(name.trim())) {
            ToastUtil2.show("请输入真爱团名称");
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        params.put("name", name.trim());
        // (path not named in the code)
        HttpClient.getInstance().post("https://api.liveshow.example/trueLove/setLoveName", params, new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo bean) {
                // A reply counts as success only when a bean was parsed and its code is 200. A
                // non-empty server message is shown in place of the local text; for example, a
                // null message with code 200 shows 设置成功.
                boolean ok = bean != null && bean.getCode() == 200;
                ToastUtil2.show(TextUtils.isEmpty(message) ? (ok ? "设置成功" : "设置失败") : message);
                if (ok) {
                    // On failure the dialog stays open, so the user can correct the name and
                    // confirm again.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A null error message becomes empty toast text.
                ToastUtil2.show(errorMsg == null ? "" : errorMsg);
            }
        });
    }
}
