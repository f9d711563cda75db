package com.fenvevo.designlib.circuitui.models

/**
 * PAIR: title in body text over a subtle description. PAIR_INVERTED: the other way round.
 */
enum class SumUpMultilineContentStyle(val attributeValue: Int) {
    /**
     * attributeValue is the XML value, and 0 gives PAIR.
     */
    PAIR(0),
    PAIR_INVERTED(1),
}
