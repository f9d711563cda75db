/*
 * Provides a ConstraintLayout banner that inflates its own layout into itself, then configures the
 * card colour, title, body, call-to-action button, image and dismiss button from XML attributes.
 * Child views are found lazily by id after that inflation, so the public setters can change the
 * same pieces again at runtime. ButtonType limits the call-to-action to primary or tertiary and is
 * translated to SumUpButtonType when applied.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.SumUpNotificationBannerStyle
import com.fenvevo.designlib.circuitui.models.getButtonTypeFromIndex
import com.fenvevo.designlib.circuitui.utils.ThemeUtils

internal class SumUpNotificationBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    enum class ButtonType {
        PRIMARY,
        TERTIARY,
    }

    /**
     * Uses an unsynchronised lazy lookup; the first access happens in setupViews, after inflate
     * has added the children, so findViewById finds them.
     */
    private val materialCardView: MaterialCardView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.notification_banner_material_card)
    }
    private val titleView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.notification_banner_title)
    }
    private val bodyView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.notification_banner_body)
    }
    private val imageView: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.notification_banner_image)
    }
    private val frameLayout: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.notification_banner_frame_layout)
    }
    private val ctaButton: SumUpButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.notification_banner_cta_button)
    }
    private val dismissButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.notification_banner_dismiss)
    }

    init {
        // This must precede setupViews, otherwise the lazy lookups would run before the child
        // views exist.
        inflate(context, R.layout.sumup_notification_banner, this)

        // Defaults come only from defStyleAttr, because no default style resource is passed.
        val typedAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpNotificationBanner,
            defStyleAttr,
            0,
        )

        // The finally block recycles the TypedArray even if one of the setters throws.
        try {
            setupViews(typedAttributes)
        } finally {
            typedAttributes.recycle()
        }
    }

    /**
     * A null title leaves the current title untouched and returns null; an empty string hides the
     * view. By contrast, setDescription clears and hides on null.
     */
    fun setTitle(title: CharSequence?): Unit? =
        title?.let {
            titleView.isVisible = title.isNotEmpty()
            titleView.text = title
        }

    fun setDescription(description: CharSequence?) {
        bodyView.isVisible = !description.isNullOrEmpty()
        bodyView.text = description
    }

    /**
     * This follows the same rule as setTitle: null changes nothing, while an empty string hides
     * the button.
     */
    fun setButtonTitle(buttonTitle: String?): Unit? =
        buttonTitle?.let {
            ctaButton.isVisible = buttonTitle.isNotEmpty()
            ctaButton.text = buttonTitle
        }

    fun setImage(imageResourceId: Int) {
        // The image is hidden on small screens
        imageView.isVisible = imageResourceId != 0 && !resources.getBoolean(R.bool.isSmallScreen)
        // Visibility needs both a non-zero id and a screen that is not small, but the resource is
        // applied either way.
        imageView.setImageResource(imageResourceId)
    }

    fun setView(view: View) {
        // Any earlier custom view is removed first, so the frame hosts at most one view at a time.
        frameLayout.removeAllViews()
        frameLayout.addView(view)
        frameLayout.isVisible = true
    }

    fun setButtonType(type: ButtonType) {
        ctaButton.setType(
            when (type) {
                ButtonType.PRIMARY -> SumUpButtonType.PRIMARY
                ButtonType.TERTIARY -> SumUpButtonType.TERTIARY
            },
        )
    }

    fun setButtonAction(action: () -> Unit) {
        ctaButton.setOnClickListener { action.invoke() }
    }

    fun setBannerStyle(style: SumUpNotificationBannerStyle) {
        val color = ThemeUtils.getColorFromThemeAttribute(style.backgroundColorAttrRes, context, R.style.CircuitUITheme)
        materialCardView.setCardBackgroundColor(color)
    }

    fun setDismissable(isBannerDismissable: Boolean) {
        dismissButton.isVisible = isBannerDismissable
    }

    fun setDismissButtonAction(action: () -> Unit) {
        dismissButton.setOnClickListener { action.invoke() }
    }

    private fun setupViews(attributes: TypedArray) {
        // An absent style attribute reads as index 0 and is passed to
        // SumUpNotificationBannerStyle.from as such.
        setBannerStyle(SumUpNotificationBannerStyle.from(attributes.getInt(R.styleable.SumUpNotificationBanner_sumupNotificationBannerStyle, 0)))
        setTitle(attributes.getString(R.styleable.SumUpNotificationBanner_sumupTitle))
        setDescription(attributes.getString(R.styleable.SumUpNotificationBanner_sumupDescription))
        setButtonType(
            when (getButtonTypeFromIndex(attributes.getInt(R.styleable.SumUpNotificationBanner_sumupButtonType, 0))) {
                SumUpButtonType.PRIMARY -> ButtonType.PRIMARY
                else -> ButtonType.TERTIARY
            },
        )
        // setButtonTitle is called only when the attribute exists, so without it the button keeps
        // the visibility defined by the layout.
        attributes.getString(R.styleable.SumUpNotificationBanner_sumupNotificationBannerActionText)?.let {
            setButtonTitle(it)
        }
        // A missing image attribute gives 0, which setImage turns into a hidden image.
        setImage(attributes.getResourceId(R.styleable.SumUpNotificationBanner_sumupImage, 0))
        // The dismiss button stays hidden unless the attribute is explicitly true.
        setDismissable(attributes.getBoolean(R.styleable.SumUpNotificationBanner_sumupNotificationBannerIsDismissable, false))
    }
}
