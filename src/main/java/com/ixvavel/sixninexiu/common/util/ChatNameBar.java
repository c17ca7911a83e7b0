package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentManager;

/**
 * The float panel over the live room (audience, ranks, guard, games …): inflated from its view stub
 * on first use, it shows one page at a time (page id plus its arguments) and hides again.
 */
public class ChatNameBar {
    protected final Activity activity;
    protected final ViewStub stub;
    protected final BaseAnchorView anchorView;
    protected final FragmentManager fragmentManager;
    protected View panel;
    protected boolean landscape;
    protected int page = -1;
    protected Bundle args;

    public ChatNameBar(Activity activity, ViewStub stub, BaseAnchorView anchorView, FragmentManager fragmentManager) {
        this.activity = activity;
        this.stub = stub;
        this.anchorView = anchorView;
        this.fragmentManager = fragmentManager;
    }

    public ChatNameBar(Activity activity, ViewStub stub, BaseAnchorView anchorView, FragmentManager fragmentManager, boolean landscape) {
        this(activity, stub, anchorView, fragmentManager);
        this.landscape = landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /** Shows page with its arguments (may be null). */
    public void show(int page, Bundle args) {
        if (panel == null && stub != null && stub.getParent() != null) {
            panel = stub.inflate();
        }
        this.page = page;
        this.args = args;
        if (panel != null) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    public void openPage(int page, Bundle args) {
        show(page, args);
    }

    public void showBar(int page, Bundle args) {
        show(page, args);
    }

    public int getPage() {
        return page;
    }

    public boolean isShowing() {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
        page = -1;
    }

    public void dismiss() {
        hide();
    }

    /** Closes the cupid game page if it is the one showing (page 11). */
    public void closeCupidGame() {
        if (page == 11) {
            hide();
        }
    }

    public void release() {
        hide();
        panel = null;
        args = null;
    }
}
