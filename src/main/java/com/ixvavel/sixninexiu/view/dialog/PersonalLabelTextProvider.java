/*
 * Supplies each label's display text to LabelsView by returning the LabelBean name. The text view,
 * the position and the dialog reference are not used.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.view.LabelsView;

class PersonalLabelTextProvider implements LabelsView.LabelTextProvider<LabelBean> {
    final PersonalLabelDialog dialog;

    PersonalLabelTextProvider(PersonalLabelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public CharSequence getLabelText(TextView textView, int position, LabelBean labelBean) {
        return labelBean.getName();
    }
}
