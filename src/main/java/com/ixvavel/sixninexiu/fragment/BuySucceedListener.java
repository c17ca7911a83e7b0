package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.fragment.store.StoreBuyDialog;

/** A bought stealth card: the user's info is loaded again so the stealth toggle shows it. */
class BuySucceedListener implements StoreBuyDialog.OnBuySucceedListener {
    final PersonalCenterFragment owner;

    BuySucceedListener(PersonalCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBuySucceed() {
        if (owner.isAdded()) {
            owner.loadUserInfo();
        }
    }
}
