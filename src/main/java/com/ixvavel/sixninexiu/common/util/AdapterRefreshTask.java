/*
 * Runnable that makes the adapter held by the owner's host redraw all of its rows.
 */
package com.ixvavel.sixninexiu.common.util;

class AdapterRefreshTask implements Runnable
{
    final ChatListHolder owner;
    
    AdapterRefreshTask(final ChatListHolder chatListHolder) {
        this.owner = chatListHolder;
    }
    
    @Override
    public void run() {
        this.owner.host.adapter.notifyDataSetChanged();
    }
}
