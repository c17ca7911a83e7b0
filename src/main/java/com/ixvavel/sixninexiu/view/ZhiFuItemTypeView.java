package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * One pay method row of the quick pay sheet (Alipay / WeChat): its label with a check mark that
 * shows whether it is the chosen method (setChecked).
 */
public class ZhiFuItemTypeView extends CheckedTextView {

    public ZhiFuItemTypeView(Context context) {
        super(context);
    }

    public ZhiFuItemTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
