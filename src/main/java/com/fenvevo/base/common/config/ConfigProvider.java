package com.fenvevo.base.common.config;

/**
 * The app's build configuration.
 */
public class ConfigProvider {
    /**
     * This is fixed at construction, so isRegisterApp gives the same answer for the whole life of
     * the object.
     */
    private final boolean mRegisterApp;

    public ConfigProvider(boolean registerApp) {
        mRegisterApp = registerApp;
    }

    /**
     * Whether the app is a point-of-sale register, which runs on a fixed device and needs no location check.
     */
    public boolean isRegisterApp() {
        return mRegisterApp;
    }
}
