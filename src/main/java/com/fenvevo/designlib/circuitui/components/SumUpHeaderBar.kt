/*
 * A custom header bar view inflates its own layout, then reads its XML attributes once in init to
 * set up the titles, the icons, the navigation style and the title order. The public setters do
 * the same work at runtime by passing to the private setters that the attribute handlers also use.
 * Each setter hides its view when given null, blank text or resource id 0. Scroll views can be
 * attached so the bar gains elevation once content scrolls. Measurement fixes the bar's height to
 * the theme's actionBarSize.
 */
package com.fenvevo.designlib.circuitui.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupHeaderBarBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarStyle
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarTitleSuperscriptTitleStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class SumUpHeaderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as parent, so the bound views sit inside the bar.
     * Property initializers run before the init block below, so the binding exists when the
     * attribute handlers use it.
     */
    val binding: SumupHeaderBarBinding =
        SumupHeaderBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpHeaderBar, 0, 0)
            .apply {
                // Defaults and recycling are handled in handleAttributes; no default style
                // attribute or resource is passed here.
                handleAttributes(this)
            }
    }

    /**
     * Sets the onClickListener on the navigation icon on the header.
     *
     * @param action Lambda function to execute when the button is clicked.
     */
    fun setNavigationOnClickListener(action: () -> Unit) {
        // The same action goes to all three navigation views because setHeaderBarStyle shows
        // either navigationIcon or the chevron/home pair, and whichever is visible must respond.
        binding.navigationIcon.setOnClickListener { action() }
        binding.chevronNavigationIcon.setOnClickListener { action() }
        binding.homeNavigationIcon.setOnClickListener { action() }
    }

    /**
     * Sets the onClickListener on the action icon on the header.
     *
     * @param action Lambda function to execute when the button is clicked.
     */
    fun setOnActionItemClickListener(action: () -> Unit) {
        binding.actionItem.setOnClickListener { action() }
    }

    /**
     * Sets the onClickListener on the overflow menu icon on the header.
     *
     * @param action Lambda function to execute when the button is clicked.
     */
    fun setOnOverflowMenuItemClickListener(action: () -> Unit) {
        binding.overflowMenuItem.setOnClickListener { action() }
    }

    /**
     * Header bar is configured to show a dividing line when user scrolls.
     * This function applies a background color if none is set and the scroll listeners.
     *
     * @param scrollView ScrollView to listen changes
     * @param nestedScrollView NestedScrollView to listen changes
     */
    fun setOnScrollHeaderBarDividingLine(
        scrollView: ScrollView? = null,
        nestedScrollView: NestedScrollView? = null
    ) {
        // A background is only filled in when absent, so a caller's background is kept.
        if (background == null) {
            setBackgroundColor(ViewUtils.getColorFromAttr(context, R.attr.circuitUi_tokens_background_Normal))
        }
        // Both listeners feed updateElevation, so passing both views, either one or neither all
        // work.
        scrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ -> updateElevation(scrollY) }
        // Typing the lambda as View.OnScrollChangeListener selects View's overload rather than
        // NestedScrollView's own listener type.
        nestedScrollView?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            updateElevation(scrollY)
        })
    }

    private fun updateElevation(scrollY: Int) {
        // For example, scrollY 0 sets elevation 0f and scrollY 1 applies the full dimen, with no
        // steps in between.
        setElevation(
            if (scrollY > 0) {
                resources.getDimension(R.dimen.sumup_header_bar_elevation)
            } else {
                0f
            }
        )
    }

    /**
     * The public setters from here down only forward to the private setters shared with attribute
     * handling, so XML and code paths behave the same.
     */
    fun setStyle(headerBarStyle: SumUpHeaderBarStyle) {
        setHeaderBarStyle(headerBarStyle)
    }

    fun setSuperscriptTitle(superscriptTitle: CharSequence?) {
        setSuperscriptTitleText(superscriptTitle)
    }

    fun setTitle(titleText: CharSequence?) {
        setTitleText(titleText)
    }

    fun setActionIcon(@DrawableRes resourceId: Int) {
        setActionItemIcon(resourceId)
    }

    fun setActionIcon(drawableIcon: Drawable?) {
        setActionItemIcon(drawableIcon)
    }

    fun setOverflowMenuIcon(@DrawableRes resourceId: Int) {
        setOverflowMenuItem(resourceId)
    }

    fun setOverflowMenuIcon(drawableIcon: Drawable?) {
        setOverflowMenuItem(drawableIcon)
    }

    fun setActionEnabled(enabled: Boolean) {
        setActionItemEnabled(enabled)
    }

    fun setTitleAndSuperscriptStyles(style: SumUpHeaderBarTitleSuperscriptTitleStyle) {
        setTitleSuperscriptTitleStyle(style)
    }

    /**
     * The handlers only read the array, so recycle must stay last; reading after it is not
     * allowed.
     */
    private fun handleAttributes(typedArray: TypedArray) {
        handleSuperscriptTitle(typedArray)
        handleTitle(typedArray)
        handleActionItemIcon(typedArray)
        handleOverflowMenuItemIcon(typedArray)
        handleHeaderBarStyle(typedArray)
        handleHeaderBarTitleSuperscriptTitleStyle(typedArray)
        handleActionItemEnabled(typedArray)
        typedArray.recycle()
    }

    private fun handleSuperscriptTitle(typedArray: TypedArray) {
        val headerSuperscriptTitle = typedArray.getString(R.styleable.SumUpHeaderBar_sumupHeaderBarSuperscriptTitle)
        setSuperscriptTitleText(headerSuperscriptTitle)
    }

    private fun setSuperscriptTitleText(headerSuperscriptTitle: CharSequence?) {
        binding.superscriptTitleText.apply {
            text = headerSuperscriptTitle
            // Blank text such as "  " also collapses the view, not only null or empty.
            if (headerSuperscriptTitle.isNullOrBlank()) {
                gone()
            } else {
                visible()
            }
        }
    }

    private fun handleTitle(typedArray: TypedArray) {
        val headerTitle = typedArray.getString(R.styleable.SumUpHeaderBar_sumupHeaderBarTitle)
        setTitleText(headerTitle)
    }

    private fun setTitleText(headerTitle: CharSequence?) {
        binding.titleText.apply {
            text = headerTitle
            if (headerTitle.isNullOrBlank()) {
                gone()
            } else {
                visible()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun handleActionItemIcon(typedArray: TypedArray) {
        val actionItemIconValue = TypedValue()
        // The value is read into a fresh TypedValue; when the attribute yields no resource,
        // resourceId stays 0 and the setter hides the icon.
        typedArray.getValue(R.styleable.SumUpHeaderBar_sumupHeaderBarActionItemIcon, actionItemIconValue)
        setActionItemIcon(actionItemIconValue.resourceId)
    }

    private fun setActionItemIcon(@DrawableRes resourceId: Int) {
        binding.actionItem.apply {
            // 0 marks "no icon": the view is set to gone and its previous image is left in place.
            if (resourceId == 0) {
                gone()
            } else {
                setImageResource(resourceId)
                visible()
            }
        }
    }

    private fun setActionItemIcon(drawableIcon: Drawable?) {
        binding.actionItem.apply {
            // Mirrors the resource-id overload, with null in place of 0.
            if (drawableIcon == null) {
                gone()
            } else {
                setImageDrawable(drawableIcon)
                visible()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun handleOverflowMenuItemIcon(typedArray: TypedArray) {
        val overflowMenuItemIconValue = TypedValue()
        typedArray.getValue(R.styleable.SumUpHeaderBar_sumupHeaderBarOverflowMenuItemIcon, overflowMenuItemIconValue)
        setOverflowMenuItem(overflowMenuItemIconValue.resourceId)
    }

    private fun setOverflowMenuItem(@DrawableRes resourceId: Int) {
        binding.overflowMenuItem.apply {
            if (resourceId == 0) {
                gone()
            } else {
                setImageResource(resourceId)
                visible()
            }
        }
    }

    private fun setOverflowMenuItem(drawableIcon: Drawable?) {
        binding.overflowMenuItem.apply {
            if (drawableIcon == null) {
                gone()
            } else {
                setImageDrawable(drawableIcon)
                visible()
            }
        }
    }

    private fun handleActionItemEnabled(typedArray: TypedArray) {
        // The action item defaults to enabled when the attribute is absent.
        val actionItemEnabled = typedArray.getBoolean(R.styleable.SumUpHeaderBar_sumupHeaderBarActionItemEnabled, true)
        setActionEnabled(actionItemEnabled)
    }

    private fun setActionItemEnabled(enabled: Boolean) {
        binding.actionItem.apply {
            isEnabled = enabled
            // A disabled item stays in the layout but is drawn at 0.38 alpha and stops receiving
            // clicks.
            alpha = if (enabled) 1.0f else 0.38f
        }
    }

    private fun setTitleSuperscriptTitleStyle(style: SumUpHeaderBarTitleSuperscriptTitleStyle) {
        var title = binding.titleText
        var superscriptTitle = binding.superscriptTitleText

        // Swapped makes titleText take the small body style and superscriptTitleText take the
        // headline style; Normal does the reverse.
        if (style == SumUpHeaderBarTitleSuperscriptTitleStyle.Swapped) {
            title = binding.superscriptTitleText
            superscriptTitle = binding.titleText
        }

        superscriptTitle.setTextAppearance(R.style.SumUpTextBody)
        // Called after setTextAppearance so this size overrides the one from the appearance; the
        // float overload is in sp.
        superscriptTitle.setTextSize(12f)
        title.setTextAppearance(R.style.SumUpTextHeadline_4)
    }

    private fun handleHeaderBarStyle(typedArray: TypedArray) {
        val headerBarStyleAttributeValue = typedArray.getInt(
            R.styleable.SumUpHeaderBar_sumupHeaderBarStyle,
            SumUpHeaderBarStyle.Navigational.attributeValue
        )

        // The default is Navigational when the attribute is unset; first throws if an integer in
        // XML matches no entry.
        val headerBarStyle = SumUpHeaderBarStyle.values().first { it.attributeValue == headerBarStyleAttributeValue }

        setHeaderBarStyle(headerBarStyle)
    }

    private fun handleHeaderBarTitleSuperscriptTitleStyle(typedArray: TypedArray) {
        val titleStyleAttributeValue = typedArray.getInt(
            R.styleable.SumUpHeaderBar_sumupHeaderBarTitleSuperscriptTitleStyle,
            SumUpHeaderBarTitleSuperscriptTitleStyle.Normal.attributeValue
        )

        // Same lookup as for the bar style, with Normal as the default.
        val titleSuperscriptTitleStyle = SumUpHeaderBarTitleSuperscriptTitleStyle.values.first {
            it.attributeValue == titleStyleAttributeValue
        }

        setTitleSuperscriptTitleStyle(titleSuperscriptTitleStyle)
    }

    private fun setHeaderBarStyle(headerBarStyle: SumUpHeaderBarStyle) {
        // Navigational and Closable share one layout and differ only in the icon each enum entry
        // carries.
        when (headerBarStyle) {
            SumUpHeaderBarStyle.Navigational,
            SumUpHeaderBarStyle.Closable ->
                setUpPrimaryNavigationType(headerBarStyle.navigationIcon)
            SumUpHeaderBarStyle.BackToHome ->
                setUpSecondaryNavigationType(headerBarStyle.navigationIcon)
        }
    }

    private fun setUpPrimaryNavigationType(@DrawableRes navigationIcon: Int) {
        // Hides the chevron/home pair before showing the single icon, so switching styles at
        // runtime never leaves both groups visible.
        setBackToHomeVisibility(GONE)
        binding.navigationIcon.visibility = VISIBLE
        binding.navigationIcon.setImageResource(navigationIcon)
    }

    private fun setUpSecondaryNavigationType(@DrawableRes navigationIcon: Int) {
        // The reverse of the primary setup: only the chevron and home icon show, and the style's
        // icon goes on the home view.
        binding.navigationIcon.visibility = GONE
        setBackToHomeVisibility(VISIBLE)
        binding.homeNavigationIcon.setImageResource(navigationIcon)
    }

    private fun setBackToHomeVisibility(visibility: Int) {
        binding.chevronNavigationIcon.visibility = visibility
        binding.homeNavigationIcon.visibility = visibility
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The attribute is resolved from the theme and converted to pixels.
        val defaultAppBarSize = ViewUtils.obtainDimenAttributeValueInPx(context, R.attr.actionBarSize)

        // Height is always forced to the theme's actionBarSize, EXACTLY, whatever the parent asked
        // for; the width keeps its size, measured EXACTLY.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(defaultAppBarSize.toInt(), MeasureSpec.EXACTLY)
        )
    }
}
