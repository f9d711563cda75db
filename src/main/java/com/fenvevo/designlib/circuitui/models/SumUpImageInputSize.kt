/*
 * Image input sizes, each with its XML enum value and dimension resources for the image and its
 * icon.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DimenRes
import com.fenvevo.designlib.circuitui.R

enum class SumUpImageInputSize(
    val attributeValue: Int,
    @DimenRes val imageSize: Int,
    @DimenRes val iconSize: Int,
) {
    YOTTA(0, R.dimen.sumup_image_input_yotta_size, R.dimen.sumup_image_input_yotta_icon_size),
    GIGA(1, R.dimen.sumup_image_input_giga_size, R.dimen.sumup_image_input_giga_icon_size),
}
