/*
 * Applies a picker selection to the personal-info edit form, with type choosing the field: 1
 * gender, 2 area, 3 a range, and 4 constellation. Each case writes the value into its text view
 * and switches it to the selected-text color. Types 2 and 3 also store the title and value on the
 * owner.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;

class QfContentClickCallback implements PickerUntil.OnContentClickCallback {
    QfContentClickCallback(PersonalInfoEditFragment owner) { this.owner = owner; }

    @Override
    public void onContentTypeClick(int type, String title, String value) {
        // Without an attached activity there is no context for the color lookup, so the selection
        // is ignored.
        if (owner.getActivity() == null) {
            return;
        }
        if (type == 1) {
            owner.tvGender.setText(value);
            owner.tvGender.setTextColor(ContextCompat.getColor(owner.getActivity(), R.color.hall_tab_selece_textcolor));
        } else if (type == 2) {
            // For area, the title goes into provinceValue and the displayed value into
            // provinceText.
            owner.provinceValue = title;
            owner.provinceText = value;
            owner.tvArea.setText(value);
            owner.tvArea.setTextColor(ContextCompat.getColor(owner.getActivity(), R.color.hall_tab_selece_textcolor));
        } else if (type == 3) {
            owner.startValue = title;
            owner.endValue = value;
            // Equal ends show a single value, and different ends are joined with a space. For
            // example, "20" and "30" display "20 30", while "25" and "25" display "25".
            if (TextUtils.equals(title, value)) {
                owner.tvRange.setText(title);
            } else {
                owner.tvRange.setText(String.format("%s %s",title, value));
            }
            owner.tvRange.setTextColor(ContextCompat.getColor(owner.getActivity(), R.color.hall_tab_selece_textcolor));
        } else if (type == 4) {
            owner.tvConstellation.setText(value);
            owner.tvConstellation.setTextColor(ContextCompat.getColor(owner.getActivity(), R.color.hall_tab_selece_textcolor));
        }
    }

    final PersonalInfoEditFragment owner;
}
