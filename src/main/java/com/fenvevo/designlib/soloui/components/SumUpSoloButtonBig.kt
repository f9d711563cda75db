package com.fenvevo.designlib.soloui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.getButtonTypeFromIndex
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import com.fenvevo.designlib.soloui.R
import com.fenvevo.designlib.soloui.extensions.text

/**
 * A custom button component with configurable text, subtle text, and button type.
 * This compound component extends FrameLayout, so for click and other action listeners you need to
 * use the methods available to FrameLayout
 */
class SumUpSoloButtonBig : FrameLayout {

    // Views
    private val tvMain: TextView by lazy { findViewById(R.id.tv_main) }
    private val tvSubtle: TextView by lazy { findViewById(R.id.tv_subtle) }

    // Button type, defaults to PRIMARY
    private var buttonType: SumUpButtonType = SumUpButtonType.PRIMARY

    /**
     * Constructor for creating a SumUpSoloButtonBig with custom attributes and styling.
     * @param context The context in which the view is running
     * @param attrs The attribute set containing custom attributes
     * @param defStyleAttr The default style attribute resource
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflation must come first. The lazy view lookups in styleComponent and extractAttributes
        // need the inflated children to exist.
        inflate(context, R.layout.sumup_solo_ui_button_layout, this)
        styleComponent()
        // This runs after styleComponent so values set from XML override the defaults, including
        // the subtle text visibility that styleComponent sets to GONE.
        extractAttributes(attrs, defStyleAttr)
    }

    /**
     * Simple constructor for creating a SumUpSoloButtonBig without attributes.
     * @param context The context in which the view is running
     */
    constructor(context: Context) : this(context, null)

    /**
     * Constructor for creating a SumUpSoloButtonBig with attributes.
     * @param context The context in which the view is running
     * @param attrs The attribute set containing custom XML attributes
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Sets the button type for the view.
     * Updates text color and background based on the provided SumUpButtonType.
     * @param type The type of the button, which defines its visual styling
     */
    private fun setButtonType(type: SumUpButtonType) {
        buttonType = type
        updateTextColor(type.textColorRes)
        updateBackground(type.backgroundDrawableRes)
    }

    /**
     * Measures the view to ensure it maintains a fixed height.
     * @param widthMeasureSpec The horizontal space requirements imposed by the parent
     * @param heightMeasureSpec The vertical space requirements imposed by the parent
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Any parent height constraint is replaced with an EXACTLY spec, so the button is always
        // the resource height no matter what the layout params request.
        val fixedHeightSpec = MeasureSpec.makeMeasureSpec(
            resources.getDimension(R.dimen.solo_ui_button_big_height).toInt(),
            MeasureSpec.EXACTLY,
        )
        super.onMeasure(widthMeasureSpec, fixedHeightSpec)
    }

    private fun styleComponent() {
        isClickable = true
        isFocusable = true
        // Apply horizontal padding based on resources
        getDimensionAsInt(context, R.dimen.solo_ui_button_big_margin_horizontal).apply {
            setPadding(this, 0, this, 0)
        }

        // Layout params shared by both text views
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        // main text
        tvMain.layoutParams = params

        with(tvMain) {
            maxLines = MAX_LINES
            includeFontPadding = false
            // textSize setters expect sp, so the pixel dimension is converted back. This keeps the
            // rendered size equal to the dimension resource.
            textSize = ViewUtils.pxToSp(resources, resources.getDimension(R.dimen.solo_ui_button_big_text_size))
            typeface = Typeface.DEFAULT_BOLD
            setTextIsSelectable(false)
        }

        // subtle text
        tvSubtle.layoutParams = params

        with(tvSubtle) {
            maxLines = MAX_LINES
            includeFontPadding = false
            textSize = ViewUtils.pxToSp(resources, resources.getDimension(R.dimen.solo_ui_button_big_subtle_text_size))
            visibility = GONE
            setTextIsSelectable(false)
        }
    }

    /**
     * Extracts custom attributes from the attribute set and applies them to the component.
     * @param attrs The attribute set containing custom XML attributes
     * @param defStyleAttr The default style attribute resource
     */
    private fun extractAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val customAttrs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SumUpButtonSoloBig, defStyleAttr, 0,
        )

        with(customAttrs) {
            try {
                setText(getString(R.styleable.SumUpButtonSoloBig_android_text))
                setSubtleText(
                    getString(R.styleable.SumUpButtonSoloBig_sumupButtonSoloBigSubtleText),
                )
                setButtonType(
                    getButtonTypeFromIndex(
                        getInt(R.styleable.SumUpButtonSoloBig_sumupButtonType, 0),
                    ),
                )
                // The current enabled state is the fallback, so the button stays enabled unless
                // XML says otherwise. Assigning it goes through setEnabled below, which also
                // updates both text views.
                isEnabled = getBoolean(R.styleable.SumUpButtonSoloBig_android_enabled, isEnabled)
            } finally {
                recycle()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Both children are enabled or disabled together with the button so their color state
        // lists show the disabled state.
        super.setEnabled(enabled)
        tvMain.isEnabled = enabled
        tvSubtle.isEnabled = enabled
    }

    /**
     * Updates the text color for both main and subtle text views based on the color resource.
     * Uses ColorStateList to support different states (pressed, disabled, etc.).
     * @param colorRes The color resource ID for the text
     */
    private fun updateTextColor(@ColorRes colorRes: Int) {
        tvMain.setTextColor(AppCompatResources.getColorStateList(context, colorRes))
        tvSubtle.setTextColor(AppCompatResources.getColorStateList(context, colorRes))
    }

    /**
     * Updates the background drawable based on the provided drawable resource.
     * @param drawableRes The drawable resource ID for the background
     */
    private fun updateBackground(@DrawableRes drawableRes: Int) {
        background = ViewUtils.getDrawable(context, drawableRes)
    }

    /**
     * Sets the main text of the button.
     * @param text The main text to display
     */
    fun setText(text: String?) {
        tvMain.text(text)
    }

    /**
     * Sets the main text of the button using a string resource ID.
     * @param stringRes The string resource ID for the main text
     */
    fun setText(@StringRes stringRes: Int) {
        tvMain.text(resources.getString(stringRes))
    }

    /**
     * Sets the subtle text of the button.
     * If the provided text is empty, the subtle text view will be hidden.
     * @param text The subtle text to display
     */
    fun setSubtleText(text: String?) {
        tvSubtle.text(text)
        // Null or empty text hides the subtle line completely (GONE), so it takes no space.
        tvSubtle.isVisible = !text.isNullOrEmpty()
    }

    /**
     * Sets the subtle text of the button using a string resource.
     * If the resolved text is empty, the subtle text view will be hidden.
     * @param stringRes The string resource ID for the subtle text
     */
    fun setSubtleText(@StringRes stringRes: Int) {
        val text = resources.getString(stringRes)
        tvSubtle.text(text)
        // getString never returns null here, so only emptiness is checked.
        tvSubtle.isVisible = text.isNotEmpty()
    }

    companion object {
        private const val MAX_LINES = 1
    }
}
