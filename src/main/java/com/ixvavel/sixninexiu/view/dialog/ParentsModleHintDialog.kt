/*
 * Shows a centered hint dialog from its own layout, sized to three quarters of the screen width,
 * whose only button dismisses it.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.ixvavel.sixninexiu.R

// The theme argument is not used; AlertDialogStyle is always applied.
class ParentsModleHintDialog(context: Context, themeResId: Int) : Dialog(context, R.style.AlertDialogStyle) {

    constructor(context: Context) : this(context, 0)

    /**
     * Read in pixels from the default display on each access.
     */
    val width: Int
        get() {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            return display.width
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_parentsmodlehintdialog, null)
        setContentView(view)
        // The listener is attached after setContentView so that findViewById can reach the
        // inflated button.
        findViewById<TextView>(R.id.dialog_tv_parents_know).setOnClickListener{dismiss()}

        setContentView(view)

        window?.apply {
            setGravity(Gravity.CENTER)
            // Integer math divides before multiplying: a width of 1080 gives 1080 / 8 * 6 = 810.
            setLayout(width / 8 * 6, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
