/*
 * Styles keyed by XML enum value; values lists every entry in declaration order.
 */
package com.fenvevo.designlib.circuitui.models

enum class SumUpHeaderBarTitleSuperscriptTitleStyle(val attributeValue: Int) {
    Normal(0),
    Swapped(1),
    ;

    companion object {
        val values: List<SumUpHeaderBarTitleSuperscriptTitleStyle> = entries
    }
}
