package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

/**
 * A page that shows a popup over the activity: the main container is dimmed while it is up and
 * cleared when it is dismissed (PopupDismissHandler).
 */
public class PopupHostFragment extends Fragment {

    void showPopup(PopupWindow popup, View anchor) {
        androidx.fragment.app.Fragment main = getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
        if (main instanceof MainContainerFragment) {
            ((MainContainerFragment) main).setMaskVisibility(View.VISIBLE);
        }
        popup.setOnDismissListener(new PopupDismissHandler(this));
        popup.showAsDropDown(anchor);
    }
}
