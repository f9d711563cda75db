/*
 * Keeps one child text view per tab plus the index of the selected tab. setItems or setItemCount
 * resize the list, and the setItem…At methods style a tab by position. Each tab's click handler
 * updates the selection before calling the listener. The stored index may point past the current
 * tabs, and it is reapplied whenever the count changes.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import com.fenvevo.designlib.circuitui.R

/**
 * A vertical list of tabs, each a label with an optional icon; one tab at most is selected.
 */
class SumUpContextualNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * NO_SELECTION (-1) matches no child position, so no tab shows as selected.
     */
    private var selectedIndex = NO_SELECTION
    private var onTabClicked: ((Int, Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setItems(vararg items: String) {
        setItemCount(items.size)
        // Labels are set after the resize, so every index passed exists.
        items.forEachIndexed(::setItemLabelAt)
    }

    /**
     * Adds or removes tabs at the end until there are count; a new tab has no label and no icon.
     */
    fun setItemCount(count: Int) {
        while (childCount > count) removeViewAt(childCount - 1)
        while (childCount < count) addView(createTab())
        // Reapplies the stored selection to the new children; if that tab was removed, none is
        // selected until it is set again.
        setSelectedIndex(selectedIndex)
    }

    fun setItemLabelAt(index: Int, label: String) {
        tabAt(index).text = label
    }

    fun setItemIconAt(index: Int, icon: Drawable) {
        tabAt(index).setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        children.forEachIndexed { position, tab -> tab.isSelected = position == index }
    }

    /**
     * The listener gets the clicked tab's index and whether that tab was already selected.
     */
    fun setOnTabClickedListener(listener: (Int, Boolean) -> Unit) {
        onTabClicked = listener
    }

    /**
     * A position with no tab makes the cast fail with an exception.
     */
    private fun tabAt(index: Int) = getChildAt(index) as TextView

    private fun createTab() = AppCompatTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.SumUpTextBody_1)
        setBackgroundResource(R.drawable.sumup_contextual_navigation_item_background)
        gravity = Gravity.CENTER_VERTICAL
        minHeight = resources.getDimensionPixelSize(R.dimen.sumup_contextual_navigation_item_height)
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sumup_contextual_navigation_item_padding)
        resources.getDimensionPixelSize(R.dimen.sumup_contextual_navigation_item_padding).let { setPadding(it, 0, it, 0) }
        setOnClickListener {
            val index = indexOfChild(it)
            // Compared before setSelectedIndex overwrites selectedIndex; e.g. clicking tab 2 while
            // 2 is selected gives (2, true).
            val reselected = index == selectedIndex
            setSelectedIndex(index)
            onTabClicked?.invoke(index, reselected)
        }
    }

    private companion object {
        const val NO_SELECTION = -1
    }
}
