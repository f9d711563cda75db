/*
 * A Handler on the main looper that stops the manager's location updates when it receives a
 * MSG_ID_STOP message.
 */
package com.fenvevo.base.common.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the delayed stop of AndroidLocationManager's scan on the main thread.
 */
public class AndroidLocationManagerHandler extends Handler {
    private final AndroidLocationManager mManager;

    public AndroidLocationManagerHandler(AndroidLocationManager manager) {
        super(Looper.getMainLooper());
        mManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message id is ignored.
        if (msg.what == AndroidLocationManager.MSG_ID_STOP) {
            mManager.stopLocationUpdates();
        }
    }
}
