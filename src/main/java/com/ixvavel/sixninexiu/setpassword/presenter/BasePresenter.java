package com.ixvavel.sixninexiu.setpassword.presenter;

/**
 * Presenter of one view; the view is dropped on detach (calls to it are guarded by null checks).
 */
public abstract class BasePresenter<V> {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }
}
