/*
 * Badge styles, each pairing a content colour attribute with the shared badge background; every
 * style except Neutral also names a colour attribute for that background.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

/**
 * attributeValue is the value of the sumupBadgeStyle XML enum. A null colorAttributeRes keeps the
 * background drawable's own colour.
 */
enum class SumUpBadgeStyle(
    val attributeValue: Int,
    @AttrRes val contentColor: Int,
    @DrawableRes val backgroundDrawableRes: Int,
    @AttrRes val colorAttributeRes: Int?,
) {
    /**
     * Neutral uses the normal foreground for its content, while the other styles use the normal
     * background colour on their coloured badge.
     */
    Neutral(0, R.attr.circuitUi_tokens_foreground_Normal, R.drawable.sumup_badge_background, null),
    Success(1, R.attr.circuitUi_tokens_background_Normal, R.drawable.sumup_badge_background, R.attr.circuitUi_tokens_foreground_Success),
    Warning(2, R.attr.circuitUi_tokens_background_Normal, R.drawable.sumup_badge_background, R.attr.circuitUi_tokens_foreground_Warning),
    Danger(3, R.attr.circuitUi_tokens_background_Normal, R.drawable.sumup_badge_background, R.attr.circuitUi_tokens_foreground_Danger),
}
