package com.ixvavel.sixninexiu.bean

/**
 * 购买守护信息
 */
data class GuardBuyInfoDataBean(val data: ArrayList<GuardList>?):BaseResultInfo()
