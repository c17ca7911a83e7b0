package com.ixvavel.sixninexiu.bean

/**
 * mblive 的 S12 结果数据
 */
data class MBLiveS12ResultBean(val data:MBLiveS12ResultData? = null) {
}
