/*
 * onCreate fills ll_props_options with one selectable row per option. A tap marks that row alone
 * as selected and stores its value on this dialog, in date for day rows or in timePeriod for
 * period rows.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.bean.TimePeriodResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picker for the top card. Without a time list it offers today and the next six days
 * (yyyy-MM-dd); with one it offers those periods. The confirm button is
 * MyPropsSelectTimeClickListener.
 */
class MyPropsSelectTimeDialog(val mContext: Context, val timeList: List<TimePeriodResult.TimePeriod>?, val props: Props) :
    Dialog(mContext) {

    /**
     * Set only in day mode (no time list); stays null until a day is tapped.
     */
    var date: String? = null
    /**
     * Set only in period mode; stays null until a period is tapped.
     */
    var timePeriod: TimePeriodResult.TimePeriod? = null
    /**
     * MyPropsTopCardDialog sets this to receive the chosen text.
     */
    internal var onSelectResult: ((String) -> Unit)? = null

    companion object {
        fun newInstance(context: Context, timeList: List<TimePeriodResult.TimePeriod>? = null, props: Props): MyPropsSelectTimeDialog =
            MyPropsSelectTimeDialog(context, timeList, props)
    }

    fun setOnSelectResult(listener: (String) -> Unit) {
        onSelectResult = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_my_props_select_time)
        val options = findViewById<LinearLayout>(R.id.ll_props_options)
        val rows = mutableListOf<TextView>()
        fun addRow(text: String, onPick: () -> Unit) {
            val row = TextView(mContext)
            row.text = text
            row.gravity = Gravity.CENTER
            row.setPadding(0, 24, 0, 24)
            row.setOnClickListener {
                // Clearing every row first keeps at most one row selected.
                rows.forEach { it.isSelected = false }
                row.isSelected = true
                onPick()
            }
            rows.add(row)
            options.addView(row)
        }
        // Only null picks day mode; an empty list gives period mode with no rows, which is what
        // MyPropsTopCardDialog passes when no periods are loaded.
        if (timeList == null) {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val day = Calendar.getInstance()
            repeat(7) {
                // The text is captured per row, so each row keeps its own day even though the
                // calendar moves on.
                val text = format.format(day.time)
                addRow(text) { date = text }
                // Adding to DAY_OF_MONTH rolls over month and year ends, so the seven rows are
                // seven consecutive days.
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
        } else {
            // A period with no time text shows as a blank row.
            timeList.forEach { period -> addRow(period.time ?: "") { timePeriod = period } }
        }
        findViewById<TextView>(R.id.tv_props_confirm).setOnClickListener(MyPropsSelectTimeClickListener(this))
    }
}
