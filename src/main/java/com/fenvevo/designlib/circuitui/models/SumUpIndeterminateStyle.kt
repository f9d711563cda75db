/*
 * Indeterminate styles, each with its XML enum value and its background drawable.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

enum class SumUpIndeterminateStyle(val attributeValue: Int, @DrawableRes val backgroundDrawableRes: Int) {
    Neutral(0, R.drawable.sumup_indeterminate_neutral_background),
    Accent(1, R.drawable.sumup_indeterminate_accent_background),
}
