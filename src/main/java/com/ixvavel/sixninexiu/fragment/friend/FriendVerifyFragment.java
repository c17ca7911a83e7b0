/*
 * Sends a friend request, with an optional note, to the user whose id comes in the "targetUid"
 * argument. Tapping send posts the target id and the trimmed note along with
 * AnchorRequestManager's user parameters. A 200 code shows a confirmation and closes the activity.
 * Any other code shows the server's message if there is one. A network failure shows its error or
 * a default text.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

/**
 * Friend request to one user (argument "targetUid"): an optional note, then send. A 200 answer
 * closes the page.
 */
public class FriendVerifyFragment extends Fragment {

    private String targetUid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_verify, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once when the view is made; a missing argument leaves it null, and the send tap
        // then does nothing.
        targetUid = getArguments() == null ? null : getArguments().getString("targetUid");
        EditText noteView = view.findViewById(R.id.et_friend_verify_note);
        view.findViewById(R.id.friend_verify_back).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.tv_friend_verify_send).setOnClickListener(v -> {
            if (TextUtils.isEmpty(targetUid)) return;
            NSRequestParams params = AnchorRequestManager.userParams();
            params.put("dstuid", targetUid);
            // Trimmed so that a note made only of spaces is sent as an empty string.
            params.put("msg", noteView.getText().toString().trim());
            HttpClient.getInstance().request("https://api.app.example/tcmsg/tim/addFriendRequest", params, new ResponseCallback<BaseResultInfo>() {
                @Override
                public void onSuccess(int statusCode, String result, String message, BaseResultInfo bean) {
                    if (bean != null && bean.getCode() == 200) {
                        ToastUtil2.show("好友申请已发送");
                        // The answer can arrive after the page was closed, so the activity is
                        // checked before finishing it.
                        if (getActivity() != null) getActivity().finish();
                    } else if (!TextUtils.isEmpty(message)) {
                        ToastUtil2.show(message);
                    }
                }

                @Override
                public void onFailure(int statusCode, String msg) {
                    ToastUtil2.show(TextUtils.isEmpty(msg) ? "发送失败" : msg);
                }
            });
        });
    }
}
