/*
 * Builds a list row by inflating a fixed layout into this ConstraintLayout and then reading the
 * view's XML attributes once to set its title, label, detail, description, icons, status pill,
 * status line, trailing items, selection and content style. Each setup helper reads one attribute
 * group and passes the value to a public setter, so XML and code go through the same path. The
 * setters share visibility rules across the child views: a label hides the chevron, the leading
 * radio button and the icon exclude each other, a status pill hides the status line, and the
 * separator appears only when the description and the status line both have text.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.invisible
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpListItemInsetTrailingVisibility
import com.fenvevo.designlib.circuitui.models.SumUpListItemStates
import com.fenvevo.designlib.circuitui.models.SumUpListItemStyle
import com.fenvevo.designlib.circuitui.models.SumUpMultilineContentStyle
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

public class SumUpMultiLineNavigationListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each child view is looked up lazily on first access, with no thread synchronisation. The
     * lookups only work after the layout has been inflated into this view, so they must be touched
     * on the UI thread.
     */
    private val titleView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_title) }
    private val labelView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_label) }
    private val detailView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_detail) }
    private val descriptionView: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_description) }
    public val iconView: AppCompatImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.item_icon) }
    private val chevron: AppCompatImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.navigation_caret) }
    private val secondaryImageView: AppCompatImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.secondary_image) }
    private val statusPill: SumUpStatusPill by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.status_pill) }
    public val statusPillEnd: SumUpStatusPill by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.status_pill_end) }
    private val statusLine: SumUpStatusLine by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.status_line) }
    private val divider: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.divider) }
    public val radioButton: RadioButton by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.radio_button) }
    private val secondLineContentSeparator: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.second_line_content_separator) }

    /**
     * Inflation has to come first, because every lazy child lookup used by the setup helpers calls
     * findViewById on the inflated layout.
     */
    init {
        inflate(context, R.layout.sumup_multi_line_navigation_list_item, this)
        val typedAttr =
            context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpMultiLineNavigationListItem, defStyleAttr, 0)
        // The styled attributes are recycled inside setUpInternalComponents, so typedAttr must not
        // be read after this call.
        setUpInternalComponents(typedAttr)
        isClickable = true
        isFocusable = true
        // Zeroing the padding after setup overrides any padding that the XML attributes or style
        // applied to the row itself.
        setPadding(0, 0, 0, 0)
    }

    private fun setUpInternalComponents(typedAttr: TypedArray) {
        // Order matters: setLabel runs before setUpTrailingVisibility, so setTrailingVisibility sees the
        // final label text. setupIcon also runs before setUpRadioButton, so the radio button is
        // shown only when no icon is visible.
        try {
            // Runs first, so the background and divider are set before any content is applied.
            setListItemStyle(typedAttr)
            setTitle(typedAttr.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupTitle))
            setLabel(typedAttr.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupLabel))
            setDetail(typedAttr.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupDetail))
            setDescription(typedAttr.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupDescription))
            // Assigning through the property setter applies the layout change only when the value
            // differs from the current one. With the default false, nothing changes and the
            // description keeps its inflated layout.
            isMultilineDescription =
                typedAttr.getBoolean(
                    R.styleable.SumUpMultiLineNavigationListItem_sumupMultilineDescription,
                    false,
                )
            setupIcon(typedAttr)
            setupSecondaryImage(typedAttr)
            setUpStatusPill(typedAttr)
            setUpStatusPillEnd(typedAttr)
            setupStatusLine(typedAttr)
            setUpTrailingVisibility(typedAttr)
            setUpListItemState(typedAttr)
            setUpRadioButton(typedAttr)
            setUpContentStyle(typedAttr)
        } finally {
            typedAttr.recycle()
        }
    }

    private fun setUpContentStyle(attrs: TypedArray) {
        // A value that matches no content style falls back to PAIR.
        val styleIndex =
            attrs.getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupMultilineContentStyle,
                SumUpMultilineContentStyle.PAIR.attributeValue,
            )
        // If a future style had attribute value 2 and the XML passed 5, firstOrNull would return
        // null here and PAIR would be applied.
        setContentStyle(
            SumUpMultilineContentStyle
                .values()
                .firstOrNull { it.attributeValue == styleIndex }
                ?: SumUpMultilineContentStyle.PAIR,
        )
    }

    private fun setListItemStyle(typedAttr: TypedArray) {
        val styleIndex =
            typedAttr.getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupListItemStyle,
                SumUpListItemStyle.Plain.attributeValue,
            )
        // Unlike the content style, first has no fallback here, so an attribute value that matches
        // no style throws NoSuchElementException.
        val style = SumUpListItemStyle.values().first { it.attributeValue == styleIndex }
        setStyle(style)
    }

    /**
     * The background comes from the style's drawable resource. Only Inset hides the divider, and
     * every other style shows it.
     */
    private fun setStyle(sumUpListItemStyle: SumUpListItemStyle) {
        setBackgroundResource(sumUpListItemStyle.background)
        if (sumUpListItemStyle == SumUpListItemStyle.Inset) {
            divider.gone()
        } else {
            divider.visible()
        }
    }

    /**
     * When the attribute is absent, getValue leaves outValue untouched and its resourceId stays 0,
     * so setIcon hides the icon.
     */
    private fun setupIcon(typedAttr: TypedArray) {
        val outValue = TypedValue()
        typedAttr.getValue(R.styleable.SumUpMultiLineNavigationListItem_sumupIcon, outValue)
        setIcon(outValue.resourceId)
    }

    private fun setupSecondaryImage(typedAttr: TypedArray) {
        val outValue = TypedValue()
        typedAttr.getValue(R.styleable.SumUpMultiLineNavigationListItem_sumupSecondaryImage, outValue)
        setSecondaryImage(outValue.resourceId)
    }

    private fun setUpStatusPill(typedAttr: TypedArray) {
        val statusText = typedAttr.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusPillText)
        // The chosen style is resolved through first, so it throws when no SumUpStatusStyle
        // matches the stored value.
        val statusStyle =
            typedAttr.getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle,
                SumUpStatusStyle.Neutral.attributeValue,
            )
                .let { style -> SumUpStatusStyle.values().first { it.attributeValue == style } }
        setStatusPill(statusText, statusStyle)
    }

    private fun setUpStatusPillEnd(typedAttr: TypedArray) {
        val statusText = typedAttr.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusPillEndText)
        // Reads the same sumupStatusStyle attribute as setUpStatusPill, so both pills get one
        // shared style from XML.
        val statusStyle =
            typedAttr.getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle,
                SumUpStatusStyle.Neutral.attributeValue,
            )
                .let { style -> SumUpStatusStyle.values().first { it.attributeValue == style } }
        setStatusPillEnd(statusText, statusStyle)
    }

    private fun setupStatusLine(typedAttr: TypedArray) {
        val statusText = typedAttr.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusLineText)
        // The default of -1 is passed to find, which returns null when no icon entry matches, and
        // the status line is then set without an icon.
        val statusIcon =
            typedAttr.getInt(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusLineIcon, -1)
                .let { style -> SumUpStatusLine.Icon.values().find { it.attributeValue == style } }
        val statusStyle =
            typedAttr.getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle,
                SumUpStatusStyle.Neutral.attributeValue,
            )
                .let { style -> SumUpStatusStyle.values().find { it.attributeValue == style } }
        // The status line is configured only when the style resolves. setStatusLine with null text
        // still hides the line, so a missing text attribute leaves it gone.
        if (statusStyle != null) {
            setStatusLine(statusText, statusIcon, statusStyle)
        }
    }

    /**
     * Must run after setLabel, because setTrailingVisibility branches on whether the label already
     * has text.
     */
    private fun setUpTrailingVisibility(typedAttr: TypedArray) {
        val styleIndex = typedAttr
            .getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupListItemTrailingVisibility,
                SumUpListItemInsetTrailingVisibility.VISIBLE.attributeValue,
            )
        val style = SumUpListItemInsetTrailingVisibility.values()
            .first { it.attributeValue == styleIndex }
        setTrailingVisibility(style.isVisible)
    }

    /**
     * The trailing slot shows the chevron when there is no label, and the label plus detail
     * otherwise. For example, with label "3 items", empty detail and isVisible true, the label
     * becomes visible, the detail stays gone and the chevron is not touched.
     */
    public fun setTrailingVisibility(isVisible: Boolean) {
        if (labelView.text.isNullOrEmpty()) {
            chevron.visibility = if (isVisible) VISIBLE else GONE
        } else {
            labelView.visibility = if (isVisible) VISIBLE else GONE
            val shouldShowDetailView = isVisible && !detailView.text.isNullOrEmpty()
            detailView.visibility = if (shouldShowDetailView) VISIBLE else GONE
        }
    }

    private fun setUpListItemState(typedArray: TypedArray) {
        val styleIndex =
            typedArray.getInt(
                R.styleable.SumUpMultiLineNavigationListItem_sumupListItemState,
                SumUpListItemStates.Default.attributeValue,
            )
        setListItemState(
            SumUpListItemStates.values().first { it.attributeValue == styleIndex },
        )
    }

    /**
     * The state is round-tripped through getStateFromIndex. Any state other than Selected or
     * Default leaves the current selection as it is.
     */
    private fun setListItemState(sumUpListItemStates: SumUpListItemStates) {
        when (SumUpListItemStates.getStateFromIndex(sumUpListItemStates.attributeValue)) {
            SumUpListItemStates.Selected -> setItemSelected(true)
            SumUpListItemStates.Default -> setItemSelected(false)
            else -> Unit
        }
    }

    /**
     * Sets the View selected flag, which drives selector-based drawables and colours such as the
     * title colour selector.
     */
    public fun setItemSelected(selected: Boolean) {
        this.isSelected = selected
    }

    private fun setUpRadioButton(typedAttr: TypedArray) {
        val isRadioButtonSet =
            typedAttr.getBoolean(R.styleable.SumUpMultiLineNavigationListItem_sumupLeadingRadioButton, false)
        // The radio button is shown only when setupIcon left the icon hidden. Once shown, a click
        // on the row flips the checked state, and this listener replaces any click listener set
        // earlier.
        if (isRadioButtonSet && iconView.isVisible.not()) {
            radioButton.visible()
            setOnClickListener { radioButton.isChecked = radioButton.isChecked.not() }
        } else {
            radioButton.gone()
        }
    }

    /**
     * A resource id of 0 means no icon. The icon is also hidden whenever the radio button is
     * visible, even if a valid id is passed.
     */
    public fun setIcon(@DrawableRes drawable: Int) {
        if (radioButton.isVisible.not() && drawable != 0) {
            iconView.setImageResource(drawable)
            iconView.visible()
        } else {
            iconView.gone()
        }
    }

    public fun setIcon(drawable: Drawable?) {
        if (radioButton.isVisible.not() && drawable != null) {
            iconView.setImageDrawable(drawable)
            iconView.visible()
        } else {
            iconView.gone()
        }
    }

    public fun setIconTint(@ColorInt contentColor: Int) {
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // users of the same drawable. With no drawable, the image is set to null.
        val icon = iconView.drawable?.mutate()?.apply { setTint(contentColor) }
        iconView.setImageDrawable(icon)
    }

    /**
     * setImageResource runs before the visibility check, so passing 0 also clears the previous
     * image.
     */
    public fun setSecondaryImage(@DrawableRes drawable: Int) {
        secondaryImageView.setImageResource(drawable)
        if (drawable == 0) {
            secondaryImageView.gone()
        } else {
            Log.d("SumUpMultiLineNavigationListItem", "Setting secondary image and hiding status pill. Both can't be shown simultaneously.")
            secondaryImageView.visible()
        }
    }

    public fun setSecondaryImage(drawable: Drawable?) {
        secondaryImageView.setImageDrawable(drawable)
        if (drawable == null) {
            secondaryImageView.gone()
        } else {
            Log.d("SumUpMultiLineNavigationListItem", "Setting secondary image and hiding status pill. Both can't be shown simultaneously.")
            secondaryImageView.visible()
        }
    }

    /**
     * Any non-null text, even an empty string, shows the pill, hides the status line and allows
     * the title two lines. Only null hides the pill.
     */
    public fun setStatusPill(statusText: CharSequence?, statusStyle: SumUpStatusStyle = SumUpStatusStyle.Neutral) {
        statusPill.text = statusText
        statusPill.setStyle(statusStyle)
        if (statusText == null) {
            statusPill.gone()
        } else {
            // The separator is updated afterwards from the description and status line texts, so
            // the gone() inside setStatusPillVisibility does not decide the final separator
            // visibility.
            setStatusPillVisibility()
        }
        updateSecondLineContentSeparatorVisibility()
    }

    /**
     * The end pill's visibility depends only on whether the text is null. Unlike setStatusPill, it
     * does not touch the status line or the title line count.
     */
    public fun setStatusPillEnd(
        statusText: CharSequence?,
        statusStyle: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    ) {
        statusPillEnd.text = statusText
        statusPillEnd.setStyle(statusStyle)
        statusPillEnd.isVisible = statusText != null
        updateSecondLineContentSeparatorVisibility()
    }

    private fun setStatusPillVisibility() {
        statusPill.visible()
        statusLine.gone()
        secondLineContentSeparator.gone()
        setTitleAsDoubleLine()
    }

    public fun setTitleAsDoubleLine() {
        titleView.maxLines = 2
    }

    /**
     * Null text clears the icon and hides the line. With text set and a null icon, the previously
     * set icon is kept instead of being cleared.
     */
    public fun setStatusLine(
        text: CharSequence?,
        icon: SumUpStatusLine.Icon?,
        style: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    ) {
        statusLine.text = text
        statusLine.setStyle(style)
        if (text == null) {
            statusLine.icon = null
            statusLine.gone()
            secondLineContentSeparator.gone()
        } else {
            statusLine.visible()
            if (icon != null) {
                statusLine.icon = icon
            }
        }
        updateSecondLineContentSeparatorVisibility()
    }

    /**
     * The label and the chevron share the trailing slot. For example, "" or null shows the chevron
     * and hides the label, while "Edit" shows the label and hides the chevron.
     */
    public fun setLabel(label: CharSequence?) {
        labelView.text = label
        labelView.visibility = if (label.isNullOrEmpty()) GONE else VISIBLE
        chevron.visibility = if (label.isNullOrEmpty()) VISIBLE else GONE
    }

    public fun setDetail(detail: CharSequence?) {
        detailView.text = detail
        detailView.visibility = if (detail.isNullOrEmpty()) GONE else VISIBLE
    }

    public fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /**
     * Null makes the description invisible, so it keeps its space in the layout. An empty string
     * keeps it visible.
     */
    public fun setDescription(description: CharSequence?) {
        descriptionView.text = description
        if (description == null) {
            descriptionView.invisible()
        } else {
            descriptionView.visible()
        }
        updateSecondLineContentSeparatorVisibility()
    }

    /**
     * When true, the height wraps and the line count is unlimited without ellipsis. When false,
     * the text is one line with an end ellipsis and the height is fixed to the inner line
     * dimension. requestLayout applies the new layout params.
     */
    public var isMultilineDescription: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    descriptionView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    descriptionView.maxLines = Int.MAX_VALUE
                    descriptionView.ellipsize = null
                } else {
                    descriptionView.layoutParams.height =
                        descriptionView.resources.getDimensionPixelSize(R.dimen.sumup_list_item_inner_line_height)
                    descriptionView.maxLines = 1
                    descriptionView.ellipsize = TextUtils.TruncateAt.END
                }
                descriptionView.requestLayout()
            }
        }

    /**
     * Hiding uses invisible rather than gone, so the divider's space stays in the layout.
     */
    public fun setDividerVisibility(showDivider: Boolean) {
        if (showDivider) {
            divider.visible()
        } else {
            divider.invisible()
        }
    }

    /**
     * Clones the current constraints, re-anchors only the divider's start edge and applies the
     * result. True makes the divider start at the parent's start edge, and false makes it start
     * after start_free_space.
     */
    public fun setDividerLast(isVisible: Boolean) {
        ConstraintSet()
            .also { constraints -> constraints.clone(this) }
            .apply {
                clear(R.id.divider, ConstraintSet.START)
                if (isVisible) {
                    connect(R.id.divider, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                } else {
                    connect(R.id.divider, ConstraintSet.START, R.id.start_free_space, ConstraintSet.END)
                }
            }
            .applyTo(this)
    }

    public fun setContentStyle(style: SumUpMultilineContentStyle) {
        when (style) {
            SumUpMultilineContentStyle.PAIR -> {
                // Each branch sets only the text appearance and colour of its own views.
                titleView.setTextAppearance(R.style.SumUpTextBody_1)
                descriptionView.setTextAppearance(R.style.SumUpTextBody_2_Subtle)
                titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.sumup_list_item_title_color_selector))
            }
            SumUpMultilineContentStyle.PAIR_INVERTED -> {
                titleView.setTextAppearance(R.style.SumUpTextBody_2_Subtle)
                descriptionView.setTextAppearance(R.style.SumUpTextBody_1)
                descriptionView.setTextColor(ContextCompat.getColorStateList(context, R.color.sumup_list_item_title_color_selector))
            }
        }
    }

    /**
     * isNullOrBlank treats whitespace-only text as empty. For example, a description of "  " with
     * status line text "Paid" keeps the separator gone.
     */
    private fun updateSecondLineContentSeparatorVisibility() {
        if (descriptionView.text.isNullOrBlank().not() && statusLine.text.isNullOrBlank().not()) {
            secondLineContentSeparator.visible()
        } else {
            secondLineContentSeparator.gone()
        }
    }
}
