package com.fenvevo.designlib.circuitui.models

/**
 * Buttons side by side or stacked; the destructive types give the positive button the destructive
 * look.
 */
enum class SumUpNotificationModalType {
    /**
     * Each _DESTRUCTIVE type keeps the button layout of its plain counterpart.
     */
    HORIZONTAL,
    VERTICAL,
    HORIZONTAL_DESTRUCTIVE,
    VERTICAL_DESTRUCTIVE,
}
