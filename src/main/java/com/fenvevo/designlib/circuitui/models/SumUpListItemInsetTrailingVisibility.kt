/*
 * Maps each XML enum value to whether the trailing part is visible.
 */
package com.fenvevo.designlib.circuitui.models

enum class SumUpListItemInsetTrailingVisibility(val attributeValue: Int, val isVisible: Boolean) {
    VISIBLE(0, true),
    GONE(1, false),
}
