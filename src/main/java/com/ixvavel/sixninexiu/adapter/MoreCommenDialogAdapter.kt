/*
 * Backs the RecyclerView of the live room's "more" dialog. Each entry shows its icon and name, and
 * a row tap passes the row's current adapter position to the onItemClick function the dialog
 * supplies.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.MoreDataBean

/**
 * The live room's "more" dialog row (MBLiveMoreCommenDialog): one icon with its name per entry;
 * a tap reports the entry's position.
 */
class MoreCommenDialogAdapter(
    private val data: List<MoreDataBean>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<MoreCommenDialogAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_more_common, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.icon.setImageResource(item.res)
        holder.name.text = item.name
        // The position is read when the tap happens, so it matches the row even after changes. If
        // the holder is being removed it can be RecyclerView.NO_POSITION (-1), and that value is
        // passed on as is.
        holder.itemView.setOnClickListener { onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = data.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_more_icon)
        val name: TextView = view.findViewById(R.id.tv_more_name)
    }
}
