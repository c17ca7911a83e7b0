/*
 * Shows a page with one button that opens a dialog for managing a single family member. onCreate
 * reads the arguments and builds the two rank choices. showMemberDialog inflates the dialog, puts
 * the member's nickname in its title and gives the rank list, the kick button and the cancel
 * button their listeners, each built with this fragment. kickMember posts the removal and reports
 * the server's answer in a toast. The items list is filled once in onCreate and drawn by
 * FamilyAuditAdapter.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.FamilyAuditDialogBean;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages one member of a family: a dialog with the member's name, the family ranks to pick from
 * (FamilyAuditItemClickListener marks the picked one) and "kick out", which asks first
 * (PgKickOutClickListener) and is allowed only on members ranked below the user.
 * Arguments: "fid", "member" and "current" (FamilyMemberInfo), "mode" (the user's own rank).
 */
public class PromptDialogFragment extends Fragment {

    /**
     * Both choices start with dot status 2, so neither row is drawn highlighted unless its status
     * becomes 3.
     */
    final List<FamilyAuditDialogBean> items = new ArrayList<>();
    /** The user's own rank in the family. */
    int mode;
    /**
     * Starts at -1, which is not a row index, so no rank counts as picked when the dialog first
     * opens.
     */
    int selectedPosition = -1;
    /** The member shown, also the one acted on. */
    FamilyMemberInfo user;
    /**
     * The member whose uid kickMember sends; onCreate points it at the same object as user.
     */
    FamilyMemberInfo selectedMember;
    /** The user's own membership. */
    FamilyMemberInfo currentMember;
    /**
     * Starts as "" and the getString default is also "", so kickMember sends an empty fid rather
     * than null when the arguments lack it.
     */
    private String fid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments can be absent; then user stays null and showMemberDialog returns without
        // showing anything.
        Bundle args = getArguments();
        if (args != null) {
            fid = args.getString("fid", "");
            mode = args.getInt("mode");
            user = (FamilyMemberInfo) args.getSerializable("member");
            currentMember = (FamilyMemberInfo) args.getSerializable("current");
        }
        // Runs after the argument reads, so selectedMember is null exactly when user is null.
        selectedMember = user;
        // The two fixed choices are administrator and member, in that order, which is also their
        // row order in the dialog.
        items.add(new FamilyAuditDialogBean("管理员", 2));
        items.add(new FamilyAuditDialogBean("成员", 2));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page's own view is built in code, with no layout file: a centred LinearLayout
        // holding the single manage button.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setGravity(Gravity.CENTER);
        Button manage = new Button(inflater.getContext());
        manage.setText("管理成员");
        manage.setOnClickListener(v -> showMemberDialog());
        root.addView(manage);
        return root;
    }

    void showMemberDialog() {
        // The dialog needs an activity to inflate and build it, and a member for its title and as
        // the kick target.
        if (getActivity() == null || user == null) {
            return;
        }
        // The view is inflated with a null parent because the AlertDialog provides its own
        // container through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_family_member_manage, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        String title = user.getNickname();
        ((TextView) view.findViewById(R.id.tv_family_member_title)).setText(title);
        ListView roles = view.findViewById(R.id.lv_family_member_roles);
        FamilyAuditAdapter adapter = new FamilyAuditAdapter();
        roles.setAdapter(adapter);
        roles.setOnItemClickListener(new FamilyAuditItemClickListener(this, adapter));
        // The member's nickname is handed on, and kickMember later uses it in its success toast.
        view.findViewById(R.id.bt_family_member_kick).setOnClickListener(new PgKickOutClickListener(this, title, dialog));
        view.findViewById(R.id.bt_family_member_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    /** Removes selectedMember from the family; black also keeps them from joining again. */
    void kickMember(boolean black, String title) {
        NSRequestParams params = new NSRequestParams();
        params.put("fid", fid);
        // The numeric uid is sent as decimal text, and black is sent as "1" or "0".
        params.put("uid", String.valueOf(selectedMember.getUid()));
        params.put("black", black ? "1" : "0");
        // (path not named in the code)
        HttpClient.getInstance().post("https://api.liveshow.example/family/family/kickMember", params, new ResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, BaseResultInfo bean) {
                // Only code 200 counts as success. Any other code shows the server's message, or
                // an empty toast when the message is null.
                if (bean != null && bean.getCode() == 200) {
                    ToastUtil2.show("已将" + title + "踢出家族");
                } else {
                    ToastUtil2.show(message == null ? "" : message);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failed request shows errorMsg, or "" when it is null, so ToastUtil2 is never
                // handed null.
                ToastUtil2.show(errorMsg == null ? "" : errorMsg);
            }
        });
    }

    /** The ranks to pick from; the picked row (dot status 3) is drawn highlighted. */
    class FamilyAuditAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is a TextView, since every row here is a
            // plain TextView.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            // The padding is in raw pixels, not dp, so it looks smaller on dense screens.
            row.setPadding(24, 24, 24, 24);
            FamilyAuditDialogBean bean = items.get(position);
            row.setText(bean.getName());
            // Dot status 3 draws the row red (#FF4B4B); every other status, including the starting
            // 2, draws it dark grey (#333333).
            row.setTextColor(bean.getDotStatus() == 3 ? Color.parseColor("#FF4B4B") : Color.parseColor("#333333"));
            return row;
        }
    }
}
