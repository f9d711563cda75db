package com.fenvevo.base.common.config.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Objects;

/**
 * This device and app, as sent in the headers of each server request. None of the values is null.
 */
public class DeviceInformation {
    private final Context mContext;

    public DeviceInformation(Context context) {
        // Only the application context is kept, so holding this object does not keep an activity
        // or service alive.
        mContext = context.getApplicationContext();
    }

    /**
     * The device's Android id, or "" when it has none.
     */
    public String getDeviceId() {
        return Objects.toString(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID), "");
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The name of the device's operating system, which getSystemVersion gives the version of.
     */
    public String getDeviceName() {
        return "Android";
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getBundleIdentifier() {
        return mContext.getPackageName();
    }

    public String getAppVersionName() {
        // versionName may be null, which is returned as "".
        return Objects.toString(packageInfo().versionName, "");
    }

    @SuppressWarnings("deprecation")
    public int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    /**
     * The package info is read again on every call. A missing entry for the app's own package is
     * rethrown as an unchecked illegal state.
     */
    private PackageInfo packageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
