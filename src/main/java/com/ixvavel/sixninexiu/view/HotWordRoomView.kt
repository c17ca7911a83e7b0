package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.bean.HotWord
import com.ixvavel.sixninexiu.bean.HotWordListBean
import com.ixvavel.sixninexiu.common.util.BaseAnchorView

/**
 * The room's hot-word strip over the chat: a row of chat words; tapping one opens the chat input
 * with it. The words (HotWordListCallback's answer) are kept for the run in the companion.
 */
class HotWordRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val adapter = HotWordAdapter()
    private val list = RecyclerView(context)
    private var anchorView: BaseAnchorView? = null
    private var type = 0
    private var stopped = false

    init {
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Binds the strip to a room (type 1: the viewer's room) and shows the words known so far. */
    fun bind(type: Int, anchorView: BaseAnchorView?) {
        this.type = type
        this.anchorView = anchorView
        stopped = false
        val words = hotWords?.data
        adapter.dataList.clear()
        if (words != null) adapter.dataList.addAll(words)
        adapter.notifyDataSetChanged()
        setViewShowState(adapter.dataList.isNotEmpty())
    }

    fun setStop(stop: Boolean) {
        stopped = stop
    }

    fun setViewShowState(show: Boolean) {
        visibility = if (show && !stopped) View.VISIBLE else View.GONE
    }

    /** Moves the strip up over the open input (isShow) or back down. */
    fun refreshPosition(isShow: Boolean) {
        translationY = if (isShow) -height.toFloat() else 0f
    }

    private fun onWordClick(word: HotWord) {
        anchorView?.showInputDialog(word.chatWord ?: "")
    }

    inner class HotWordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val dataList: MutableList<HotWord> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.setPadding(16, 8, 16, 8)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val word = dataList[position]
            (holder.itemView as TextView).text = word.chatWord
            holder.itemView.setOnClickListener { onWordClick(word) }
        }

        override fun getItemCount(): Int = dataList.size
    }

    companion object {
        private var hotWords: HotWordListBean? = null

        @JvmStatic
        fun getHotWords(): HotWordListBean? = hotWords

        @JvmStatic
        fun updateHotWordData(bean: HotWordListBean?) {
            hotWords = bean
        }

        @JvmStatic
        fun getAdapter(view: HotWordRoomView): HotWordAdapter = view.adapter
    }
}
