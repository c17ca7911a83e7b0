/*
 * Forwards a privacy-setting row tap to the listener registered on the PrivateSetAdapter, passing
 * the bean's index and value. When the bean or the listener is null, the tap is ignored.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean;

final class ParsePrivateSetClickListener implements View.OnClickListener {

    /** 隐私设置点击事件监听 */

    final ParsePrivateSetBean bean;

    final PrivateSetAdapter owner;

    ParsePrivateSetClickListener(final PrivateSetAdapter generalSettingAdapter, final ParsePrivateSetBean parseGeneralSettingBean) {

        owner = generalSettingAdapter;
        bean = parseGeneralSettingBean;
    }

    public final void onClick(View view) {
        String str;
        ParsePrivateSetBean parseGeneralSettingBean = bean;
        if (parseGeneralSettingBean != null) {

            int index = parseGeneralSettingBean.getIndex();
            // The listener is looked up at click time through the adapter's static accessor, so it
            // follows whatever listener the adapter holds then.
            PrivateSetAdapter.PrivateSetListener listener = PrivateSetAdapter.getListener(owner);
            if (listener != null) {
                if (bean != null) {
                    str = bean.getValue();
                } else {
                    str = null;
                }
                listener.onItemClick(index, str);
            }
        }
    }
}
