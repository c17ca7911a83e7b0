/*
 * Shows each anchor's head image and nickname next to a blacklist button, and sends the add
 * request from addToBlacklist. addedUids records the uids the server accepted. onBindViewHolder
 * reads it, so a rebound or recycled row keeps showing 已加入 for those users. Each button gets a
 * BlacklistAddClickListener built with this adapter, the button and the bound position.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cz.msebera.android.httpclient.Header;

/** Users found to put on the blacklist: each row has an add button that turns to "已加入". */
public class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.Holder> {
    static final String URL_ADD_BLACK = "https://api.liveapp.example/user/black/addBlack";

    final Context context;
    final List<AnchorInfo> anchors;
    /**
     * Holds uids as strings, built with String.valueOf both when added and when checked in
     * onBindViewHolder, so the two compare equal. It lasts only as long as this adapter.
     */
    final Set<String> addedUids = new HashSet<>();

    public BlacklistAdapter(Context context, List<AnchorInfo> anchors) {
        this.context = context;
        this.anchors = anchors;
    }

    /** Asks the server to blacklist the row's user; on success the button reads "已加入". */
    void addToBlacklist(int position, final TextView button) {
        NSRequestParams params = new NSRequestParams();
        // The requester's uid and token come from AppGlobals.currentUser, so a logged-in user is
        // needed. touid is the anchor at the given position.
        params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        params.put("token", AppGlobals.currentUser.getToken());
        params.put("touid", anchors.get(position).getUid());
        // The uid is captured before the call, so the success callback records the user that was
        // asked about.
        final String addedUid = String.valueOf(anchors.get(position).getUid());
        HttpClient2.getInstance().post(URL_ADD_BLACK, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject obj = new JSONObject(responseString);
                    // Only code 200 counts as added. Any other code shows the server's message, or
                    // 加入失败 when there is none.
                    if (obj.optInt("code") == 200) {
                        addedUids.add(addedUid);
                        button.setText("已加入");
                    } else {
                        ToastUtil2.showWithContext(context, obj.optString("message", "加入失败"));
                    }
                } catch (Exception e) {
                    // A body that is not JSON is only logged: the button keeps its text and no
                    // toast appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Every failure, whatever its status code, shows the same timeout toast.
                ToastUtil2.showWithContext(context, "连接超时");
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_blacklist_add, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AnchorInfo anchor = anchors.get(position);
        ImageLoader.loadHeadImage(context, anchor.getHeadimage(), holder.head);
        holder.name.setText(anchor.getNickname());
        // The label is restored from addedUids rather than from the view's last text, since
        // holders are reused across users.
        holder.add.setText(addedUids.contains(String.valueOf(anchor.getUid())) ? "已加入" : "加入黑名单");
        holder.add.setOnClickListener(new BlacklistAddClickListener(this, holder.add, position));
    }

    @Override
    public int getItemCount() {
        return anchors == null ? 0 : anchors.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView add;

        Holder(View view) {
            super(view);
            head = view.findViewById(R.id.iv_black_head);
            name = view.findViewById(R.id.tv_black_name);
            add = view.findViewById(R.id.tv_black_add);
        }
    }
}
