package com.fenvevo.base.common.environment;

/**
 * The servers of the environment the app runs against, as its settings give them.
 */
public class EnvironmentHandler {
    /**
     * This is final, so using another environment needs a new instance.
     */
    private final String mHardwareUrl;

    public EnvironmentHandler(String hardwareUrl) {
        mHardwareUrl = hardwareUrl;
    }

    /**
     * The base URL of the server that the card readers' requests go to.
     */
    public String getHardwareUrl() {
        return mHardwareUrl;
    }
}
