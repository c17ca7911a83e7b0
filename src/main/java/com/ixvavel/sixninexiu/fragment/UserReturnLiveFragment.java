/*
 * Shows the returning-user live rooms in a horizontal RecyclerView. Each item is as wide as the
 * list, and PagerSnapHelper makes a swipe settle on a whole item, so one room fills the view at
 * rest. initView builds the list and adapter, then initData fetches the rooms and refills items in
 * one step. The enter button's FirstVisibleItemClickListener is given this fragment and the layout
 * manager, and the static getItems exposes items to other classes in the package. A failed request
 * leaves the list as it was.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserReturnLiveItem;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The live rooms offered to a returning user, one at a time (swiped sideways); the button enters
 * the room on screen.
 */
public class UserReturnLiveFragment extends BaseFragment {
    // (path not named in the code)
    static final String URL_LIVE_LIST = "http://www.liveapp.example/activity/activity_olduserRecallV3/getLiveList";

    /**
     * The adapter reads only this list; it is refilled in place, not replaced, so the adapter and
     * getItems keep seeing the same object.
     */
    private final List<UserReturnLiveItem> items = new ArrayList<>();
    /**
     * Assigned in initView; the callback in initData uses it, so initView must have run before the
     * answer arrives.
     */
    private RecyclerView.Adapter<LiveHolder> adapter;

    static List<UserReturnLiveItem> getItems(UserReturnLiveFragment fragment) {
        return fragment.items;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_user_return_live;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = mRootView.findViewById(R.id.user_return_live_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(list);
        adapter = new RecyclerView.Adapter<LiveHolder>() {
            @NonNull
            @Override
            public LiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_return_live, parent, false);
                // Sets each item to the list's own width, which together with the snap helper
                // gives one room per screen.
                view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                return new LiveHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull LiveHolder holder, int position) {
                UserReturnLiveItem item = items.get(position);
                // Falls back to the room id when there is no nickname; for example, a null
                // nickname with rid 123 shows "123".
                holder.name.setText(item.getNickname() != null ? item.getNickname() : String.valueOf(item.getRid()));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        // The click listener gets the horizontal layout manager, which knows which item is on
        // screen.
        mRootView.findViewById(R.id.user_return_live_enter).setOnClickListener(new FirstVisibleItemClickListener(this, layoutManager));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A GET with no parameters; the callback receives the body already parsed into LiveList.
        HttpClient.getInstance().get(URL_LIVE_LIST, null, new JsonResponseCallback<LiveList>() {
            @Override
            public void onSuccess(int statusCode, String responseString, LiveList bean) {
                // A null bean or missing data keeps the rooms already shown instead of clearing
                // them.
                if (bean != null && bean.data != null) {
                    items.clear();
                    items.addAll(bean.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }

    /**
     * Shape of the list answer: only its data array is read.
     */
    static class LiveList {
        List<UserReturnLiveItem> data;
    }

    /**
     * Keeps the name view found once per holder, so binding does not search the item view again.
     */
    static class LiveHolder extends RecyclerView.ViewHolder {
        final TextView name;

        LiveHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.user_return_live_name);
        }
    }
}
