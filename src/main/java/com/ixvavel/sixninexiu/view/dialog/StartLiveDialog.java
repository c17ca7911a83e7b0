package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;

/**
 * Bottom sheet for an anchor's "start live": names the anchor's room kind and reports type 1 for
 * "开始直播", type 0 for cancel; either closes it. create() shows it at once.
 */
public class StartLiveDialog extends BaseDialog {
    private final int roomType;

    public static StartLiveDialog create(Context context, int roomType) {
        StartLiveDialog dialog = new StartLiveDialog(context, roomType);
        dialog.show();
        return dialog;
    }

    public StartLiveDialog(Context context, int roomType) {
        super(context);
        this.roomType = roomType;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_start_live;
    }

    @Override
    protected boolean isBottom() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView title = findViewById(R.id.tv_start_live_title);
        title.setText(ActivityUtils.getRoomTypeLabel(roomType, null) + "直播间");
        findViewById(R.id.tv_start_live).setOnClickListener(v -> onRow(1));
        findViewById(R.id.tv_start_live_cancel).setOnClickListener(v -> onRow(0));
    }

    private void onRow(int type) {
        dismiss();
        if (onClickCallback != null) {
            onClickCallback.onClickType(type);
        }
    }
}
