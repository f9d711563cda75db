package com.fenvevo.designlib.soloui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.button.MaterialButton
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import com.fenvevo.designlib.soloui.R

/**
 * A compact button component that extends Material Design's MaterialButton with additional SumUp Solo specific styling
 * and validation.
 *
 * The nano content can be either text, an icon or both. This behavior can be defined in XML using the
 * relative attributes, for example `app:icon="@drawable/my_icon"` and `iconGravity="textEnd"` to place the icon within
 * the text's end.
 *
 * Limitations:
 *  - Max 1 line: Text content is strictly limited to a single line
 *  - Max 20 characters: Button text cannot exceed 20 characters in length
 *  - Error logging: Validation failures (text too long) trigger error logs instead of exceptions
 *  - Fixed styling: Limited customization options compared to the standard MaterialButton
 *
 * @constructor Creates a SumUp Solo nano button with default styling
 */
class SumUpSoloButtonNano : MaterialButton {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * All styling happens only in this constructor, which the other two call.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundColor(
            ViewUtils.getColorFromAttr(
                context,
                com.fenvevo.designlib.circuitui.R.attr.circuitUi_tokens_background_Transparent,
            ),
        )
        gravity = Gravity.CENTER
        maxLines = MAX_LINES
        isAllCaps = false
        isClickable = true
        isFocusable = true
        textSize = ViewUtils.pxToSp(
            resources,
            resources.getDimension(R.dimen.solo_ui_button_nano_text_size),
        )

        maxWidth = ViewUtils.obtainDimenAttributeValueInPx(
            context = context,
            attrRes = R.attr.sumupButtonMaxWidth,
        ).toInt()
        // minWidth and minimumWidth are both set because MaterialButton measures against both.
        minWidth = getDimensionAsInt(context, R.dimen.button_min_width).apply {
            minimumWidth = this
        }

        getDimensionAsInt(context, R.dimen.solo_ui_button_nano_padding)
            .apply { setPadding(this, 0, this, 0) }

        updateTextColor(R.color.sumup_btn_solo_nano_colors)
        updateIconConfiguration(R.color.sumup_btn_solo_nano_colors)

        // Checks the text inflated from XML.
        checkTextLength()
    }

    /**
     * Validates that the text length doesn't exceed the maximum allowed limit.
     * If validation fails, logs an error message but doesn't throw an exception.
     */
    private fun checkTextLength() {
        // Going over the limit only logs an error. The text is still shown, and maxLines still
        // limits it to a single line.
        if (text.length > MAX_TEXT_LENGTH) {
            Log.e("Button text cannot exceed 20 characters")
        }
    }

    /**
     * Updates the text color using the specified color resource.
     *
     * @param colorRes The color resource ID to apply
     */
    private fun updateTextColor(@ColorRes colorRes: Int) {
        setTextColor(AppCompatResources.getColorStateList(context, colorRes))
    }

    /**
     * Updates icon configuration based on gravity settings and applies necessary styling.
     * Only processes icons when gravity is set to START or END.
     * Sets appropriate icon size and padding between icon and text.
     *
     * @param colorRes The color resource ID to apply to the icon
     */
    private fun updateIconConfiguration(@ColorRes colorRes: Int) {
        // Icon sizing, padding and tint are applied only for start or end gravity. Text-relative
        // and top gravities keep the icon as it is.
        if (iconGravity != ICON_GRAVITY_START && iconGravity != ICON_GRAVITY_END) {
            return
        }

        iconPadding = getDimensionAsInt(context, R.dimen.solo_ui_button_nano_text_margin)
        icon?.let { resizeIcon(it) }
        updateIconColor(colorRes)
    }

    /**
     * Applies color tinting to the button's icon using the specified color resource.
     * This is separate from text color.
     *
     * @param colorRes The color resource ID to apply to the icon tint
     */
    private fun updateIconColor(@ColorRes colorRes: Int) {
        iconTint = AppCompatResources.getColorStateList(context, colorRes)
    }

    /**
     * Resizes the given drawable to match the predefined nano button icon size dimensions.
     * Creates a new LayerDrawable with the resized icon.
     * The icon size is determined by the `solo_ui_button_nano_icon_size` dimension resource.
     *
     * @param drawable The drawable to be resized
     */
    private fun resizeIcon(drawable: Drawable) {
        val size = getDimensionAsInt(context, R.dimen.solo_ui_button_nano_icon_size)
        // Putting the icon in a single-layer LayerDrawable lets setLayerSize force a square size
        // without changing the original drawable's bounds.
        icon = LayerDrawable(arrayOf(drawable)).apply {
            setLayerSize(0, size, size)
        }
    }

    companion object {
        /**
         * Maximum number of text lines.
         */
        private const val MAX_LINES = 1

        /**
         * Maximum number of characters allowed in the button text.
         */
        private const val MAX_TEXT_LENGTH = 20
    }
}
