/*
 * Deferred task that asks the TouchReleaseListener's panel to show the soft keyboard when it runs.
 */
package com.ixvavel.sixninexiu.common.util;

class KeyboardRunnable implements Runnable {
	final TouchReleaseListener touchReleaseListener;

	KeyboardRunnable(TouchReleaseListener touchReleaseListener) {

		this.touchReleaseListener = touchReleaseListener;
	}

	@Override
	public void run() {
		this.touchReleaseListener.panel.showKeyboard();
	}
}
