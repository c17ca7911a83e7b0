/*
 * On a result code of 200, marks the listener's anchor as followed and sets the follow button's
 * visibility from that flag. Any other code changes nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks;

class FollowSuccessCallback implements ApiCallbacks.DataCallback
{
    final FanFollowClickListener host;

    FollowSuccessCallback(FanFollowClickListener followstateholder)
    {
        this.host = followstateholder;
    }

    public void getData(int res)
    {
        if(res == 200)
        {
            host.anchor.setIsfollow(true);
            // 4 is View.INVISIBLE and 0 is View.VISIBLE, so an anchor that reads as followed hides
            // the button.
            host.holder.tvAttention.setVisibility(host.anchor.isIsfollow() ? 4 : 0);
        }
    }
}
