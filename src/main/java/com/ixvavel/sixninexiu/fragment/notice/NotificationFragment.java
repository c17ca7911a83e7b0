/*
 * Lists received friend requests and lets the user accept them. The whole screen is built in code:
 * a bar with a back text and a title, an empty-state text, and the list filling the height that is
 * left. load fetches the requests, refills the list the adapter shares and toggles the empty text.
 * As the adapter's callback, this fragment accepts a request through agreeFriendRequest. On code
 * 200 it reloads the list and sends a broadcast; otherwise it shows the server message.
 */
package com.ixvavel.sixninexiu.fragment.notice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.adapter.message.AddFriendsAdapter;
import com.ixvavel.sixninexiu.bean.AddFriendsBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend requests received (getFriendRequestList), as AddFriendsAdapter lists them: accepting
 * one agrees to it on the server, then the list is read again and the message centre drops its
 * red point ("action_upload_friendread").
 */
public class NotificationFragment extends Fragment implements AddFriendsAdapter.AddFriendCallback {
    private static final String URL_REQUESTS = "https://api.example/tcmsg/tim/getFriendRequestList";
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private final ArrayList<AddFriendsBean> requests = new ArrayList<>();
    private AddFriendsAdapter adapter;
    private TextView emptyView;

    /**
     * The response is parsed into this shape: a status code plus the request list, which may be
     * null.
     */
    static class Result {
        int code;
        List<AddFriendsBean> data;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sizes are given in dp and multiplied by density; on a 3.0-density screen the 48 dp bar
        // is 144 pixels high.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(getContext());
        back.setText("返回");
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        back.setOnClickListener(v -> requireActivity().finish());
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (48 * density)));
        TextView title = new TextView(getContext());
        title.setText("好友请求");
        title.setTextSize(17);
        bar.addView(title);
        root.addView(bar);
        emptyView = new TextView(getContext());
        emptyView.setText("暂无好友请求");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, (int) (80 * density), 0, 0);
        // The empty text is visible from the start and stays visible until a successful load finds
        // requests.
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AddFriendsAdapter(getContext(), requests);
        adapter.setListener(this);
        list.setAdapter(adapter);
        // A height of 0 with weight 1 makes the list take all the height left under the bar and
        // the empty text.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        load();
        return root;
    }

    private void load() {
        HttpClient.getInstance().request(URL_REQUESTS, new NSRequestParams(), new ResponseCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, Result result) {
                // An answer without code 200 leaves the shown list and the empty text as they
                // were.
                if (adapter == null || result == null || result.code != 200) {
                    return;
                }
                requests.clear();
                // A code-200 answer with null data empties the list, and the empty text then
                // shows.
                if (result.data != null) {
                    requests.addAll(result.data);
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    @Override
    public void onAddFriendClick(String userId) {
        AnchorRequestManager.getInstance().agreeFriendRequest(userId, (code, msg) -> {
            if (code == 200) {
                load();
                BroadcastManager.getInstance().sendBroadcast("action_upload_friendread", 1048581, null);
            } else if (msg != null && !msg.isEmpty()) {
                ToastUtil2.show(msg);
            }
        });
    }
}
