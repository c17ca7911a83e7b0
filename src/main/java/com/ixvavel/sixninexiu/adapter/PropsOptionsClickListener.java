/*
 * Shows a PropsListDialog of the adapter's optionList at optionsView. Its PropsSelectCallback
 * writes the chosen option back into that view.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class PropsOptionsClickListener  implements android.view.View.OnClickListener
{
    final MyPropsRvAdapter owner;

    PropsOptionsClickListener(MyPropsRvAdapter mypropsrvadapter)
    {
        this.owner = mypropsrvadapter;
    }

    public void onClick(View view)
    {
        // A null or empty option list opens nothing.
        if(owner.optionList == null || owner.optionList.size() == 0)
        {
            return;
        } else
        {
            // Stored on the adapter before it is shown, because PropsSelectCallback dismisses it
            // through this field.
            owner.propsListDialog = new PropsListDialog(owner.mContext, owner.optionList, new PropsSelectCallback(this));
            owner.showPopup(owner.mContext, owner.optionsView, owner.propsListDialog);
            return;
        }

    }
}
