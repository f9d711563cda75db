/*
 * List item styles, each with its XML enum value and background drawable; Inset uses the inset
 * background.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

enum class SumUpListItemStyle(val attributeValue: Int, @DrawableRes val background: Int) {
    Plain(0, R.drawable.sumup_list_item_background),
    Inset(1, R.drawable.sumup_list_item_inset_background),
}
