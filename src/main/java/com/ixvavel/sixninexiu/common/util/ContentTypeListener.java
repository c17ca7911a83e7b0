/*
 * Copies a picked content type into the controller's selection fields, then asks it to redraw.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class ContentTypeListener implements BaseDialog.OnContentTypeClickListener {
    final ActionController controller;
    ContentTypeListener(ActionController actionController) {
        controller = actionController;
    }

    @Override
    public void onContentTypeClick(int paramInt, Object obj) {
        controller.selectedType = paramInt;
        // obj must be a String, or the cast throws ClassCastException.
        controller.selectedText = (String) obj;
        // The type index is taken as minutes, so type 3 gives 180 seconds.
        controller.durationSeconds = (60 * paramInt);
        controller.updateView(1);
    }
}
