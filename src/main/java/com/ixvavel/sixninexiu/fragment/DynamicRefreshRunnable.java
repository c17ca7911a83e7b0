package com.ixvavel.sixninexiu.fragment;

/** Reloads the first page of a user's dynamics (posted with a delay after login / publish). */
class DynamicRefreshRunnable implements Runnable {
    final PersonalDynamicFragment fragment;

    DynamicRefreshRunnable(PersonalDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.onRefreshView();
        }
    }
}
