/*
 * Handles a pick from the options dialog: it closes the dialog held on the adapter and writes the
 * chosen text into optionsView. The position argument is not used.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.CallBack;

class PropsSelectCallback implements CallBack
{
    final PropsOptionsClickListener host;

    PropsSelectCallback(PropsOptionsClickListener propsoptionsclicklistener)
    {
        this.host = propsoptionsclicklistener;
    }

    public void doClick(String content, int position)
    {
        host.owner.propsListDialog.dismiss();
        host.owner.optionsView.setText(content);
    }
}
