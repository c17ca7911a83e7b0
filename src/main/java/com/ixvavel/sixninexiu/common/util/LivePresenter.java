package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.bean.RoomInfo;

/**
 * The room's group-gift layer: full-screen gift pages are added to its container over the room
 * root and taken away when they end (RemoveGiftWebViewTask). Its listeners hear of room-entry and
 * room-token answers.
 */
public class LivePresenter {
    /** Told of the room-entry answer. */
    public interface Listener {
        void onSuccess(RoomInfo roomInfo);

        void onFailure();
    }

    /** Told of the room-token answer. */
    public interface RoomCallback {
        void onSuccess(RoomInfo roomInfo);

        void onFailure();
    }

    private final RelativeLayout rootLayout;
    private final ViewGroup container;
    private BaseAnchorView anchorView;
    private Context context;
    private ViewStub rootStub;

    public LivePresenter(RelativeLayout rootLayout, ViewGroup container) {
        this.rootLayout = rootLayout;
        this.container = container;
    }

    public void setListener(BaseAnchorView anchorView) {
        this.anchorView = anchorView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRootStub(ViewStub rootStub) {
        this.rootStub = rootStub;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
        }
        anchorView = null;
        context = null;
    }
}
