package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Single-line navigation row whose trailing slot shows either a text label or a status pill, never
 * both; whichever setter runs last wins.
 */
class SumUpOneLineNavigationListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Child lookups are lazy with no locking because they are only touched on the UI thread, and
     * only after the layout has been inflated in init.
     */
    private val titleView by lazy(NONE) {
        findViewById<TextView>(R.id.item_title)
    }

    private val labelView by lazy(NONE) {
        findViewById<TextView>(R.id.item_label)
    }

    private val statusPill by lazy(NONE) {
        findViewById<SumUpStatusPill>(R.id.status_pill)
    }

    private val dividerView by lazy(NONE) {
        findViewById<View>(R.id.divider)
    }

    val iconView by lazy(NONE) {
        findViewById<AppCompatImageView>(R.id.item_icon)
    }

    init {
        // Inflation must come first, since every setter below resolves its child views through
        // findViewById.
        inflate(context, R.layout.sumup_one_line_navigation_list_item, this)

        val t = context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpOneLineNavigationItem, defStyleAttr, 0)
        try {
            setupIcon(t)
            setTitle(t.getString(R.styleable.SumUpOneLineNavigationItem_sumupTitle))
            setLabel(t.getString(R.styleable.SumUpOneLineNavigationItem_sumupLabel))
            // The pill is set up after the label, so when both attributes are given in XML, a
            // non-null status text hides the label.
            setupStatusPill(t)
            setBackgroundResource(R.drawable.sumup_list_item_background)
        } finally {
            t.recycle()
        }

        // Inflating into this view and setting the background may change the padding, so it is
        // reset to zero after them.
        isClickable = true
        isFocusable = true
        setPadding(0, 0, 0, 0)
    }

    /**
     * Sets the icon drawable for this item.
     * If drawable is 0 it hides the icon.
     *
     * @param drawable id of the drawable
     */
    fun setIcon(drawable: Int) {
        iconView.setImageResource(drawable)
        iconView.isVisible = drawable != 0
    }

    /**
     * Sets the icon drawable for this item.
     * If drawable is null it hides the icon.
     *
     * @param drawable drawable of the icon
     */
    fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
        iconView.isVisible = drawable != null
    }

    /**
     * Sets the label text. If label is [null] it hides the label.
     *
     * @param label text to be displayed
     */
    fun setLabel(label: CharSequence?) {
        labelView.text = label

        // A null label only hides the label; the pill stays as it was rather than being shown
        // again.
        if (label == null) {
            labelView.isVisible = false
        } else {
            Log.d(
                TAG,
                "Setting label and hiding status pill. Both can't be shown simultaneously."
            )
            labelView.isVisible = true
            statusPill.isVisible = false
        }
    }

    /**
     * Sets the title text.
     *
     * @param title text to be displayed
     */
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /**
     * Shows status pill containing the specified text. If text is [null] it hides the status pill.
     *
     * @param text text to be displayed
     */
    fun setStatusPill(text: CharSequence?, style: SumUpStatusStyle = SumUpStatusStyle.Neutral) {
        // Style and text are applied even for a null text, so a hidden pill keeps the last style
        // it was given.
        statusPill.style = style
        statusPill.text = text

        if (text == null) {
            statusPill.isVisible = false
        } else {
            Log.d(
                TAG,
                "Setting status pill and hiding label. Both can't be shown simultaneously."
            )
            statusPill.isVisible = true
            labelView.isVisible = false
        }
    }

    /**
     * Indicate whether to show the divider.
     *
     * @param enabled Whether to show the divider.
     */
    fun setDividerEnabled(enabled: Boolean) {
        dividerView.isVisible = enabled
    }

    private fun setupIcon(t: TypedArray) {
        val icon = TypedValue()
        t.getValue(R.styleable.SumUpOneLineNavigationItem_sumupIcon, icon)
        // With no icon attribute, resourceId is 0, so the icon starts hidden.
        setIcon(drawable = icon.resourceId)
    }

    private fun setupStatusPill(t: TypedArray) {
        val statusText = t.getString(R.styleable.SumUpOneLineNavigationItem_sumupStatusText)
        // An unknown style value matches no enum entry, and then setStatusPill is skipped
        // entirely, so neither the pill nor the label is touched.
        val statusStyle = t.getInt(R.styleable.SumUpOneLineNavigationItem_sumupStatusStyle, SumUpStatusStyle.Neutral.attributeValue)
        val sumUpStatusStyle = SumUpStatusStyle.values().firstOrNull {
            statusStyle == it.attributeValue
        }
        if (sumUpStatusStyle != null) {
            setStatusPill(statusText, sumUpStatusStyle)
        }
    }

    private companion object {
        const val TAG = "SumUpOneLineNavigationListItem"
    }
}
