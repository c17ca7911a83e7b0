/*
 * Handles the recommended-video list for HomeHotFragment. It hides the loading state and then
 * opens VideoShowActivity with the list.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.activity.VideoShowActivity
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean
import com.ixvavel.sixninexiu.common.util.callback.ApiCallbacks
import java.io.Serializable

internal class VideoRecommendCallback(private val fragment: HomeHotFragment) : ApiCallbacks.ShowListCallback {

    override fun onResult(result: MicroVideoRecommendBean?, status: Int) {
        fragment.showLoading(false)
        // The list is opened only when status is 1 and both the result and its data are non-null.
        // Otherwise the loading state is just hidden.
        if (result != null && result.getData() != null && status == 1) {
            VideoShowActivity.start(fragment.activity, 0?.toString(), 4, true, result.data as Serializable)
        }
    }
}
