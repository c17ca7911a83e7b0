/*
 * The whole view is built in code as a two-column RecyclerView, with no layout file. The anchor
 * list comes from the arguments, trying "table01" first and then "table". A tap on an anchor opens
 * its live room through RoomNavigator, unless it follows another tap too fast or the fragment has
 * lost its activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.adapter.AnchorGridAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import java.util.ArrayList;

/**
 * One home channel opened from the hot page (in SubPageActivity, arguments in extra "bundle"): the
 * channel's anchors ("table01"), or the hot anchors ("table") when the channel has none, in a grid.
 */
public class HomeChannelListFragment extends Fragment {

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        ArrayList<AnchorInfo> anchors = null;
        Bundle args = getArguments();
        if (args != null) {
            // The unchecked cast depends on the caller having stored an ArrayList of AnchorInfo
            // under this key. When there are no arguments, or neither key is present, anchors
            // stays null and the adapter receives null.
            anchors = (ArrayList<AnchorInfo>) args.getSerializable("table01");
            if (anchors == null) {
                anchors = (ArrayList<AnchorInfo>) args.getSerializable("table");
            }
        }
        list.setAdapter(new AnchorGridAdapter(getActivity(), anchors, new AnchorGridAdapter.OnAnchorClickListener() {
            @Override
            public void onAnchorClick(AnchorInfo anchor) {
                if (ClickUtil.isFastClick() || getActivity() == null) {
                    return;
                }
                RoomNavigator.openLiveRoom(getActivity(), anchor);
            }
        }));
        return list;
    }
}
