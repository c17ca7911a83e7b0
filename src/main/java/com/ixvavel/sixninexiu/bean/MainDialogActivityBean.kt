/*
 * Pairs one required MainDialogActivity under data with BaseResultInfo's inherited members.
 */
package com.ixvavel.sixninexiu.bean

data class MainDialogActivityBean(val data: MainDialogActivity): BaseResultInfo()
