/*
 * Stateless static helpers that share no state between calls: most read one device fact from the
 * platform (build model and release, the secure ANDROID_ID setting, the wlan0 hardware address,
 * whether a package lookup succeeds), and copyToClip writes the clipboard.
 */
package com.gallevik.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device facts for request headers, installed-app checks and the clipboard.
 */
public class MobileUtils {

    /** What getMacAddress gives when no wlan0 hardware address can be read. */
    private static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    /**
     * { device model, Android version }, e.g. { "Pixel 6", "Android 14" }.
     */
    public static String[] getSystemInfo(Context context) {
        return new String[]{Build.MODEL, "Android " + Build.VERSION.RELEASE};
    }

    public static String getAndroidID(Context context) {
        // Read through the context's ContentResolver; null when the setting is absent.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Hardware address of the wlan0 interface as "aa:bb:cc:dd:ee:ff".
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // A wlan0 without an address ends the search at once, so UNKNOWN_MAC is returned.
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x on a byte gives two hex digits without sign extension, e.g. (byte) 0xAB
                    // gives "ab".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no interface is named wlan0, it has no address, or listing fails.
        return UNKNOWN_MAC;
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        try {
            // Only whether this lookup throws matters; flags 0 asks for nothing extra.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void copyToClip(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The unlabelled plain-text clip replaces the current primary clip.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
