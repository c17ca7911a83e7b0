package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

/**
 * What a list screen shows around its rows: loading while the list is empty, the rows once there
 * are some, the empty or error state when none came. showState is the body of the state forms,
 * finishLoad of the refresh forms.
 */
public class ListStateUtil {

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Rows (or hasData) → content; none → the empty state with its text and icon (0 for the default). */
    public static void showState(StateView stateView, List<?> list, boolean hasData, int emptyIcon, String emptyText) {
        if (stateView == null) {
            return;
        }
        if (!isEmpty(list) || hasData) {
            stateView.showContent();
        } else if (emptyIcon != 0) {
            stateView.showEmpty(emptyText, emptyIcon);
        } else if (!TextUtils.isEmpty(emptyText)) {
            stateView.showEmpty(emptyText);
        } else {
            stateView.showEmpty();
        }
    }

    public static void showState(StateView stateView, List<?> list) { showState(stateView, list, false, 0, null); }
    public static void showState(StateView stateView, List<?> list, boolean hasData, String emptyText) { showState(stateView, list, hasData, 0, emptyText); }
    public static void showDataState(StateView stateView, List<?> list, boolean hasData) { showState(stateView, list, hasData, 0, null); }
    public static void showDataStateWithHint(StateView stateView, List<?> list, boolean hasData, int icon, String text) { showState(stateView, list, hasData, icon, text); }
    public static void showEmpty(StateView stateView, List<?> list, boolean hasData, int icon, String text) { showState(stateView, list, hasData, icon, text); }
    public static void updateStateView(StateView stateView, List<?> list, boolean hasData, int icon, String text) { showState(stateView, list, hasData, icon, text); }
    public static void showContent(StateView stateView, List<?> list, boolean hasData) { showDataState(stateView, list, hasData); }
    public static void updateState(StateView stateView, List<?> list, boolean hasData) { showDataState(stateView, list, hasData); }
    public static void updateState(StateView stateView, List<?> list) { showState(stateView, list); }
    public static void setContent(StateView stateView, List<?> list, boolean hasData) { showDataState(stateView, list, hasData); }
    public static void setEmpty(StateView stateView, List<?> list) { showState(stateView, list); }

    /** Loading, while there are no rows yet. */
    public static void showLoading(StateView stateView, List<?> list) {
        if (stateView != null && isEmpty(list)) {
            stateView.showLoading();
        }
    }

    public static void prepareLoading(StateView stateView, List<?> list) { showLoading(stateView, list); }

    /** A failed load: the error state (with the message when there is one) unless rows are shown. */
    public static void showError(StateView stateView, List<?> list, String message) {
        if (stateView == null) {
            return;
        }
        if (!isEmpty(list)) {
            stateView.showContent();
        } else {
            stateView.showError(TextUtils.isEmpty(message) ? "加载失败，点击重试" : message);
        }
    }

    public static void showError(StateView stateView, List<?> list) { showError(stateView, list, null); }
    public static void showErrorState(StateView stateView, List<?> list) { showError(stateView, list, null); }

    /** After a page: the error when one came, else rows or the empty state. */
    public static void showResult(StateView stateView, List<?> list, boolean isPageEmpty, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            showError(stateView, list, errorMsg);
        } else {
            showState(stateView, list);
        }
    }

    /** Whether to load again on coming back: asked to, or there are no rows. */
    public static boolean shouldReload(StateView stateView, List<?> list, boolean pending) { return pending || isEmpty(list); }
    public static boolean shouldRefresh(StateView stateView, List<?> list, boolean pending) { return shouldReload(stateView, list, pending); }
    public static boolean needsReload(StateView stateView, List<?> list, boolean loaded) { return shouldReload(stateView, list, !loaded); }

    /** The scroll view holding the state view shows only while there are no rows (and not hasData). */
    public static void updateScrollView(View scrollView, List<?> list, boolean hasData) {
        if (scrollView != null) {
            scrollView.setVisibility(isEmpty(list) && !hasData ? View.VISIBLE : View.GONE);
        }
    }

    /** Ends the refresh and load-more; noMore turns load-more off (a later page with rows turns it on). */
    public static void finishLoad(SmartRefreshLayout layout, boolean noMore) {
        if (layout == null) {
            return;
        }
        layout.finishRefresh();
        layout.finishLoadMore();
        layout.setEnableLoadMore(!noMore);
    }

    public static void finishRefresh(SmartRefreshLayout layout, boolean noMore) { finishLoad(layout, noMore); }
    public static void finishLoadMore(SmartRefreshLayout layout, boolean noMore) { finishLoad(layout, noMore); }
}
