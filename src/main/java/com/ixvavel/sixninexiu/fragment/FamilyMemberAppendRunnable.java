package com.ixvavel.sixninexiu.fragment;

/** Shows the search results with the members a later page added. */
class FamilyMemberAppendRunnable implements Runnable {
    final FamilyMemberResponseHandler handler;

    FamilyMemberAppendRunnable(FamilyMemberResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.fragment.resultAdapter != null) {
            handler.fragment.resultAdapter.updateMembers(handler.fragment.members);
        }
    }
}
