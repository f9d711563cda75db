package com.fenvevo.designlib.circuitui.models

/**
 * The one button a SumUpNotificationModal keeps when it is set to a single action.
 */
enum class SingleActionModal {
    PRIMARY,
    SECONDARY,
}
