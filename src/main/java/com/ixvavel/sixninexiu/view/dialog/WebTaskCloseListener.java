/*
 * Click listener that dismisses the web task dialog; the dialog attaches it to its root view.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

class WebTaskCloseListener implements View.OnClickListener {

    WebTaskDialog dialog;

    WebTaskCloseListener(WebTaskDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
