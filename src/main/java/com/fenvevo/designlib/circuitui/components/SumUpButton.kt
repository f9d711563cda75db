/*
 * Reads the sumupButtonType attribute once at construction and applies that type's text colour
 * list and background drawable; setType applies another type the same way later on.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.use
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.getButtonTypeFromIndex
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * Text button whose colours come from its SumUpButtonType, set in XML with sumupButtonType.
 */
class SumUpButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // use recycles the TypedArray after the block, and defStyleAttr supplies values the layout
        // leaves unset.
        context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpButton, defStyleAttr, 0).use {
            // A missing attribute reads as 0, which getButtonTypeFromIndex maps to PRIMARY.
            setType(getButtonTypeFromIndex(it.getInt(R.styleable.SumUpButton_sumupButtonType, 0)))
        }
    }

    fun setType(type: SumUpButtonType) {
        setTextColor(AppCompatResources.getColorStateList(context, type.textColorRes))
        background = ViewUtils.getDrawable(context, type.backgroundDrawableRes)
    }
}
