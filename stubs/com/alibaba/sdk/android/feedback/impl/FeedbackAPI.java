// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk, not served here): no feedback page is ever
// opened here, so there is none to close.
package com.alibaba.sdk.android.feedback.impl;

public class FeedbackAPI {
    public static void cleanActivity() {
    }
}
