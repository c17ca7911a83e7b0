/*
 * Routes taps on the child views of a followed-anchor grid cell to its AttentionFragment. The
 * follow button toggles following for that position, and any other child opens the anchor's room.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

/** In the followed-anchor grid: the follow button follows / unfollows, the poster enters the room. */
class AttentionItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final AttentionFragment fragment;

    AttentionItemChildClickListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_attention_follow) {
            fragment.toggleFollow(position);
        } else if (position < fragment.anchorList.size()) {
            AnchorInfo anchor = fragment.anchorList.get(position);
            RoomNavigator.enterRoom(fragment.getActivity(), anchor.getRid());
        }
    }
}
