/*
 * Handles the bottom-sheet choice on one's own dynamic. On type 1 it asks DynamicApi to delete the
 * dynamic, and on success removes it from the fragment's adapter list and updates the empty state.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.DynamicApi;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/** "删除" in the bottom sheet of one's own dynamic: deletes it on the server, then from the list. */
class DeleteClickCallback implements BaseDialog.ClickTypeListener {
    final PersonalDynamicFragment fragment;
    final Dynamic dynamic;
    final int position;

    DeleteClickCallback(PersonalDynamicFragment fragment, Dynamic dynamic, int position) {
        this.fragment = fragment;
        this.dynamic = dynamic;
        this.position = position;
    }

    @Override
    public void onClickType(int type) {
        // Only choice 1 acts, and only for a logged-in user, because the request needs the user's
        // token.
        if (type != 1 || AppGlobals.currentUser == null) {
            return;
        }
        DynamicApi.INSTANCE.deleteDynamic(dynamic.getDynamicid(), AppGlobals.currentUser.getToken(), () -> {
            if (fragment.adapter != null) {
                // The dynamic object itself is removed from the list, not a row index.
                fragment.adapter.getDynamicList().remove(dynamic);
                fragment.adapter.notifyDataSetChanged();
                // When the last dynamic is gone, the state view shows the personal-dynamic icon
                // and the "还没有发布过作品" text.
                ListStateUtil.updateStateView(fragment.stateView, fragment.adapter.getDynamicList(), false, R.drawable.icon_personal_dynamic, "还没有发布过作品");
            }
            // The callbacks are Kotlin function types, so each must return Unit.
            return kotlin.Unit.INSTANCE;
        }, () -> {
            ToastUtil2.show("删除失败");
            return kotlin.Unit.INSTANCE;
        });
    }
}
