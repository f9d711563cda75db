package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R

/**
 * The order is the value of the sumupNotificationBannerStyle XML enum.
 */
enum class SumUpNotificationBannerStyle(@AttrRes val backgroundColorAttrRes: Int) {
    /**
     * from reads entries by position, so reordering them changes what each XML value selects; for
     * example, 3 gives Danger.
     */
    Neutral(R.attr.circuitUi_tokens_background_Subtle),
    Success(R.attr.circuitUi_tokens_background_Success),
    Warning(R.attr.circuitUi_tokens_background_Warning),
    Danger(R.attr.circuitUi_tokens_background_Danger),
    ;

    companion object {
        /**
         * An index outside the enum gives Neutral, the default style.
         */
        fun from(index: Int): SumUpNotificationBannerStyle = entries.getOrElse(index) { Neutral }
    }
}
