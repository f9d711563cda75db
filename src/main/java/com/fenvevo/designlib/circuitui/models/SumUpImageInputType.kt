/*
 * Image input types, each with its XML enum value and a placeholder drawable.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

enum class SumUpImageInputType(val attributeValue: Int, @DrawableRes val placeholder: Int) {
    OBJECT(0, R.drawable.sumup_image_input_object_placeholder),
    IDENTITY(1, R.drawable.sumup_image_input_identity_placeholder),
}
