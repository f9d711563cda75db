package com.fenvevo.designlib.circuitui.models

/**
 * The order is the value of the sumupSelectStyle XML enum.
 */
enum class SumUpSelectStyle {
    /**
     * Reordering these changes which XML value picks which style.
     */
    NORMAL,
    NO_BORDER,
}
