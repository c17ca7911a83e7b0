/*
 * Has the same behaviour as FollowSuccessCallback. Only a 200 result marks the anchor as followed
 * and updates the button, and other codes are ignored.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class FollowSuccessCallbackTwo implements ApiCallbacks.DataCallback
{
    final FanFollowClickListener host;

    FollowSuccessCallbackTwo(FanFollowClickListener followstateholder)
    {
        this.host = followstateholder;
    }

    public void getData(int res)
    {
        if(res == 200)
        {
            host.anchor.setIsfollow(true);
            // View.INVISIBLE (4) when the anchor reads as followed, otherwise View.VISIBLE (0).
            host.holder.tvAttention.setVisibility(host.anchor.isIsfollow() ? 4 : 0);
        }
    }
}
