/*
 * Shows an indeterminate indicator that is simply a View whose background drawable is chosen by a
 * SumUpIndeterminateStyle. The style is read from an XML attribute, defaults to Neutral, and is
 * applied once in init; setStyle can replace it later.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.use
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpIndeterminateStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

public class SumUpIndeterminate
@JvmOverloads
constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attributes, defStyleAttr) {

    private var style = SumUpIndeterminateStyle.Neutral

    init {
        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpIndeterminate,
            defStyleAttr,
            0
        ).use {
            val styleType = it.getInt(
                R.styleable.SumUpIndeterminate_sumupIndeterminateStyle,
                style.attributeValue
            )
            // An attribute value that matches no style keeps Neutral.
            SumUpIndeterminateStyle.values().firstOrNull { type ->
                styleType == type.attributeValue
            }?.let {
                style = it
            }
        }

        setupView()
    }

    private fun setupView() {
        setStyle(style = style)
    }

    // This only swaps the background; the private style field keeps the value it was given in
    // init.
    public fun setStyle(style: SumUpIndeterminateStyle) {
        background = ViewUtils.getDrawable(context, style.backgroundDrawableRes)
    }
}
