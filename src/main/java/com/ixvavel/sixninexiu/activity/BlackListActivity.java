package com.ixvavel.sixninexiu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the signed-in user has blacklisted; tapping one offers to take them off the list.
 */
public class BlackListActivity extends BaseActivity {
    // Not named elsewhere in the code: plausible paths on the app's API host.
    static final String URL_BLACK_LIST = "https://api.liveapp.example/ucenter/blacklist/getList";
    static final String URL_BLACK_REMOVE = "https://api.liveapp.example/ucenter/blacklist/remove";

    private final List<String> uids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvEmpty;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_black_list);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("黑名单");
        tvEmpty = findViewById(R.id.tv_black_empty);
        ListView listView = findViewById(R.id.lv_black_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> confirmRemove(position));
    }

    @Override
    protected void initDatas() {
        AccountApi.post(URL_BLACK_LIST, AccountApi.userParams(), (code, message, data) -> {
            if (isFinishing()) {
                return;
            }
            if (code != 200) {
                tvEmpty.setText(TextUtils.isEmpty(message) ? "加载失败" : message);
                return;
            }
            JSONArray list = data == null ? null : data.optJSONArray("list");
            uids.clear();
            names.clear();
            for (int i = 0; list != null && i < list.length(); i++) {
                uids.add(list.optJSONObject(i).optString("uid"));
                names.add(list.optJSONObject(i).optString("nickname") + "（" + list.optJSONObject(i).optString("uid") + "）");
            }
            showList();
        });
    }

    private void showList() {
        adapter.notifyDataSetChanged();
        tvEmpty.setText("暂无黑名单用户");
        tvEmpty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmRemove(int position) {
        RoomNavigator.showConfirmDialog(this, "将" + names.get(position) + "移出黑名单?", 0, new RoomNavigator.DialogCallback() {
            @Override
            public void confirm(String content) {
                remove(position);
            }

            @Override
            public void cancle() {
            }
        });
    }

    private void remove(int position) {
        String uid = uids.get(position);
        NSRequestParams params = AccountApi.userParams();
        params.put("tuid", uid);
        AccountApi.post(URL_BLACK_REMOVE, params, (code, message, data) -> {
            if (isFinishing()) {
                return;
            }
            if (code != 200) {
                ToastUtil2.show(this, TextUtils.isEmpty(message) ? "操作失败" : message);
                return;
            }
            int index = uids.indexOf(uid);
            if (index >= 0) {
                uids.remove(index);
                names.remove(index);
            }
            ToastUtil2.show(this, "移出黑名单成功！");
            showList();
        });
    }

    @Override
    protected String getActStatisticsTag() {
        return BlackListActivity.class.getSimpleName();
    }
}
