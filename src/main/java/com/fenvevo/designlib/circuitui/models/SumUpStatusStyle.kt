package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R

/**
 * Colours of a status pill (text on background) and of a status line (text and icon).
 */
enum class SumUpStatusStyle(
    val attributeValue: Int,
    @AttrRes val contentColor: Int,
    @AttrRes val backgroundColor: Int,
) {
    /**
     * attributeValue equals each entry's ordinal, 0 to 3. The colours are theme attributes, so
     * each theme resolves them to its own colour.
     */
    Neutral(0, R.attr.circuitUi_tokens_foreground_Normal, R.attr.circuitUi_tokens_background_Subtle),
    Success(1, R.attr.circuitUi_tokens_foreground_Success, R.attr.circuitUi_tokens_background_Success),
    Warning(2, R.attr.circuitUi_tokens_foreground_Warning, R.attr.circuitUi_tokens_background_Warning),
    Danger(3, R.attr.circuitUi_tokens_foreground_Danger, R.attr.circuitUi_tokens_background_Danger),
}
