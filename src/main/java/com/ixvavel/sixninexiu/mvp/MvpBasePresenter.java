package com.ixvavel.sixninexiu.mvp;

/**
 * Base of the presenters: holds the view they report to while one is attached (null otherwise).
 */
public class MvpBasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
