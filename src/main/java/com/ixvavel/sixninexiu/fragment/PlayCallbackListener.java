package com.ixvavel.sixninexiu.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A row started its voice clip: the feed stops its video so the two don't play together. */
class PlayCallbackListener implements Function0<Unit> {
    final DiscoveryDynamicFragment owner;

    PlayCallbackListener(DiscoveryDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        owner.releaseVideo();
        return Unit.INSTANCE;
    }
}
