/*
 * Builds an image input view: an image that is sized and corner-rounded, a call-to-action icon,
 * and a progress overlay, all inflated from one layout into this FrameLayout. In init, the size,
 * type and CTA type are read from XML attributes into fields first, and then the image, the icon
 * and the progress view are sized and styled from those fields. imageInputType also supplies the
 * placeholder used by setImageInputResource and resetImageInput. Showing progress hides the icon
 * and turns off clicks, and hiding it rebinds the icon from imageInputCTAType.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.models.SumUpImageInputCTAType
import com.fenvevo.designlib.circuitui.models.SumUpImageInputSize
import com.fenvevo.designlib.circuitui.models.SumUpImageInputType

/**
 * Image input component
 */
public class SumUpImageInput
@JvmOverloads
constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    // The child views are resolved lazily on first access, so they are only valid once the layout
    // has been inflated in init.
    private val inputImageView: ShapeableImageView by lazy { findViewById(R.id.iv_input) }

    private val actionIconImageView: AppCompatImageView by lazy { findViewById(R.id.iv_cta) }

    private val progressView: SumUpImageInputProgress by lazy { findViewById(R.id.progress) }

    // These three fields are defaults that stay in place when the matching XML attribute is
    // missing or holds a value that matches no enum entry.
    private var imageInputType: SumUpImageInputType = SumUpImageInputType.OBJECT

    private var imageInputSize: SumUpImageInputSize = SumUpImageInputSize.YOTTA

    private var imageInputCTAType: SumUpImageInputCTAType = SumUpImageInputCTAType.ADD

    private var progressVisible: Boolean = false

    /** Image view which should be used to load images */
    val imageView: ImageView
        get() = inputImageView

    /** Whether the progress indicator is shown instead of the CTA icon */
    var isProgressVisible: Boolean
        get() = progressVisible
        set(value) {
            // The stored flag is updated first so that the getter reflects the new state even
            // though the branches below only change views.
            progressVisible = value
            if (value) {
                progressView.visibility = View.VISIBLE
                actionIconImageView.visibility = View.GONE
                // Clickability is turned off while progress is shown, so touches no longer produce
                // clicks.
                isClickable = false
            } else {
                progressView.visibility = View.GONE
                // Hiding progress shows the CTA icon again, unless the CTA type is NONE.
                bindCTAIcon()
                // Clickability is restored to true whether or not a click listener was ever set.
                isClickable = true
            }
        }

    init {
        // The layout must be inflated before the attributes are applied, because
        // initFromAttributes sizes and styles the inflated children; use() recycles the TypedArray
        // afterwards.
        inflate(context, R.layout.sumup_image_input, this)
        context.theme.obtainStyledAttributes(attributes, R.styleable.SumUpImageInput, defStyleAttr, 0).use { themedAttributes ->
            initFromAttributes(themedAttributes)
        }
    }

    /**
     * Set click listener for the image input
     *
     * @param listener callback which is triggered with a click event
     */
    public fun setOnImageInputClickListener(listener: () -> Unit) = setOnClickListener { listener() }

    /**
     * Clear all set listeners
     */
    public fun clearOnImageInputClickListeners() = setOnClickListener {}

    /**
     * Set an image drawable to the component
     *
     * @param drawable image drawable
     * @param isCenterScaleType defines the scale type of the component. If true - [ImageView.ScaleType.CENTER], if false - [ImageView.ScaleType.FIT_XY]. Defaults to false
     */
    public fun setImageInputDrawable(drawable: Drawable, isCenterScaleType: Boolean = false) {
        inputImageView.scaleType =
            if (isCenterScaleType) ImageView.ScaleType.CENTER else ImageView.ScaleType.FIT_XY
        inputImageView.setImageDrawable(drawable)
    }

    /**
     * Set an image resource to the component
     *
     * @param resId resource of the image
     * @param isCenterScaleType defines the scale type of the component. If true - [ImageView.ScaleType.CENTER], if false - [ImageView.ScaleType.FIT_XY]. Defaults to false
     */
    public fun setImageInputResource(
        @DrawableRes resId: Int,
        isCenterScaleType: Boolean = false
    ) {
        // The placeholder image is always fitted to the view
        val scaleType = when {
            // For example, passing the placeholder with isCenterScaleType = true still gives
            // FIT_XY, and any other resource with true gives CENTER.
            resId != imageInputType.placeholder && isCenterScaleType -> ImageView.ScaleType.CENTER
            else -> ImageView.ScaleType.FIT_XY
        }
        inputImageView.scaleType = scaleType
        inputImageView.setImageResource(resId)
    }

    /**
     * Set to its default state
     */
    public fun resetImageInput() {
        // The placeholder depends on the current type, so after a type change this resets to the
        // new type's placeholder, always with FIT_XY.
        setImageInputResource(imageInputType.placeholder)
    }

    /**
     * Update the state of Call To Action icon
     *
     * @param sumUpImageInputCTAType new icon
     */
    public fun updateCTAIcon(sumUpImageInputCTAType: SumUpImageInputCTAType) {
        // The type is stored so that hiding progress later binds the same icon again.
        imageInputCTAType = sumUpImageInputCTAType
        bindCTAIcon()
    }

    // Order matters here: size and type must be resolved first, because the init methods below
    // read imageInputSize and imageInputType for dimensions, radii and the placeholder.
    private fun initFromAttributes(attributes: TypedArray) {
        updateImageInputSize(attributes)
        updateImageInputType(attributes)
        updateImageInputCTAType(attributes)
        initImageView(attributes)
        initCTAIcon()
        initProgressView()
    }

    private fun initImageView(attributes: TypedArray) {
        val size = context.getDimensionAsInt(imageInputSize.imageSize)
        // If no sumupImage attribute is set, the placeholder of the type already resolved from the
        // attributes is used.
        val image = attributes.getResourceId(
            R.styleable.SumUpImageInput_sumupImage,
            imageInputType.placeholder
        )

        with(inputImageView) {
            // The layout params from the inflated layout are changed in place during init, before
            // the view is first laid out.
            layoutParams.width = size
            layoutParams.height = size
        }
        setImageInputResource(resId = image)
        inputImageView.shapeAppearanceModel = getImageShapeAppearanceModel()
    }

    private fun getImageShapeAppearanceModel(): ShapeAppearanceModel {
        // toBuilder keeps every other shape setting from the layout and replaces only the corner
        // sizes.
        return inputImageView.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(getImageRadius())
            .build()
    }

    private fun getImageRadius(): Float {
        return resources.getDimension(
            when (imageInputType) {
                // There are four combinations: for example, OBJECT with YOTTA uses the yotta
                // object radius, while any non-OBJECT type with a size other than YOTTA uses the
                // giga identity radius.
                SumUpImageInputType.OBJECT -> if (imageInputSize == SumUpImageInputSize.YOTTA) R.dimen.sumup_image_input_yotta_object_radius else R.dimen.sumup_image_input_giga_object_radius
                else -> if (imageInputSize == SumUpImageInputSize.YOTTA) R.dimen.sumup_image_input_yotta_identity_radius else R.dimen.sumup_image_input_giga_identity_radius
            }
        )
    }

    private fun initCTAIcon() {
        val size = context.getDimensionAsInt(imageInputSize.iconSize)

        with(actionIconImageView) {
            layoutParams.width = size
            layoutParams.height = size
        }

        bindCTAIcon()
    }

    private fun bindCTAIcon() {
        // NONE only hides the icon and leaves the last drawable in place; every other type shows
        // the icon and sets its drawable.
        when (val ctaType = imageInputCTAType) {
            SumUpImageInputCTAType.NONE -> actionIconImageView.visibility = View.GONE
            else -> {
                actionIconImageView.visibility = View.VISIBLE
                actionIconImageView.setImageResource(ctaType.drawable)
            }
        }
    }

    private fun updateImageInputSize(attributes: TypedArray) {
        with(attributes) {
            // The current field value is passed as the default, so a missing attribute resolves
            // back to the existing size.
            val index = getInt(
                R.styleable.SumUpImageInput_sumupImageInputSize,
                imageInputSize.attributeValue
            )

            // An integer that matches no entry's attributeValue leaves imageInputSize unchanged,
            // so the size falls back to YOTTA.
            SumUpImageInputSize.values().firstOrNull { index == it.attributeValue }
                ?.let { imageInputSize = it }
        }
    }

    private fun updateImageInputType(attributes: TypedArray) {
        with(attributes) {
            val index = getInt(
                R.styleable.SumUpImageInput_sumupImageInputType,
                imageInputType.attributeValue
            )

            // This uses the same lookup as for the size: an unmatched value keeps OBJECT.
            SumUpImageInputType.values().firstOrNull { index == it.attributeValue }
                ?.let { imageInputType = it }
        }
    }

    private fun updateImageInputCTAType(attributes: TypedArray) {
        with(attributes) {
            val index = getInt(
                R.styleable.SumUpImageInput_sumupImageInputCTAType,
                imageInputCTAType.attributeValue
            )

            // An unmatched value keeps ADD.
            SumUpImageInputCTAType.values().firstOrNull { index == it.attributeValue }
                ?.let { imageInputCTAType = it }
        }
    }

    private fun initProgressView() {
        // The cast requires this drawable resource to be a GradientDrawable.
        val overlay = ContextCompat.getDrawable(
            progressView.context,
            R.drawable.sumup_image_input_progress_overlay
        ) as GradientDrawable

        // The radius comes from the same source as the image corners, so the overlay's rounding
        // matches the image.
        overlay.cornerRadius = getImageRadius()
        progressView.background = overlay.mutate()

        // The overlay gets the same size as the image so that it covers the image exactly.
        val size = progressView.context.getDimensionAsInt(imageInputSize.imageSize)

        with(progressView) {
            layoutParams.width = size
            layoutParams.height = size
        }
    }
}
