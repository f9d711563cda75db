/*
 * Backs a spinner-style select with a list of strings, optionally preceded by a placeholder entry
 * at position 0. setItems rebuilds the list and resets selectedItem to position 0. getDropDownView
 * renders each dropdown row: it hides the placeholder and marks the row at selectedItem with
 * accent colour, highlighted text style and a tinted tick. selectedItem is a public index that
 * only setItems resets; nothing here changes it when the user picks a row.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.getAttrColor

class SumUpSelectAdapter(context: Context) :
    ArrayAdapter<String>(context, R.layout.sumup_select_view, ArrayList()) {

    /**
     * Loaded once and shared by whichever row is currently selected.
     */
    private val tickDrawable: Drawable? = ResourcesCompat.getDrawable(
        context.resources,
        R.drawable.sumup_ic_checkmark_16,
        null
    )
    private val primaryColor = context.getAttrColor(R.attr.circuitUi_tokens_foreground_Accent)
    private val bodyColor = context.getAttrColor(R.attr.sumupColorBody)
    /**
     * Counts positions with the placeholder included. With placeholder "Choose" and items A, B, A
     * is 1 and B is 2. The reset value 0 then points at the hidden placeholder, so no visible row
     * is highlighted.
     */
    var selectedItem = 0
    private var placeholderValue: String? = null

    init {
        tickDrawable?.let {
            DrawableCompat.setTint(
                it,
                primaryColor
            )
        }
    }

    fun setItems(
        newItems: List<String>,
        placeholderValue: String? = null,
    ) {
        this.placeholderValue = placeholderValue
        // The placeholder must go in first so it sits at position 0, which getDropDownView checks.
        clear()
        placeholderValue?.let {
            add(placeholderValue)
        }
        addAll(newItems)
        selectedItem = 0
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The placeholder entry is hidden from the dropdown list
        if (position == 0 && placeholderValue != null) {
            // This zero-height view carries no tag, so it is never reused below, where reused
            // views are cast to AppCompatTextView.
            return TextView(context).apply { height = 0 }
        }

        // Only views this method inflated and tagged true are reused; anything else is inflated
        // afresh.
        val textView =
            (convertView?.takeIf { it.tag == true } ?: LayoutInflater.from(context)
                .inflate(R.layout.sumup_select_dropdown_view, parent, false)) as AppCompatTextView

        textView.apply {
            visibility = View.VISIBLE
            text = getItem(position)
            setTextAppearance(if (position == selectedItem) R.style.SumUpTextBody_1_Highlight else R.style.SumUpTextBody_1)
            setTextColor(if (position == selectedItem) primaryColor else bodyColor)
            isActivated = position == selectedItem
            val drawable = tickDrawable.takeIf { position == selectedItem }
            drawable?.let {
                DrawableCompat.setTint(drawable, if (position == selectedItem) primaryColor else bodyColor)
            }
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            tag = true
        }

        // The dropdown list's scrollbar is turned off each time a row is bound.
        parent.isVerticalScrollBarEnabled = false

        return textView
    }
}
