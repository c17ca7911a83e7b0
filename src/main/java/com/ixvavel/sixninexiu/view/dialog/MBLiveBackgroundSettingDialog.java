/*
 * Offers a choice of video layout as a bottom sheet. create() shows the dialog at once. The full
 * and half options both go through choose, which hands the choice to the fragment's setPlayControl
 * and then closes. Cancel only closes.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;

/**
 * The room's picture setting from the more panel: full-screen video, or half-screen video with
 * the room's background behind it. The choice goes to the room page's players.
 */
public class MBLiveBackgroundSettingDialog extends BaseDialog {
    private final RoomInfo roomInfo;
    private final MBLiveFragment liveFragment;

    private MBLiveBackgroundSettingDialog(Context context, RoomInfo roomInfo, MBLiveFragment liveFragment) {
        super(context);
        this.roomInfo = roomInfo;
        this.liveFragment = liveFragment;
    }

    public static MBLiveBackgroundSettingDialog create(Context context, RoomInfo roomInfo, MBLiveFragment liveFragment) {
        MBLiveBackgroundSettingDialog dialog = new MBLiveBackgroundSettingDialog(context, roomInfo, liveFragment);
        dialog.show();
        return dialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_mb_live_background_setting;
    }

    @Override
    protected boolean isBottom() {
        // Tells BaseDialog to treat this as a bottom dialog.
        return true;
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_background_full).setOnClickListener(v -> choose(true));
        findViewById(R.id.tv_background_half).setOnClickListener(v -> choose(false));
        findViewById(R.id.tv_background_cancel).setOnClickListener(v -> dismiss());
    }

    private void choose(boolean fullScreen) {
        // roomInfo is checked here but not passed on. If either roomInfo or the fragment is null,
        // the choice just closes the dialog.
        if (liveFragment != null && roomInfo != null) {
            liveFragment.setPlayControl(fullScreen, null, true);
        }
        // The dialog closes whether or not the choice was applied.
        dismiss();
    }
}
