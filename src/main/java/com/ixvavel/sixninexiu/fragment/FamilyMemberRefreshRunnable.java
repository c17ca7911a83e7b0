package com.ixvavel.sixninexiu.fragment;

/** Redraws the search results after the first page replaced them. */
class FamilyMemberRefreshRunnable implements Runnable {
    final FamilyMemberResponseHandler handler;

    FamilyMemberRefreshRunnable(FamilyMemberResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.resultAdapter.notifyDataSetChanged();
    }
}
