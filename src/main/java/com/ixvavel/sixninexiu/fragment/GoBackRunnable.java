/*
 * Runnable that moves the owning fragment's WebView one page back in its history when run.
 */
package com.ixvavel.sixninexiu.fragment;

class GoBackRunnable implements Runnable {
    final WebViewHolder holder;

    GoBackRunnable(WebViewHolder webViewHolder) {
        this.holder = webViewHolder;
    }

    @Override
    public void run() {
        this.holder.owner.webView.goBack();
    }
}
