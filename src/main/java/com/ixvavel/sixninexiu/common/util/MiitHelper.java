/*
 * Reads the device OAID through the MIIT MDID SDK and stores it in DeviceInfoHelper. One lazily
 * created instance registers itself as the listener in InitSdk, and OnSupport receives the
 * supplier, logs whether IDs are supported, and saves any non-empty OAID.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {

    /**
     * Volatile, so double-checked locking publishes a fully constructed instance to other threads.
     */
    private static volatile MiitHelper instance;

    private static final String LOG_PREFIX = "MiitHelper >> ";

    private MiitHelper() {
    }

    public static MiitHelper getInstance() {
        if (instance == null) {
            synchronized (MiitHelper.class) {
                // The second check stops two threads that both saw null from creating two
                // instances.
                if (instance == null) {
                    instance = new MiitHelper();
                }
            }
        }
        return instance;
    }

    public void initSdk(Context cx) {
        int errCode;
        try {
            // The returned code is only logged and does not change what this method does.
            errCode = MdidSdkHelper.InitSdk(cx, true, this);
            LogUtil.log(LOG_PREFIX, "errorCode : " + errCode);
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so a failed init never reaches the caller.
            LogUtil.log(LOG_PREFIX, "exception : " + e.getMessage());
        }
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        if (idSupplier == null) {
            return;
        }
        LogUtil.log(LOG_PREFIX, "isSupport : " + idSupplier.isSupported());
        try {
            String oaid = idSupplier.getOAID();
            // A null or empty OAID leaves the stored value unchanged.
            if (TextUtils.isEmpty(oaid)) {
                return;
            }
            LogUtil.log(LOG_PREFIX, "oaid : " + oaid);
            //保存oaid信息
            DeviceInfoHelper.getInstance().info.setOaid(oaid);
        } catch (Exception e) {
            LogUtil.log(LOG_PREFIX, "error : " + e.getMessage());
        }
    }

}
