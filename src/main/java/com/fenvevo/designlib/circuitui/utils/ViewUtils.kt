package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/**
 * Utility functions for view-related operations.
 */
object ViewUtils {

    /**
     * Converts pixels to scaled pixels (sp) units.
     * @param resources The resources for display metrics
     * @param px The pixel value to convert
     * @return The equivalent value in sp units
     */
    @JvmStatic
    fun pxToSp(resources: Resources, px: Float): Float {
        return px / scaledDensity(resources)
    }

    /**
     * Converts density-independent pixels (dp) to pixels (px) units.
     * @param dp The dp value to convert
     * @param resources The resources for display metrics
     * @return The equivalent value in pixels
     */
    @JvmStatic
    fun dpToPx(resources: Resources, dp: Int): Float {
        // The result stays a Float and is not rounded.
        return dp * resources.displayMetrics.density
    }

    /**
     * Gets the scaled density factor for text sizing.
     * @param resources The resources for display metrics
     * @return The scaled density factor, defaulting to 1 if it's 0
     */
    private fun scaledDensity(resources: Resources): Float {
        val scaledDensity = resources.displayMetrics.scaledDensity
        // A scaled density of zero would make pxToSp divide by zero, so 1 is used instead and the
        // value passes through unchanged.
        return if (scaledDensity == 0f) 1f else scaledDensity
    }

    /**
     * Retrieves a drawable resource by ID, wrapped with the appropriate wrapper class.
     * @param context The context to resolve the drawable
     * @param drawableRes The resource ID of the drawable
     * @return The wrapped drawable
     * @throws IllegalStateException if the drawable cannot be resolved
     */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable {
        // AppCompatResources can return null for a missing or unresolvable id, and that is turned
        // into an IllegalStateException here.
        val drawable = checkNotNull(AppCompatResources.getDrawable(context, drawableRes)) {
            "Unable to resolve drawable"
        }
        return DrawableCompat.wrap(drawable)
    }

    /**
     * Retrieves a vector drawable and applies a tinting color from a ColorStateList.
     * @param context The context to resolve resources
     * @param drawableResId The resource ID of the vector drawable
     * @param colorResId The resource ID of the ColorStateList for tinting
     * @return The drawable with applied color tint
     * @throws IllegalStateException if the vector drawable cannot be resolved
     */
    @JvmStatic
    fun getDrawableWithColorStateList(
        context: Context,
        @DrawableRes drawableResId: Int,
        @ColorRes colorResId: Int,
    ): Drawable {
        // The null theme means theme attributes referenced inside the vector are not resolved.
        val vectorDrawable = checkNotNull(
            VectorDrawableCompat.create(context.resources, drawableResId, null),
        ) { "Unable to resolve vector drawable" }

        return applyColorStateListOnDrawable(context, vectorDrawable, colorResId)
    }

    /**
     * Applies a color state list to a drawable.
     * @param context The context to resolve resources
     * @param drawable The source drawable to apply color tint to, or null
     * @param colorResId The resource ID of the color state list to apply
     * @return A drawable with applied color tint, or null if input drawable is null
     */
    @JvmStatic
    fun getDrawableWithColorStateList(
        context: Context,
        drawable: Drawable?,
        @ColorRes colorResId: Int,
    ): Drawable? {
        // A null drawable returns null before any color lookup, so no color resource is resolved
        // for it.
        if (drawable == null) return null

        return applyColorStateListOnDrawable(context, drawable, colorResId)
    }

    /**
     * Wraps and mutates a drawable, then applies a color state list as its tint.
     * @param context The context to resolve color resources
     * @param drawable The source drawable to apply color tint to
     * @param colorResId The resource ID of the color state list to apply
     * @return The mutated wrapped drawable with the applied color state list
     */
    @JvmStatic
    fun applyColorStateListOnDrawable(
        context: Context,
        drawable: Drawable,
        @ColorRes colorResId: Int,
    ): Drawable {
        val drawableCompat = DrawableCompat.wrap(drawable)
        // mutate comes after wrap so the tint only changes this instance and not other drawables
        // loaded from the same resource that share its constant state.
        val mutatedDrawable = drawableCompat.mutate()
        val tintColors = AppCompatResources.getColorStateList(context, colorResId)
        DrawableCompat.setTintList(mutatedDrawable, tintColors)

        return mutatedDrawable
    }

    /**
     * Gets a color value from a theme attribute.
     * @param context The context to access the theme
     * @param attrResId The resource ID of the theme attribute
     * @return The color value as an integer
     */
    @JvmStatic
    fun getColorFromAttr(context: Context, @AttrRes attrResId: Int): Int {
        val typedValue = TypedValue()
        // The result of resolveAttribute is ignored. If the attribute is missing, data keeps its
        // default of 0, which is returned as the color.
        context.theme.resolveAttribute(attrResId, typedValue, true)
        return typedValue.data
    }

    /**
     * Extension function to toggle the visibility of a View.
     * Passing true makes the view visible, false makes it gone.
     */
    @JvmStatic
    fun View.visible(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Retrieves the dimension value from the specified attribute and returns it in pixels.
     *
     * @param context The context used to access the theme and resources.
     * @param attrRes The attribute resource ID to resolve the dimension value.
     * @return The dimension value in pixels as a float.
     */
    @JvmStatic
    fun obtainDimenAttributeValueInPx(context: Context, @AttrRes attrRes: Int): Float {
        // The styled attributes are resolved against this context's theme. The array holds only
        // this one attribute, so index 0 refers to it.
        return context.obtainStyledAttributes(intArrayOf(attrRes)).run {
            try {
                // Returns -1f when the attribute is absent or not a dimension, so callers get a
                // negative value rather than an exception.
                getDimension(0, -1f)
            } finally {
                // recycle sits in finally so the TypedArray is released even if getDimension
                // throws.
                recycle()
            }
        }
    }
}
