/*
 * Builds a DeviceInfo record of the phone once per instance. The record holds the manufacturer,
 * model, OS version, network type, identifiers from DeviceIdentityProvider, SIM operator, and the
 * app's version and channel. The constructor runs collectDeviceInfo, which fills the record field
 * by field and ends with fillChannelInfo, which may also update AppGlobals.channel. Callers read
 * the public info field after getInstance.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider;
import com.ixvavel.sixninexiu.common.util.channel.ChannelHelper;

public class DeviceInfoHelper {

    /**
     * 获取手机相关信息
     */
    private static DeviceInfoHelper instance;
    private ChannelHelper channelHelper;
    /**
     * Filled by the constructor. Its fields are public, and any caller can change them directly or
     * through the setters.
     */
    public DeviceInfo info;

    private DeviceInfoHelper() {
        collectDeviceInfo();
    }

    /**
     * The first call collects info on the calling thread, so AppGlobals.appContext must already be
     * set.
     */
    public static DeviceInfoHelper getInstance() {
        if (instance == null) {
            instance = new DeviceInfoHelper();
        }
        return instance;
    }

    //手机型号
    private String getDeviceModel() {
        // Case-sensitive check. BRAND "Xiaomi" with MODEL "Xiaomi 12" gives "Xiaomi 12", while
        // BRAND "samsung" with MODEL "SM-G960F" gives "samsung_SM-G960F". An empty MODEL also
        // takes the second branch.
        if (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.contains(Build.BRAND)) {
            return Build.MODEL;
        } else {
            return Build.BRAND + "_" + Build.MODEL;
        }
    }

    private String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private void collectDeviceInfo() {
        info = new DeviceInfo();
        channelHelper = new ChannelHelper();
        // This one TelephonyManager supplies both networkType and simOperator.
        TelephonyManager tm = (TelephonyManager) AppGlobals.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        info.manufacturer = getManufacturer();
        info.model = getDeviceModel();
        info.osVersion = "Android " + Build.VERSION.RELEASE;
        // getNetworkType returns an int code, which is stored as its decimal text.
        info.networkType = tm.getNetworkType() + "";
        // clientIp receives whatever ChannelHelper.getChannel returns for the app context.
        info.setClientIp(channelHelper.getChannel(AppGlobals.appContext));
        DeviceIdentityProvider provider = new DeviceIdentityProvider();
        info.setDeviceToken(provider.getDeviceToken(AppGlobals.appContext));
        // A device ID already set in AppGlobals is used in preference to asking the provider.
        if (TextUtils.isEmpty(AppGlobals.deviceId)) {
            info.deviceId = provider.getDeviceId(AppGlobals.appContext);
        } else {
            info.deviceId = AppGlobals.deviceId;
        }
        info.androidId = provider.getAndroidId(AppGlobals.appContext);
        LogUtil.d("MiitHelper", "androidId : " + info.androidId);
        LogUtil.d("MiitHelper", "Idfa : " + provider.getIdfa(AppGlobals.appContext));
        info.simOperator = tm.getSimOperatorName();
        // Runs last, adding versionName, versionCode and channel to the record already built.
        fillChannelInfo(info);
    }

    private void fillChannelInfo(DeviceInfo info) {
        // A non-empty channel that differs from AppGlobals.channel replaces the global, so later
        // readers of AppGlobals.channel see this value.
        String channel = ChannelUtil.getChannel(AppGlobals.appContext);
        if(!TextUtils.isEmpty(channel) && !TextUtils.equals(channel, AppGlobals.channel)){
            AppGlobals.channel = channel;
            LogUtil.d("info helper = "+channel);
        }
        PackageManager pm = AppGlobals.appContext.getPackageManager();
        ApplicationInfo info2 = null;
        try {
            info2 = pm.getApplicationInfo(AppGlobals.appContext.getPackageName(), PackageManager.GET_META_DATA);
            // The manifest meta-data is used only when ChannelUtil gave no channel and metaData
            // exists. If either lookup throws, versionName, versionCode and channel keep their
            // defaults of "", 0 and "".
            if(TextUtils.isEmpty(channel) && info2.metaData != null) channel = info2.metaData.getString("UMENG_CHANNEL");
            PackageInfo packageInfo = pm.getPackageInfo(AppGlobals.appContext.getPackageName(), 0);
            info.versionName = packageInfo.versionName;
            info.setVersionCode(packageInfo.versionCode);
            info.channel = channel;
            LogUtil.d("device  ch  = " + channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner (non-static) class, so each record is tied to a DeviceInfoHelper. String fields
     * start as "" except clientIp, which starts null, and versionCode starts at 0. extra and oaid
     * change only through their setters or direct assignment.
     */
    public class DeviceInfo {
        private String clientIp;
        public String manufacturer = "";
        public String model = "";
        public String osVersion = "";
        public String networkType = "";
        public String deviceId = "";
        public String androidId = "";
        public String simOperator = "";
        public String versionName = "";
        private int versionCode;
        public String channel = "";
        public String deviceToken = "";
        public String extra = "";
        public String oaid = "";

        public String getSimOperator() {
            return simOperator;
        }

        public String getChannel() {
            return channel;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getModel() {
            return model;
        }

        public String getNetworkType() {
            return networkType;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getClientIp() {
            return clientIp;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getExtra() {
            return extra;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        /** The Wi-Fi interface's hardware address as "aa:bb:..", or "" when the system gives none. */
        public String getMacAddress() {
            try {
                java.net.NetworkInterface wlan = java.net.NetworkInterface.getByName("wlan0");
                byte[] address = wlan == null ? null : wlan.getHardwareAddress();
                if (address == null) {
                    return "";
                }
                StringBuilder text = new StringBuilder();
                // Each byte becomes two lower-case hex digits, and negative bytes print as
                // unsigned, so {0x0a, (byte) 0xff} gives "0a:ff".
                for (byte b : address) {
                    if (text.length() > 0) {
                        text.append(':');
                    }
                    text.append(String.format("%02x", b));
                }
                return text.toString();
            } catch (Exception e) {
                // Any exception while reading the interface, such as a denied permission, also
                // yields "".
                return "";
            }
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public String getAndroidId() {
            return androidId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setSimOperator(String simOperator) {
            this.simOperator = simOperator;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
