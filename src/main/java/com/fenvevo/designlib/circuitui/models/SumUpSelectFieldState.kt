package com.fenvevo.designlib.circuitui.models

/**
 * The order is the value of the sumupSelectFieldState XML enum.
 */
enum class SumUpSelectFieldState {
    /**
     * Index 0, so getSumUpSelectStateFromIndex also falls back to it.
     */
    DEFAULT,
    ERROR,
    DISABLED,
}

/**
 * An index outside the enum gives DEFAULT.
 */
fun Int.getSumUpSelectStateFromIndex(): SumUpSelectFieldState =
    SumUpSelectFieldState.entries.getOrElse(this) { SumUpSelectFieldState.DEFAULT }
