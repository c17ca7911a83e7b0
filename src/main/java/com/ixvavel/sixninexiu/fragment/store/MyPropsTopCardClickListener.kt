/*
 * Opens a MyPropsSelectTimeDialog for the top-card dialog's props. When a value is chosen, it
 * refreshes that dialog's time list, stores the value as its date, and shows it in tv_props_day in
 * the regular text color.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

internal class MyPropsTopCardClickListener(private val dialog: MyPropsTopCardDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        MyPropsSelectTimeDialog.newInstance(dialog.mContext, props = dialog.props).apply {
            show()
            setOnSelectResult {
                dialog.getTimeList(it)
                dialog.date = it
                dialog.findViewById<RoundTextView>(R.id.tv_props_day).text = dialog.date
                dialog.findViewById<RoundTextView>(R.id.tv_props_day).setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_333333))
            }
        }
    }

}
