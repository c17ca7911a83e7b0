/*
 * Closes the wings popup and opens the photo wings activity with an empty extras bundle.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.view.photowings.PhtotoWingsActivity;

class WingsClickListener implements View.OnClickListener {
    final DynamicSquareFragment owner;

    WingsClickListener(DynamicSquareFragment dynamicSquareFragment) {
        owner = dynamicSquareFragment;
    }

    @Override
    public void onClick(View v) {
        owner.wingsPopup.setFocusable(false);
        owner.wingsPopup.dismiss();
        Intent intent = new Intent(owner.getActivity(), PhtotoWingsActivity.class);
        intent.putExtras(new Bundle());
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the activity starts in a new task.
        intent.setFlags(268435456);
        // getActivity must be non-null here, or this call throws.
        owner.getActivity().startActivity(intent);
    }
}
