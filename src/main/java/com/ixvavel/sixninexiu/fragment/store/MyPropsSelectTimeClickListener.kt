/*
 * Confirm handler for MyPropsSelectTimeDialog: when timeList is null it reports the picked date,
 * otherwise the selected period's time, and then it always dismisses the dialog.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View

internal class MyPropsSelectTimeClickListener(private val dialog: MyPropsSelectTimeDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (dialog.timeList == null) {
            if (dialog.date != null) dialog.onSelectResult?.invoke(dialog.date!!)
        } else {
            dialog.timePeriod?.let { dialog.onSelectResult?.invoke(it.time) }
        }
        dialog.dismiss()
    }
}
