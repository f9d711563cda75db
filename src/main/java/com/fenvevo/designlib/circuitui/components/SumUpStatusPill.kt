/*
 * A text view whose style property sets the text colour and a tinted copy of the pill background,
 * both resolved from a SumUpStatusStyle's theme attributes. Construction applies the badge text
 * appearance, centring, horizontal padding and the Neutral style.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * A short status text on a rounded background, both in the colours of a SumUpStatusStyle.
 */
class SumUpStatusPill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * Settable as a property and through setStyle alike.
     */
    var style: SumUpStatusStyle = SumUpStatusStyle.Neutral
        /**
         * JvmName keeps this setter from clashing on the JVM with the setStyle method below.
         */
        @JvmName("updateStyle")
        set(value) {
            field = value
            setTextColor(ViewUtils.getColorFromAttr(context, value.contentColor))
            // mutate before tinting keeps the tint off other views that load the same drawable.
            background = ViewUtils.getDrawable(context, R.drawable.sumup_status_pill_background).mutate().also {
                DrawableCompat.setTint(it, ViewUtils.getColorFromAttr(context, value.backgroundColor))
            }
        }

    init {
        TextViewCompat.setTextAppearance(this, R.style.SumUpTextBadgeLabel)
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.sumup_status_badge_padding)
        setPaddingRelative(padding, 0, padding, 0)
        // A field's initial value does not run its setter, so this assignment is what applies the
        // Neutral colours.
        style = SumUpStatusStyle.Neutral
    }

    fun setStyle(style: SumUpStatusStyle) {
        this.style = style
    }
}
