/*
 * Passes gift animation events on to the owning manager. onPrepared posts OnPreparedTask to the
 * manager's handler, which tags the view. onFinished posts ClearAnimTask with a 600 ms delay, so
 * the view cleanup and the owner's onAnimEnd happen after that pause. onStart and onError only
 * log.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import com.ixvavel.sixninexiu.common.util.LogUtil;

public final class GiftAnimCallback implements GiftAnimListener {

    final LiveRoomGiftView view;
    final CarEntryManager owner;

    GiftAnimCallback(LiveRoomGiftView view, CarEntryManager owner) {
        this.view = view;
        this.owner = owner;
    }

    @Override
    public void onPrepared() {
        owner.getHandler().post(new OnPreparedTask(this));
    }

    @Override
    public void onStart() {
        String simpleName = owner.getLogTag();
        LogUtil.debug(simpleName, "startAction");
    }

    @Override
    public void onFinished() {
        String simpleName = owner.getLogTag();
        LogUtil.debug(simpleName, "onFinished");
        owner.getHandler().postDelayed(new ClearAnimTask(this), 600L);
    }

    @Override
    public void onError() {
        String simpleName = owner.getLogTag();
        LogUtil.debug(simpleName, "onError");
    }
}
