/*
 * A deferred step that shows the popup's emoji panel, posted 50 ms after the keyboard hides.
 */
package com.ixvavel.sixninexiu.view.comment;

class HideFaceTask implements Runnable {
    final CommentPopup popup;

    HideFaceTask(CommentPopup commentPopup) {
        this.popup = commentPopup;
    }

    @Override
    public void run() {
        popup.inputFaceHelper.showFace();
    }
}
