/*
 * Forwards list item clicks by posting a PostItemRunnable with the clicked index to the handler of
 * the host's owner, ignoring rapid repeats. The item is then handled in a later message rather
 * than inside the click callback.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.common.util.ClickUtil;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ListHost host;

    ItemClickListener(ListHost listHost) {
        this.host = listHost;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (ClickUtil.isFastClick())
            return;
        this.host.owner.handler.post(new PostItemRunnable(this, index));
    }
}
