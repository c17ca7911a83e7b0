/*
 * Applies load results to the fragment's views on the handler's looper. Message 201 clears the
 * anchors and ads, pushes the empty lists to the adapter, shows the error state and ends any
 * refresh. Message 200 shows the grid when anchors has items and the empty state when it has none.
 * Other codes are ignored.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.ListUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class FriendMessageHandler extends Handler {
    final FriendListFragment fragment;

    FriendMessageHandler(FriendListFragment friendListFragment) {
        this.fragment = friendListFragment;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 200) {
            if (i == 201) {
                this.fragment.anchors.clear();
                // Both lists are emptied and given to the adapter so no stale anchor or ad rows
                // remain behind the error view.
                this.fragment.ads.clear();
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.setAdList(this.fragment.ads);
                    this.fragment.adapter.setData(this.fragment.anchors);
                }
                LogUtil.log("MakeFriendsFragment", "adList3 = " + this.fragment.ads.size());
                this.fragment.showState(3);
                if (this.fragment.refreshing) {
                    FriendListFragment friendListFragment = this.fragment;
                    friendListFragment.refreshing = false;
                    friendListFragment.refreshLayout.closeHeaderOrFooter();
                }
                if (this.fragment.manualRefresh) {
                    this.fragment.manualRefresh = false;
                }
            }
        } else {
            if (!ListUtils.isEmpty((List) this.fragment.anchors)) {
                this.fragment.showState(1);
                // With ads present, they are handed to the adapter again along with the data set
                // below.
                if (!ListUtils.isEmpty((List) this.fragment.ads)) {
                    if (this.fragment.adapter != null) {
                        this.fragment.adapter.setAdList(this.fragment.ads);
                    }
                    LogUtil.log("MakeFriendsFragment", "adList2 = " + this.fragment.ads.size());
                } else {
                    FriendListFragment current = this.fragment;
                    ArrayList<AnchorInfo> arrayList = current.anchors;
                    // Without ads, any type-3 placeholder is removed so the grid has no ad row.
                    ListUtils.removeType(arrayList, 3);
                    current.anchors = arrayList;
                }
                if (this.fragment.adapter != null) {
                    this.fragment.adapter.setData(this.fragment.anchors);
                }
            } else {
                // An empty anchors list after a success shows the empty state, not the error
                // state.
                this.fragment.showState(2);
            }
            LogUtil.log("MakeFriendsFragment", "requestHandlemList = " + this.fragment.anchors.size());
        }
    }
}
