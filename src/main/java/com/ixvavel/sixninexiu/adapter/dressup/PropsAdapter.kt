/*
 * Shows the user's Props in a RecyclerView, setting picture, title, count and expiry text from
 * each item. One optional click callback is stored through setOnItemClickListener and read when a
 * row is tapped, so it can be set after binding. The list is held by reference, and getItemCount
 * reads its current size.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.common.util.ImageLoader

/** Grid of the user's props: picture, name, count and expiry; a tap reports the item. */
class PropsAdapter(private val context: Context, private val list: MutableList<Props>) :
    RecyclerView.Adapter<PropsAdapter.Holder>() {

    /**
     * Null until a listener is set, and taps are ignored while it is null.
     */
    private var onItemClick: ((Props, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (props: Props, position: Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_my_props, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val props = list[position]
        ImageLoader.load(context, props.pic, holder.pic, 0)
        holder.name.text = props.title
        holder.num.text = props.num
        holder.expire.text = props.expire
        // The Props passed is the bean captured at bind time, but the position is read at tap
        // time. It is RecyclerView.NO_POSITION (-1) if the row is being removed when it is tapped.
        holder.itemView.setOnClickListener { onItemClick?.invoke(props, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val pic: ImageView = view.findViewById(R.id.iv_props_pic)
        val name: TextView = view.findViewById(R.id.tv_props_name)
        val num: TextView = view.findViewById(R.id.tv_props_num)
        val expire: TextView = view.findViewById(R.id.tv_props_expire)
    }
}
