package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.comment.CommentPopupHost;

/** The ranking period chosen in FamilyRankFragment's popup becomes its title and its ranking's type. */
class RankPopupCallback implements CommentPopupHost.Callback {
    final FamilyRankFragment owner;

    RankPopupCallback(FamilyRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int rankType, String title) {
        owner.setTopTitle(rankType, title);
    }
}
