package com.fenvevo.designlib.circuitui.models

/**
 * The order is the value of the sumupContextualNavigationStyle XML enum.
 */
enum class SumUpContextualNavigationStyle {
    /**
     * Entries are looked up by position, so new styles must go at the end.
     */
    NORMAL,
    ICONS_ONLY,
}

/**
 * An index outside the enum gives NORMAL, the default style.
 */
fun getSumUpContextualNavigationStyleFromIndex(index: Int): SumUpContextualNavigationStyle =
    SumUpContextualNavigationStyle.entries.getOrElse(index) { SumUpContextualNavigationStyle.NORMAL }
