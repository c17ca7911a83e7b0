/*
 * Looks up the EmojiInputHelper for the host's fragment through DynamicDetailFragment and
 * refreshes it, doing nothing if no helper comes back.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.EmojiInputHelper;

final class RefreshRunnable implements Runnable {
    RefreshRunnable(RefreshHost gameCenterFragment) {
        super();
        this.gameCenterFragment = gameCenterFragment;
    }

    final RefreshHost gameCenterFragment;

    @Override
    public final void run() {
        EmojiInputHelper inputHelper = DynamicDetailFragment.getEmojiInputHelper(gameCenterFragment.fragment);
        if (inputHelper != null) {
            inputHelper.refresh();
        }
    }
}
