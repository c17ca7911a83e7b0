/*
 * Parses one page of the audience list into AudienceFragment's two lists. Every user goes into
 * onlineUsers, and those with managerLevel above 0 also go into adminUsers. A refresh (append
 * false) clears both lists first, while a load-more adds to their end. Success and failure both
 * end in finish, which clears the loading flags, hides the loading view and ends the
 * pull-to-refresh or load-more gesture so the layout does not keep spinning.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.OnlineUserListBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * getUserList answer (data.user): the page of online users; the admins are the users among them
 * with a manager level. append adds the page, otherwise it replaces the lists.
 */
class UserListResponseHandler extends TextHttpResponseHandler {
    final AudienceFragment fragment;
    final boolean append;

    UserListResponseHandler(AudienceFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        // users stays null unless the body parses, has code 200 and carries data; a parse error is
        // caught, so an unreadable body is handled like an empty page.
        List<UserBase> users = null;
        try {
            OnlineUserListBean bean = new Gson().fromJson(body, OnlineUserListBean.class);
            if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                users = bean.getData().getUser();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when users is null, so a refresh that returns nothing leaves both lists
        // empty rather than showing the previous users.
        if (!append) {
            fragment.onlineUsers.clear();
            fragment.adminUsers.clear();
        }
        if (users != null) {
            for (UserBase user : users) {
                fragment.onlineUsers.add(user);
                if (user.getManagerLevel() > 0) {
                    fragment.adminUsers.add(user);
                }
            }
        }
        fragment.refreshUserLists();
        // The empty view is updated for the tab currently shown, since either list may have become
        // empty or non-empty.
        fragment.updateEmptyView(fragment.viewPager.getCurrentItem());
        // For example, a page of 20 users passes true, so more pages may load; an empty or
        // unreadable page passes false.
        finish(users != null && !users.isEmpty());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        ToastUtil2.show(fragment.getActivity(), "获取观众列表失败!");
        finish(false);
    }

    private void finish(boolean hasMore) {
        fragment.firstLoad = false;
        fragment.setLoadingMore(false);
        if (fragment.loadingLayout != null) {
            fragment.loadingLayout.setVisibility(View.GONE);
        }
        if (append) {
            // hasMore only matters for load-more; a refresh just ends the pull gesture.
            fragment.refreshLayout.loadMoreComplete(hasMore);
        } else {
            fragment.refreshLayout.refreshComplete();
        }
    }
}
