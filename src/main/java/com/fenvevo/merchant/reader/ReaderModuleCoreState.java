package com.fenvevo.merchant.reader;

/**
 * The reader module's run mode: here it runs inside its own app, not as an SDK embedded in another one, and talks to
 * the servers directly, without a debugging proxy.
 */
public class ReaderModuleCoreState {
    /**
     * Created when the class loads, so Instance() never returns null.
     */
    private static final ReaderModuleCoreState INSTANCE = new ReaderModuleCoreState();

    public static ReaderModuleCoreState Instance() {
        return INSTANCE;
    }

    public boolean isSDK() {
        return false;
    }

    /**
     * Static, unlike isSDK, so it is called on the class.
     */
    public static boolean isProxyMode() {
        return false;
    }
}
