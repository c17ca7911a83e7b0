/*
 * Builds a ListView inside a focusable PopupWindow that drops down under the panel's
 * dropDownAnchor. The list is filled by a CarPopupAdapter for the given car. The new popup window
 * and its adapter are stored in the panel's own fields.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Car;

class CarPopupClickListener  implements android.view.View.OnClickListener
{
    final CarOrderPanel panel;
    final Context context;
    final Car car;

    CarPopupClickListener(CarOrderPanel carorderpanel, Context context, Car car)
    {
        this.panel = carorderpanel;
        this.context = context;
        this.car = car;
    }

    public void onClick(View view)
    {
        ListView listview = new ListView(context);
        // A cache color hint of 0 makes the list's scroll cache transparent, so the rounded
        // background drawable set below shows through while scrolling.
        listview.setCacheColorHint(0);
        listview.setVerticalScrollBarEnabled(false);
        listview.setBackgroundColor(context.getResources().getColor(R.color.white));
        listview.setCacheColorHint(0);
        listview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rectangle_corner));
        // The width matches the anchor view. -2 is WRAP_CONTENT for the height, and true makes the
        // popup focusable.
        panel.popupWindow = new PopupWindow(listview, panel.dropDownAnchor.getWidth(), -2, true);
        // Created through the panel instance because CarPopupAdapter is an inner class of
        // CarOrderPanel.
        panel.popupAdapter = panel.new CarPopupAdapter(car);
        listview.setAdapter(panel.popupAdapter);
        panel.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Shown directly below the anchor, shifted up by 5 pixels.
        panel.popupWindow.showAsDropDown(panel.dropDownAnchor, 0, -5);
    }
}
