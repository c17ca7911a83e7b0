/*
 * Keeps LiveRemindFragment's selection state in step with the item checkboxes: the checked
 * positions, the delete button's look, and the select-all label and flag.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveRemindAdapter;

class SelectionChangeListener implements LiveRemindAdapter.OnSelectChangeListener {
    final LiveRemindFragment fragment;

    SelectionChangeListener(LiveRemindFragment liveRemindFragment) {
        this.fragment = liveRemindFragment;
    }

    @Override
    public void onItemSelected(int position, boolean isChecked) {
        if (isChecked) {
            this.fragment.checkedPositions.add(position);
            this.fragment.deleteButton.setBackgroundResource(R.drawable.ns_message_select_all_btn_shape);
        } else {
            this.fragment.checkedPositions.remove(position);
            // When the last selection is cleared, the delete button shows its inactive background
            // and editMode is set to true.
            if (fragment.checkedPositions.size() < 1) {
                fragment.editMode = true;
                fragment.deleteButton.setBackgroundResource(R.drawable.ns_message_delete_unclick);
            }
        }
        // Example: with 3 notifications, 3 checked shows the deselect-all label and sets
        // allSelected; 2 checked shows the select-all label and clears it.
        if (fragment.checkedPositions.size() == fragment.notifications.size()) {
            fragment.selectAllButton.setText("取消全选");
            fragment.allSelected = true;
        } else {
            fragment.selectAllButton.setText("全选");
            fragment.allSelected = false;
        }
    }

}
