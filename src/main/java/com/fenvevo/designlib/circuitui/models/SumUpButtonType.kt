package com.fenvevo.designlib.circuitui.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

/**
 * The order is the value of the sumupButtonType XML enum.
 */
enum class SumUpButtonType(
    @ColorRes val textColorRes: Int,
    @DrawableRes val backgroundDrawableRes: Int,
) {
    /**
     * getButtonTypeFromIndex indexes these entries by position, so reordering them changes what
     * each XML value selects; for example, 2 gives TERTIARY.
     */
    PRIMARY(R.color.sumup_button_strong_text_color, R.drawable.sumup_button_primary_background),
    SECONDARY(R.color.sumup_button_text_color, R.drawable.sumup_button_secondary_background),
    TERTIARY(R.color.sumup_button_text_color, R.drawable.sumup_button_tertiary_background),
    DESTRUCTIVE(R.color.sumup_button_strong_text_color, R.drawable.sumup_button_destructive_background),
}

/**
 * An index outside the enum gives PRIMARY, the default type.
 */
fun getButtonTypeFromIndex(index: Int): SumUpButtonType =
    SumUpButtonType.entries.getOrElse(index) { SumUpButtonType.PRIMARY }
