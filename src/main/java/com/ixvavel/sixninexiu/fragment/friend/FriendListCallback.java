/*
 * Handles the reply to the friend list request sent by loadFriends. It rebuilds fragment.anchors
 * from the parsed reply and keeps an ad placeholder first when the adapter already holds ads. It
 * then signals the fragment's handler with 200 when the list has items and 201 otherwise, and the
 * handler does the view updates. On every path it clears the refreshing and manualRefresh flags,
 * closing the pull-to-refresh header when one was open.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil;

import java.util.ArrayList;

class FriendListCallback extends JsonResponseCallback<BaseResultInfo> {
    final FriendListFragment fragment;

    FriendListCallback(FriendListFragment friendListFragment) {
        this.fragment = friendListFragment;
    }

    @Override
    public void onFailure(int i, String str) {
        FriendListFragment friendListFragment = this.fragment;
        // Ends a pull-to-refresh so the header does not stay open after a failed request.
        if (friendListFragment.refreshing) {
            friendListFragment.refreshing = false;
            friendListFragment.refreshLayout.closeHeaderOrFooter();
        }
        FriendListFragment current = this.fragment;
        if (current.manualRefresh) {
            current.manualRefresh = false;
        }
        ToastUtil2.show("请求失败！请重试");
        this.fragment.handler.sendEmptyMessage(201);
    }

    @Override
    public void onSuccess(int i, String str, BaseResultInfo baseResultInfo) {
        LogUtil.log("MakeFriendsFragment", "rawJsonResponse = " + str);
        if (baseResultInfo != null) {
            if (baseResultInfo.getCode() == 200) {
                if (!TextUtils.isEmpty(str)) {
                    ArrayList<AnchorInfo> parseAnchors = this.fragment.parseAnchors(str);
                    if (parseAnchors != null && parseAnchors.size() > 0) {
                        // An empty parse leaves the previous items in place, so the list still
                        // counts as non-empty below and the old content stays on screen.
                        this.fragment.anchors.clear();
                    }
                    // Uses the ads the adapter already holds from AdCallback, since clearing
                    // anchors above also removed any placeholder it added.
                    if (this.fragment.adapter.getAdList() != null && this.fragment.adapter.getAdList().size() > 0) {
                        AnchorInfo anchorInfo = new AnchorInfo();
                        anchorInfo.setType(3);
                        if (!this.fragment.anchors.contains(anchorInfo)) {
                            this.fragment.anchors.add(0, anchorInfo);
                        }
                    }
                    this.fragment.anchors.addAll(parseAnchors);
                    LogUtil.log("MakeFriendsFragment", "mList = " + this.fragment.anchors.size());
                    if (this.fragment.anchors == null || this.fragment.anchors.size() <= 0) {
                        this.fragment.handler.sendEmptyMessage(201);
                    } else {
                        this.fragment.handler.sendEmptyMessage(200);
                    }
                } else {
                    this.fragment.handler.sendEmptyMessage(201);
                }
            } else {
                this.fragment.handler.sendEmptyMessage(201);
            }
            // A non-empty server message is shown and also sends 201, which the handler processes
            // after any 200 queued above, so the screen ends in the error state.
            if (!TextUtils.isEmpty(baseResultInfo.getMessage())) {
                ToastUtil2.show(baseResultInfo.getMessage());
                this.fragment.handler.sendEmptyMessage(201);
            }
        }
        FriendListFragment friendListFragment = this.fragment;
        if (friendListFragment.refreshing) {
            friendListFragment.refreshing = false;
            friendListFragment.refreshLayout.closeHeaderOrFooter();
        }
        FriendListFragment current = this.fragment;
        if (current.manualRefresh) {
            current.manualRefresh = false;
        }
    }
}
