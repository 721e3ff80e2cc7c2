/*
 * Gathers device and app details. A static method looks up the IMEI. An instance bound to the
 * application context reports the first hardware address, a header string of package, version and
 * platform, the package name and the default WebView user agent.
 */
package com.sollevik.kdcz.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * What the client report says about the device and the app, read from them.
 */
public class DeviceUtil {
    private static DeviceUtil instance;
    /**
     * Always the application context, so the shared instance keeps no activity alive.
     */
    private final Context context;

    private DeviceUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DeviceUtil getInstance(Context context) {
        // Rebuilt only when the stored application context differs from the caller's.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DeviceUtil(context);
        }
        return instance;
    }

    /**
     * The IMEI, or "" where the device refuses it.
     */
    public static String getImei(Context context) {
        try {
            // Without the phone-state permission, getDeviceId throws SecurityException, a
            // RuntimeException that the catch turns into an empty result.
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The hardware address of the first network interface that has one, as aa:bb:..., or "".
     */
    public String getMacAddress() {
        try {
            // Interfaces are taken in the order the system lists them, and any whose hardware
            // address is null or empty is skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // For a byte, %02x prints its unsigned two-digit value; example: bytes
                        // 0x0A and 0xFF give "0a:ff".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The app's own header value: package/version (Android release; model).
     */
    public String addHttpHeader() {
        String version = "";
        try {
            // If the package lookup fails, the version part of the header is left empty.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return getAppId() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public String getAppId() {
        return context.getPackageName();
    }

    public String getUserAgentForRequest() {
        // WebSettings.getDefaultUserAgent is available only from API 17.
        return WebSettings.getDefaultUserAgent(context);
    }
}
