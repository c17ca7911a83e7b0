/*
 * Builds a PropsSelectDialog over the adapter's selectList and stores it in the adapter. It then
 * shows the dialog as a popup at selectView, and choices go to a GiftGroupCallback built around
 * this listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class PropsButtonClickListener  implements android.view.View.OnClickListener
{
    final MyPropsRvAdapter adapter;
    final String text;

    PropsButtonClickListener(MyPropsRvAdapter mypropsrvadapter, String s)
    {
        this.adapter = mypropsrvadapter;
        this.text = s;
    }

    public void onClick(View view)
    {
        adapter.propsSelectDialog = new PropsSelectDialog(adapter.mContext, adapter.selectList, new GiftGroupCallback(this));
        adapter.showPopup(adapter.mContext, adapter.selectView, adapter.propsSelectDialog);
    }
}
