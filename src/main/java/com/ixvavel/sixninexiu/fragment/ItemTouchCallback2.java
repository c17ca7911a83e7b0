/*
 * Handles touches on the photo grid of the share screen. A tap on an item with no photo path, the
 * add slot, opens the photo picker. If the soft keyboard is up, the keyboard is hidden first and
 * the picker is reached through AddPhotoRunnable 300 ms later. If not, any open panel is collapsed
 * first. A long press starts a drag through the fragment's ItemTouchHelper on any item but the add
 * slot.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.view.recycler.RecyclerItemClickListener;

class ItemTouchCallback2 extends RecyclerItemClickListener {

    final PhotoShareFragment fragment;

    ItemTouchCallback2(PhotoShareFragment fragment, RecyclerView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
        // 没有图片路径的条目才处理
        if (fragment.photoList == null || TextUtils.isEmpty(fragment.photoList.get(viewHolder.getLayoutPosition()).getPath())) {
            // A positive keyboardHeight means the keyboard is showing. The 300 ms delay lets it
            // close before AddPhotoRunnable continues.
            if (fragment.keyboardHeight > 0) {
                ClickUtil.hideSoftKeyboard(fragment.getActivity(), fragment.contentInput);
                fragment.handler.postDelayed(new AddPhotoRunnable(this), 300);
            } else {

                if (fragment.isPanelVisible()) {
                    // panelShowing is cleared before the height animates to 0, so the check below
                    // sees the panel as closed and opens the picker.
                    fragment.panelShowing = false;
                    fragment.animateHeight(fragment.panelView, 0);
                }
                fragment.updatePanelState();
                if (!fragment.panelShowing) {
                    fragment.openPhotoPicker();
                }
            }
        }
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder holder) {
        // The add slot cannot be dragged. Every other position can be reordered.
        if (holder.getLayoutPosition() != fragment.getAddItemPosition()) {
            fragment.itemTouchHelper.startDrag(holder);
        }
    }


}
