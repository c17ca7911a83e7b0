/*
 * A PK controller for the room's top area that hides its top view but keeps its layout space. It
 * hands the views to RoomPkController and keeps its own references to the top view and the message
 * holder.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;

/** The PK shown in the room's top area (type 3); its messages go through the loading-dialog holder. */
public class TopPkController extends RoomPkController {
    final View topView;
    final LoadingDialogHolder messageHolder;

    public TopPkController(Activity activity, Fragment fragment, View topView, RoomInfo roomInfo, View bottomView,
                           LoadingDialogHolder messageHolder, VoiceGameSvgManagerView svgView) {
        // The superclass takes topView before fragment, unlike this constructor's parameter order.
        super(activity, topView, fragment, roomInfo, bottomView, svgView);
        this.topView = topView;
        this.messageHolder = messageHolder;
    }

    @Override
    public void setVisible(boolean visible) {
        if (topView != null) {
            // INVISIBLE rather than GONE keeps the space, so the surrounding layout does not
            // shift; a null top view leaves nothing to change.
            topView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
