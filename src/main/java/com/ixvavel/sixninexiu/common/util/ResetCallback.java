/*
 * Reset hook for ApiRequester: empties its currentText, then refreshes with a null argument and
 * both flags false.
 */
package com.ixvavel.sixninexiu.common.util;

class ResetCallback implements ApiRequester.ChatPanelCallback {
    final ApiRequester owner;

    ResetCallback(ApiRequester owner) {
        this.owner = owner;
    }

    @Override
    public void onReset() {
        this.owner.currentText = "";
        this.owner.refresh(null, false, false);
    }
}
