/*
 * Touch callback for a PersonalInfoEditFragment's item list: a tap chooses between adding and
 * editing, and a long press starts a drag.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.view.recycler.RecyclerItemClickListener;

class ItemTouchCallback extends RecyclerItemClickListener {
    final PersonalInfoEditFragment owner;

    ItemTouchCallback(PersonalInfoEditFragment personalInfoEditFragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.owner = personalInfoEditFragment;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
        this.owner.selectedPosition = viewHolder.getAdapterPosition();
        // A null pathList or an empty path at the tapped index means the slot is for adding; any
        // stored path means it is edited instead.
        if (this.owner.pathList == null || TextUtils.isEmpty((CharSequence) this.owner.pathList.get(this.owner.selectedPosition))) {
            this.owner.isAddItem = true;
            this.owner.addItem();
            return;
        }
        this.owner.isAddItem = false;
        this.owner.editItem(viewHolder.getAdapterPosition());
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
        // Rows at layout position 0 and at getLastPosition never start a drag; every other row
        // does.
        if (!(viewHolder.getLayoutPosition() == 0 || viewHolder.getLayoutPosition() == this.owner.getLastPosition())) {
            this.owner.itemTouchHelper.startDrag(viewHolder);
        }
    }
}
