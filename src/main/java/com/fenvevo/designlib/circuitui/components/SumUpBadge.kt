/*
 * Text badge whose colors and background come from a SumUpBadgeStyle. The style is read from the
 * sumupBadgeStyle attribute by matching its integer to each entry's attributeValue, and any
 * missing or unknown value keeps Neutral. setupView then applies the text appearance, a 24dp
 * minimum size, centering and horizontal padding. The text present at construction is cut to three
 * characters. setStyle can be called later to recolor the badge.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpBadgeStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils.dpToPx
import com.fenvevo.designlib.circuitui.utils.ViewUtils.getColorFromAttr
import com.fenvevo.designlib.circuitui.utils.ViewUtils.getDrawable

class SumUpBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    private var style: SumUpBadgeStyle = SumUpBadgeStyle.Neutral

    init {
        context
            .theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.SumUpBadge,
                defStyleAttr,
                0
            ).apply {
                try {
                    // The default is Neutral's own value, so a missing attribute resolves to
                    // Neutral.
                    val style = getInt(
                        R.styleable.SumUpBadge_sumupBadgeStyle,
                        this@SumUpBadge.style.attributeValue
                    )

                    SumUpBadgeStyle.values().firstOrNull { style == it.attributeValue }
                        ?.let { this@SumUpBadge.style = it }
                } finally {
                    // Runs in finally so the typed array is released even if reading it throws.
                    recycle()
                }
            }

        // Runs after parsing so setStyle receives the style chosen in XML.
        setupView()
    }

    private fun setupView() {
        TextViewCompat.setTextAppearance(this, R.style.SumUpTextBadgeLabel)
        // Together with the width, this keeps a one-character badge at least 24dp in each
        // direction.
        minimumHeight = dpToPx(resources, 24).toInt()
        minimumWidth = dpToPx(resources, 24).toInt()
        gravity = Gravity.CENTER
        setStyle(style)
        setPaddingRelative(
            resources.getDimensionPixelSize(R.dimen.sumup_status_badge_padding),
            0,
            resources.getDimensionPixelSize(R.dimen.sumup_status_badge_padding),
            0
        )
        setMaxTextLength()
    }

    fun setStyle(style: SumUpBadgeStyle) {
        setTextColor(getColorFromAttr(context, style.contentColor))
        val drawableResId = style.backgroundDrawableRes

        // mutate gives this badge its own drawable state, so tinting does not change other
        // drawables loaded from the same resource.
        val backgroundDrawable = getDrawable(context, drawableResId)
            .mutate()

        // When no color attribute is set, the background keeps the drawable's own colors.
        style.colorAttributeRes?.also {
            DrawableCompat.setTint(backgroundDrawable, getColorFromAttr(context, it))
        }

        background = backgroundDrawable
    }

    private fun setMaxTextLength() {
        // Only checks the text present at setup, including text set from XML. For example, "1234"
        // logs an error and becomes "123".
        if (text.length > 3) {
            Log.e("Badge text cannot exceed 3 characters")
            text = text.take(3)
        }
    }
}
