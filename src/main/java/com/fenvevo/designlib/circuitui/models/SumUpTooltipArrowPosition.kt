package com.fenvevo.designlib.circuitui.models

/**
 * The edge of the tooltip that carries the arrow, then the arrow's place along that edge.
 */
enum class SumUpTooltipArrowPosition {
    /**
     * Three places per edge; the edges run clockwise from the top.
     */
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT,
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
}
