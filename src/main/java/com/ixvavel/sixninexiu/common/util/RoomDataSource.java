package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.UserBase;

/**
 * The gift target and gift count of a live room: whom a gift goes to (the room's artist in chat
 * mode 0) and how many, typed in an editor under a count selector.
 */
public class RoomDataSource {
    final BaseAnchorView liveRoom;
    /** 0 = gifts go to the room's artist; other modes keep the user picked. */
    int chatMode;
    UserBase targetUser;
    int giftCount = 1;

    /** The count label, the selector under it, and the editor for a typed count. */
    final TextView countText;
    final View countSelector;
    final View countEditLayout;
    final EditText countEdit;
    final View inputView;
    boolean isInputShowing;

    public RoomDataSource(BaseAnchorView liveRoom, TextView countText, View countSelector,
                          View countEditLayout, EditText countEdit, View confirmButton) {
        this.liveRoom = liveRoom;
        this.countText = countText;
        this.countSelector = countSelector;
        this.countEditLayout = countEditLayout;
        this.countEdit = countEdit;
        this.inputView = countEdit;
        confirmButton.setOnClickListener(new SendGiftClickListener(this));
    }

    public int getChatMode() {
        return chatMode;
    }

    public void setChatMode(int chatMode) {
        this.chatMode = chatMode;
    }

    public UserBase getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(UserBase targetUser) {
        this.targetUser = targetUser;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /** Opens the editor for a typed count. */
    public void showCountEditor() {
        countEditLayout.setVisibility(View.VISIBLE);
        countEdit.requestFocus();
        isInputShowing = true;
    }

    void hideCountSelector() {
        if (countSelector != null) {
            countSelector.setVisibility(View.GONE);
        }
    }

    /** A user picker popup: when it closes in chat mode 0 the target goes back to the artist. */
    public void watchUserPopup(PopupWindow popup) {
        popup.setOnDismissListener(new PopupDismissListener3(this));
    }

    /** A dialog whose close button only dismisses it. */
    public void bindDialogClose(AlertDialog dialog, View closeButton, View cancelButton) {
        if (closeButton != null) {
            closeButton.setOnClickListener(new DialogDismissListener(this, dialog));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new DismissDialogClickListener3(this, dialog));
        }
    }
}
