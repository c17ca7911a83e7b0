/*
 * Handles the next-step button by calling the announcement edit dialog's next method with 0 on
 * every click.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

/**
 * 下一步按钮点击事件
 */
final class AnnouncementNextClickListener implements View.OnClickListener {
    final AnnouncementEditDialog dialog;


    AnnouncementNextClickListener(AnnouncementEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.next(0);
    }
}
