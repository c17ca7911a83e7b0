/*
 * Caches the row's attention label, its nested anchor RecyclerView and its dynamic label once, so
 * binding code reads these views without repeated lookups.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R

class AttentionAnchorHolder(view: View) : RecyclerView.ViewHolder(view) {
    val attentionView: TextView = view.findViewById(R.id.tvAttentionAnchor)
    val anchorRecycler: RecyclerView = view.findViewById(R.id.anchorRecy)
    val attentionDynamicView: TextView = view.findViewById(R.id.tvAttentionAnchorDynamic)
}
