/*
 * Handles the hot-word list response. A body with code 200 refills the adapter, shows the view and
 * passes the bean on. Any other body hides the view, and a request failure only shows a toast.
 */
package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.bean.HotWordListBean
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil2

/**
 * 热词接口回调
 */
class HotWordListCallback internal constructor(private val hotWordView: HotWordRoomView) : ResponseCallback<HotWordListBean>() {

    override fun onSuccess(statusCode: Int, message: String?, extra: String?, bean: HotWordListBean?) {
        if (bean != null && bean.code == 200) {//热词数据加载完成后展示与隐藏视图
            LogUtil.log("HotWord", "热词 --> 接口数据")
            // Clearing before addAll leaves only this response's words, with none left over from
            // an earlier load.
            HotWordRoomView.getAdapter(hotWordView).dataList.clear()
            HotWordRoomView.getAdapter(hotWordView).dataList.addAll(bean.data)
            HotWordRoomView.getAdapter(hotWordView).notifyDataSetChanged()
            hotWordView.setViewShowState(true)
            HotWordRoomView.updateHotWordData(bean = bean)
        } else {
            hotWordView.setViewShowState(false)
        }
    }

    /**
     * The view's show state stays as it was on failure.
     */
    override fun onFailure(statusCode: Int, errorMsg: String) {
        ToastUtil2.show(errorMsg)
    }
}
