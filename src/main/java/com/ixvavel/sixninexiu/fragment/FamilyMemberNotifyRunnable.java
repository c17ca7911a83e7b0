package com.ixvavel.sixninexiu.fragment;

/** Redraws the member list after its rows were replaced. */
class FamilyMemberNotifyRunnable implements Runnable {
    final FamilyMemberHandler handler;

    FamilyMemberNotifyRunnable(FamilyMemberHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.adapter.notifyDataSetChanged();
    }
}
