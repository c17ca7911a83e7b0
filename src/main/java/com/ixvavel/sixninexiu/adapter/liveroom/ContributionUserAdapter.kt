/*
 * Lays out the top contributors' avatars in a RecyclerView, one ContributionTopUser per row. Each
 * bind loads the user's head image and sets a click handler that passes that user to the callback
 * stored by setOnUserClickListener. The callback is read at tap time, so it can be set after the
 * list is shown.
 */
package com.ixvavel.sixninexiu.adapter.liveroom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ContributionTopUser
import com.ixvavel.sixninexiu.common.util.ImageLoader

/** The room's top contributors in a row: each avatar, a tap hands the user to the click listener. */
class ContributionUserAdapter(private val context: Context, private val users: List<ContributionTopUser>) :
        RecyclerView.Adapter<ContributionUserAdapter.Holder>() {

    /**
     * Null until set, and taps do nothing while it is null.
     */
    private var onUserClick: ((ContributionTopUser) -> Unit)? = null

    fun setOnUserClickListener(listener: (ContributionTopUser) -> Unit) {
        onUserClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_contribution_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        ImageLoader.displayImage(context, user.head, holder.avatar)
        // Captures the user bound at this position. A rebind replaces the handler, so a recycled
        // row reports the user it currently shows.
        holder.itemView.setOnClickListener { onUserClick?.invoke(user) }
    }

    override fun getItemCount() = users.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_contribution_user_head)
    }
}
