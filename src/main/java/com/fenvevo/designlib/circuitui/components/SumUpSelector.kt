/*
 * Lays out a row of checkable chips, one per Model, and reports which chips are checked. The type
 * and wrap mode are read from XML attributes in init and should be set before setItems, since
 * setItems reads wrapContentHorizontally when building layout params. Each click runs selectItem,
 * which in single mode checks only the clicked chip and in multi mode brings stroke widths in line
 * with each chip's checked state. onSelectionChanged then receives the checked child indices,
 * which equal item indices because setItems clears the row and adds chips in list order.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children

import com.google.android.material.chip.Chip
import com.fenvevo.designlib.circuitui.R

class SumUpSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var type: Type = Type.SINGLE_SELECT

    var onSelectionChanged: (List<Int>) -> Unit = {
        /* NO-OP */
    }

    private val innerSpacing: Int =
        resources.getDimensionPixelSize(R.dimen.sumup_selector_inner_spacing)
    private val borderWidth: Float =
        resources.getDimensionPixelSize(R.dimen.sumup_selector_border_default_width).toFloat()
    private val selectedBorderWidth: Float =
        resources.getDimensionPixelSize(R.dimen.sumup_selector_border_active_width).toFloat()
    private val borderRadius: Float =
        resources.getDimensionPixelSize(R.dimen.sumup_selector_border_radius_width).toFloat()
    var wrapContentHorizontally: Boolean = false

    init {
        with(
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SumUpSelector,
                defStyleAttr,
                0
            )
        ) {
            // Stored as an ordinal: 0 is SINGLE_SELECT and 1 is MULTI_SELECT. Any other integer
            // fails on the array index.
            type = Type.values()[getInteger(
                R.styleable.SumUpSelector_sumupSelectorType,
                Type.SINGLE_SELECT.ordinal
            )]
            wrapContentHorizontally = getBoolean(
                R.styleable.SumUpSelector_sumupSelectorWrapHorizontally,
                false
            )
            recycle()
        }
    }

    fun setItems(
        items: List<Model>,
    ) {
        // Old chips are removed so child indices restart at 0 and match the new item indices.
        removeAllViews()
        items.forEachIndexed { index, item ->

            val chip = LayoutInflater.from(context)
                .inflate(R.layout.sumup_selector_item, this, false) as Chip

            chip.apply {
                text = item.text
                setTextAppearanceResource(R.style.SumUpTextBody_1)
                // Disabled chips receive no clicks, so the user cannot change their selection by
                // touch.
                isEnabled = item.state != State.Disabled
                isCheckable = true
                chipIcon = null
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setChipStrokeWidth(borderWidth)
                chipCornerRadius = borderRadius
                // The index is captured per chip and equals that chip's child index.
                setOnClickListener {
                    selectItem(index)
                    // Report the indices of all currently checked chips
                    onSelectionChanged(
                        children
                            .filter { (it as Chip).isChecked }
                            .map { indexOfChild(it) }.toList()
                    )
                }

                // Width 0 with weight 1 splits the row equally among the chips; wrap content sizes
                // each chip to its text.
                val params = if (wrapContentHorizontally) {
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                } else {
                    LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1f
                    )
                }
                // Spacing goes only between chips: with three items, the first two get marginEnd
                // and the last gets none.
                if (index < items.lastIndex) {
                    params.marginEnd = innerSpacing
                }
                if (item.state == State.Active) {
                    // Active items are checked before being added; the single-select rule is
                    // applied only on click, not here.
                    select(this)
                }
                addView(
                    this,
                    params
                )
            }
        }
    }

    private fun selectItem(position: Int) {
        when (type) {
            // The clicked chip always ends up checked, even if it was already checked, so in
            // single mode a click cannot clear the selection.
            Type.SINGLE_SELECT ->
                forEachChip { index, chip ->
                    if (index == position) {
                        select(chip)
                    } else {
                        deselect(chip)
                    }
                }
            // The checked state is left as the chip itself set it on click. Only the border is
            // updated, with checked chips getting the wider stroke.
            Type.MULTI_SELECT ->
                forEachChip { _, chip ->
                    chip.setChipStrokeWidth(
                        if (chip.isChecked) {
                            selectedBorderWidth
                        } else {
                            borderWidth
                        }
                    )
                }
        }
    }

    /**
     * The action changes chip state only, never the child list.
     */
    private inline fun forEachChip(action: (Int, Chip) -> Unit) {
        for (index in 0 until childCount) {
            // The cast holds as long as setItems is the only code that adds children.
            action(index, getChildAt(index) as Chip)
        }
    }

    /**
     * Keeps the unchecked state and the default border width together.
     */
    private fun deselect(chip: Chip) {
        chip.isChecked = false
        chip.setChipStrokeWidth(borderWidth)
    }

    /**
     * Keeps the checked state and the wider border width together.
     */
    private fun select(chip: Chip) {
        chip.isChecked = true
        chip.setChipStrokeWidth(selectedBorderWidth)
    }

    data class Model(
        val text: String,
        val state: State = State.Default,
    )

    enum class State {
        Default,
        Disabled,
        Active,
    }

    enum class Type {
        SINGLE_SELECT,
        MULTI_SELECT,
    }
}
