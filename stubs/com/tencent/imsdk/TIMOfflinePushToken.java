// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): a vendor push token with its business id.
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    private final long businessId;
    private final String token;

    public TIMOfflinePushToken(long businessId, String token) {
        this.businessId = businessId;
        this.token = token;
    }

    public long getBusinessId() {
        return businessId;
    }

    public String getToken() {
        return token;
    }
}
