/*
 * Fills the detail fragment's content text with a dynamic's text after passing it through
 * smileyParser, then sets up the fold toggle. It runs as a Runnable and reads lineCount right
 * after setText, so the count depends on the TextView's current layout. dynamic.lines caches the
 * first count it measures. isUnfold chooses between a 5-line and a 50-line cap.
 */
package com.ixvavel.sixninexiu.fragment

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.block.MonitorTextView
import com.ixvavel.sixninexiu.view.ViewUtils

internal class DynamicContentRunnable(
    private val fragment: DynamicDetailFragment,
    private val dynamic: Dynamic
) : Runnable {

    override fun run() {
        val content = fragment.requireView().findViewById<MonitorTextView>(R.id.tvContent)
        // The cap starts at 50 so that the first measurement counts up to 50 lines rather than the
        // folded 5.
        content.maxLines = 50
        if (!TextUtils.isEmpty(dynamic.content)) {
            ViewUtils.setVisible(fragment.requireView().findViewById<MonitorTextView>(R.id.tvContent), true)
            val spannableContent = SpannableStringBuilder(dynamic.content)
            fragment.requireView().findViewById<MonitorTextView>(R.id.tvContent).setText(fragment.smileyParser.parse(spannableContent))
            // A zero count is treated as not yet measured. Once set, the cached count is kept on
            // later runs, even when the view reports fewer lines.
            if (dynamic.lines == 0) {
                dynamic.lines = fragment.requireView().findViewById<MonitorTextView>(R.id.tvContent).lineCount
            }
            val lineCount = fragment.requireView().findViewById<MonitorTextView>(R.id.tvContent).lineCount
            // The toggle is hidden only when both the live count and the cached count are 5 or
            // less. For example, a cached 8 with a live 5 (already folded) still shows it.
            if (lineCount <= 5 && dynamic.lines <= 5) {
                ViewUtils.setVisible(fragment.requireView().findViewById<TextView>(R.id.tvMore), false)
            } else {
                ViewUtils.setVisible(fragment.requireView().findViewById<TextView>(R.id.tvMore), true)
                // Unfolded text shows up to 50 lines with the label 收起 (collapse). Folded text is
                // capped at 5 lines with the label 展开 (expand).
                if (dynamic.isUnfold) {
                    fragment.requireView().findViewById<MonitorTextView>(R.id.tvContent).maxLines = 50
                    fragment.requireView().findViewById<TextView>(R.id.tvMore).text = "收起"
                } else {
                    fragment.requireView().findViewById<MonitorTextView>(R.id.tvContent).maxLines = 5
                    fragment.requireView().findViewById<TextView>(R.id.tvMore).text = "展开"
                }
            }
        } else {
            // Null or empty content hides the text view and leaves tvMore as it was.
            ViewUtils.setVisible(fragment.requireView().findViewById<MonitorTextView>(R.id.tvContent), false)
        }
    }
}
