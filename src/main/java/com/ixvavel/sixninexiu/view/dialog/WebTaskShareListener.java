/*
 * Clears the cache that ChatCacheManager keeps for WebTaskDialog's web view, whatever click type
 * is reported.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.common.util.ChatCacheManager;

class WebTaskShareListener implements BaseDialog.ClickTypeListener {
    final WebTaskDialog dialog;

    WebTaskShareListener(WebTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClickType(int i) {
        ChatCacheManager.getInstance().clearCache(dialog.mWebView);
    }
}
