/*
 * Download listener for PreloadTask that logs each success under the manager's log tag. A failure
 * produces no log and no retry here.
 */
package com.ixvavel.sixninexiu.common.util.svga

import com.ixvavel.sixninexiu.bean.SvgGiftDownBean
import com.ixvavel.sixninexiu.common.util.LogUtil
import com.ixvavel.sixninexiu.common.util.svga.download.DownloadListener

class SvgaDownloadCallback(
    private val task: PreloadTask,
    private val bean: SvgGiftDownBean.DataBean.SvgaListBean
) :DownloadListener{

    override fun onSuccess() {
        LogUtil.i(task.manager.logTag,"downloadSuccess")
    }

    override fun onFailure(errorMsg: String) {
    }
}
