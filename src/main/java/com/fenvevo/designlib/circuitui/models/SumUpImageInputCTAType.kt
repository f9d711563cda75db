package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

/**
 * NONE shows no icon, so it has no drawable.
 */
enum class SumUpImageInputCTAType(val attributeValue: Int, @DrawableRes val drawable: Int) {
    ADD(0, R.drawable.sumup_ic_add_24),
    EDIT(1, R.drawable.sumup_ic_edit_24),
    /**
     * 0 is not a resource id, so NONE has no drawable to load.
     */
    NONE(2, 0),
}
