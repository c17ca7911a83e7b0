/*
 * Runnable that refreshes the result adapter of the fragment reached through its response handler,
 * and does nothing while that adapter is still null.
 */
package com.ixvavel.sixninexiu.fragment;

class NotifyAdapterRunnable implements Runnable {
    final FamilyMemberResponseHandler handler;

    NotifyAdapterRunnable(FamilyMemberResponseHandler outerInstance) {
        handler = outerInstance;
    }

    @Override
    public void run() {
        if (handler.fragment.resultAdapter != null) {
            handler.fragment.resultAdapter.notifyDataSetChanged();
        }
    }
}
