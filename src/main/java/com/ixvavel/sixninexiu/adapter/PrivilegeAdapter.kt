/*
 * Shows privileges as a grid of cells, each with an icon, a title and a "lv.N解锁" badge. userLevel,
 * set from outside, decides which badges are hidden: a privilege whose unlockLevel is at or below
 * it counts as unlocked. Assuming four cells per row, isBottomRow gives the last row 100dp of
 * bottom padding.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RealLovePrivilegeInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class PrivilegeAdapter(val context: Context, var privilegeList: ArrayList<RealLovePrivilegeInfo.DataBean.ListBean>) :
    RecyclerView.Adapter<PrivilegeAdapter.PrivilegeViewHolder>() {

    /**
     * Starts at 0, so before setUserLevel is called only privileges with unlockLevel 0 or less
     * hide their badge.
     */
    private var userLevel: Int = 0

    override fun getItemCount(): Int {
        return privilegeList.size
    }

    fun getUserLevel(): Int {
        return userLevel
    }

    /**
     * Does not notify the adapter, so rows already shown keep their badges until they are rebound.
     */
    fun setUserLevel(userLevel: Int) {
        this.userLevel = userLevel
    }

    // Items are laid out four per row; the last row gets extra bottom padding.
    private fun isBottomRow(position: Int): Boolean {
        // Example: 8 items fill two rows, so the last row index is 8/4 - 1 = 1 and positions 4 to
        // 7 are bottom cells. With 10 items the partial last row is 10/4 = 2, so positions 8 and 9
        // are bottom cells.
        var isBottom = false
        if (privilegeList.size % 4 == 0) {
            if (position / 4 >= privilegeList.size / 4 - 1) {
                isBottom = true
            }
        } else {
            if (position / 4 >= privilegeList.size / 4) {
                isBottom = true
            }
        }
        return isBottom
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_reallove_privilege, parent, false)
        return PrivilegeViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        holder.rootView.findViewById<RoundTextView>(R.id.tv_reallove_privilege_level).text =
            "lv." + privilegeList[position].unlockLevel + "解锁"
        holder.rootView.findViewById<TextView>(R.id.tv_reallove_privilege_name).text =
            privilegeList[position].title
        ImageLoader.displayImage(context, privilegeList[position].icon, holder.rootView.findViewById<ImageView>(R.id.iv_reallove_privilege))
        // Padding is set in both branches because cells are recycled between rows.
        if (isBottomRow(position)) {
            holder.rootView.findViewById<ConstraintLayout>(R.id.cl_reallove_privilege).setPadding(0, 0, 0, SizeUtils.dp2px(100.0f))
        } else {
            holder.rootView.findViewById<ConstraintLayout>(R.id.cl_reallove_privilege).setPadding(0, 0, 0, 0)
        }
        // The badge is hidden once userLevel reaches unlockLevel: with unlockLevel 3, userLevel 3
        // or 5 hides it and userLevel 2 shows it.
        if (privilegeList[position].unlockLevel <= userLevel) {
            holder.rootView.findViewById<RoundTextView>(R.id.tv_reallove_privilege_level).visibility = View.GONE
        } else {
            holder.rootView.findViewById<RoundTextView>(R.id.tv_reallove_privilege_level).visibility = View.VISIBLE
        }
    }

    class PrivilegeViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

}
