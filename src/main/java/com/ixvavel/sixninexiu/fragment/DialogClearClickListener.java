/*
 * Click handler for SongRequestFragment that dismisses its dialog and empties both of its text
 * inputs.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class DialogClearClickListener implements View.OnClickListener {
        final SongRequestFragment owner;

        DialogClearClickListener(SongRequestFragment songRequestFragment) {
                owner = songRequestFragment;
        }

        @Override
        public void onClick(View v) {
                owner.dialog.dismiss();
                owner.firstEdit.setText("");
                owner.secondEdit.setText("");
        }
}
