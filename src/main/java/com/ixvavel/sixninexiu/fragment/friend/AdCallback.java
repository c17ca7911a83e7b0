/*
 * Handles the reply to the ad request that starts each load of the friend list. On success it
 * parses ads into fragment.ads. When there are any, it puts a type-3 ad placeholder at the head of
 * fragment.anchors and hands the ads to the adapter. With no ads it sends message 200 to the
 * fragment's handler. Success or failure, it then calls loadFriends, so the friend list is fetched
 * only after the ad reply arrives.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.AnchorParser;
import com.ixvavel.sixninexiu.common.ListUtils;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.util.LogUtil;

import java.util.List;

class AdCallback extends JsonResponseCallback<BaseResultInfo> {
    final FriendListFragment fragment;

    AdCallback(FriendListFragment friendListFragment) {
        this.fragment = friendListFragment;
    }

    @Override
    public void onFailure(int i, String str) {
        LogUtil.log("MakeFriendsFragment", "statusCode = " + i + ";errorMsg = " + str);
        // A failed ad request still goes on to load the friends, just without ads.
        this.fragment.loadFriends();
    }

    @Override
    public void onSuccess(int i, String str, BaseResultInfo baseResultInfo) {
        LogUtil.log("MakeFriendsFragment", "rawJsonResponse = " + str);
        if (baseResultInfo != null && baseResultInfo.getCode() == 200 && !TextUtils.isEmpty(str)) {
            this.fragment.ads = AnchorParser.parseAdvertises(str);
            if (!ListUtils.isEmpty((List) this.fragment.ads)) {
                LogUtil.log("MakeFriendsFragment", "adList1 = " + this.fragment.ads.size());
                if (this.fragment.adapter != null) {
                    if (!(this.fragment.ads == null || this.fragment.ads.size() <= 0 || this.fragment.anchors == null)) {
                        AnchorInfo anchorInfo = new AnchorInfo();
                        anchorInfo.setType(3);
                        // The contains check keeps repeated refreshes from stacking placeholders
                        // at index 0.
                        if (!this.fragment.anchors.contains(anchorInfo)) {
                            this.fragment.anchors.add(0, anchorInfo);
                        }
                    }
                    this.fragment.adapter.setAdList(this.fragment.ads);
                }
            } else {
                // With no ads, message 200 lets the handler strip any old type-3 placeholder from
                // anchors.
                this.fragment.handler.sendEmptyMessage(200);
            }
        }
        this.fragment.loadFriends();
    }
}
