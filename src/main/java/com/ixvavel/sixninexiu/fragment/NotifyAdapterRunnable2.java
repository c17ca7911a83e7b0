/*
 * Refreshes the result adapter of the fragment reached through the owning family member response
 * handler, and does nothing when that adapter has not been created yet.
 */
package com.ixvavel.sixninexiu.fragment;

class NotifyAdapterRunnable2 implements Runnable {
    final FamilyMemberResponseHandler owner;

    NotifyAdapterRunnable2(FamilyMemberResponseHandler familyMemberResponseHandler) {
        owner = familyMemberResponseHandler;
    }

    @Override
    public void run() {
        if (owner.fragment.resultAdapter != null) {
            owner.fragment.resultAdapter.notifyDataSetChanged();
        }
    }
}
