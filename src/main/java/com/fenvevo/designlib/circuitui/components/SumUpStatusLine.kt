/*
 * A horizontal row of an icon and a text view, inflated from its binding. text and icon are
 * properties, and setStyle colours the text and tints the icon from one theme attribute. The icon
 * property starts null, and the Neutral style is applied at construction.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupStatusLineBinding
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * A line of status text after an optional icon, both in the colour of a SumUpStatusStyle.
 */
class SumUpStatusLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = SumupStatusLineBinding.inflate(LayoutInflater.from(context), this)

    var text: CharSequence?
        get() = binding.statusLineText.text
        set(value) {
            binding.statusLineText.text = value
        }

    /**
     * A null icon hides the icon view.
     */
    var icon: Icon? = null
        set(value) {
            field = value
            // The drawable is set only for a non-null icon; a null icon leaves the old image in
            // place but hides the view.
            value?.let { binding.statusLineIcon.setImageResource(it.drawable) }
            binding.statusLineIcon.isVisible = value != null
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Applied here so the text and the icon are coloured before any caller picks a style.
        setStyle(SumUpStatusStyle.Neutral)
    }

    fun setStyle(style: SumUpStatusStyle) {
        val color = ViewUtils.getColorFromAttr(context, style.contentColor)
        binding.statusLineText.setTextColor(color)
        // The icon is tinted rather than recoloured, so an icon set later through the icon
        // property takes the same colour.
        ImageViewCompat.setImageTintList(binding.statusLineIcon, ColorStateList.valueOf(color))
    }

    /**
     * attributeValue is the value of the sumupStatusLineIcon XML enum.
     */
    enum class Icon(val attributeValue: Int, @DrawableRes val drawable: Int) {
        Checkmark(0, R.drawable.sumup_ic_checkmark_16),
        Alert(1, R.drawable.sumup_ic_alert_16),
        Clock(2, R.drawable.sumup_ic_clock_16),
    }
}
