/*
 * Marks the text as ready on the fragment behind the chrome client. When the given text is
 * non-null, it also shows the fragment's pending text in the title view.
 */
package com.ixvavel.sixninexiu.fragment;

class TextUpdateRunnable implements Runnable {
    final String text;
    final ArTitleChromeClient owner;

    TextUpdateRunnable(ArTitleChromeClient arTitleChromeClient, String str) {
        owner = arTitleChromeClient;
        text = str;
    }

    @Override
    public void run() {
        owner.owner.textReady = true;
        if (text != null) {
            owner.owner.titleView.setText(owner.owner.pendingText);
        }
    }
}
