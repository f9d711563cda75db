/*
 * Builds a vertical dropdown select from an inflated binding holding a label, two spinners, a
 * description line and an alert line. Every spinner change goes through applyToInputField, so the
 * plain spinner and the overlap-anchor spinner always get the same adapter, listener, background
 * and padding. After init, only the one chosen by overlapAnchor is visible. An optional
 * placeholder takes adapter position 0, and selectedPosition shifts by one so callers never count
 * it. Field state and style together pick the background, enablement and end padding. Field state,
 * alert and description together decide which bottom line shows.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.doOnLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupSelectBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpSelectFieldState
import com.fenvevo.designlib.circuitui.models.SumUpSelectStyle
import com.fenvevo.designlib.circuitui.models.getSumUpSelectStateFromIndex
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class SumUpSelect @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Refreshes the bottom lines after the text changes, because the description stays hidden
     * while an error alert is shown.
     */
    var description: String? = null
        set(value) {
            field = value
            binding.selectDescription.text = value.orEmpty()
            refreshBottomLabelVisibility()
        }

    // Label
    var label: String? = null
        set(value) {
            // A null or blank label hides the label view; the raw value is still stored in the
            // field.
            val safeValue = value.orEmpty()
            binding.label.apply {
                if (safeValue.isNotBlank()) {
                    visible()
                    text = safeValue
                } else {
                    gone()
                }
            }
            field = value
        }

    var alert: String? = null
        set(value) {
            field = value
            binding.selectAlert.text = value.orEmpty()
            refreshBottomLabelVisibility()
        }

    /**
     * Reapplies the current field state so the background drawable follows the new style.
     */
    var style: SumUpSelectStyle = SumUpSelectStyle.NORMAL
        set(value) {
            field = value
            setSelectFieldState(textFieldState)
        }

    /**
     * Shows exactly one of the two spinners: the overlap-anchor one when true, the plain one
     * otherwise.
     */
    var overlapAnchor = false
        set(value) {
            field = value
            setActiveInputField()
        }

    /**
     * Declared before the init block, so it exists when init calls the setters above, which all
     * use it.
     */
    internal val binding = SumupSelectBinding.inflate((LayoutInflater.from(context)), this)
    private val adapter = SumUpSelectAdapter(context)
    private var placeholderValue: String? = null
    /**
     * True whenever setItems was given a non-null placeholder, which then sits at adapter position
     * 0.
     */
    private val hasEmptyItem get() = placeholderValue != null
    private var adapterListener: ((Int) -> Unit)? = null
    private var textFieldState: SumUpSelectFieldState = SumUpSelectFieldState.DEFAULT
    /**
     * Looked up by id on first access and cached afterwards.
     */
    val inputField: AppCompatSpinner by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.select_input_field) }

    /**
     * With a placeholder, adapter position 3 reads as 2, and setting 0 selects adapter position 1.
     * If the placeholder itself is selected, the getter returns -1.
     */
    var selectedPosition: Int
        get() = adapter.selectedItem - if (hasEmptyItem) 1 else 0
        set(value) {
            applyToInputField { spinner -> spinner.setSelection(value + if (hasEmptyItem) 1 else 0) }
        }

    /**
     * Raw adapter count, not shifted for the placeholder the way selectedPosition is.
     */
    val itemsCount get() = adapter.count

    init {
        orientation = VERTICAL
        // Reads the XML attributes; recycle in finally releases the TypedArray even if a read
        // throws.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpSelect,
            defStyleAttr, 0
        ).apply {
            try {
                label = getString(R.styleable.SumUpSelect_sumupSelectLabel)
                description = getString(R.styleable.SumUpSelect_sumupSelectDescription)
                alert = getString(R.styleable.SumUpSelect_sumupSelectAlert)
                // The integer attribute is used as an index into the enum values, with
                // NORMAL_STYLE as the default index.
                style = SumUpSelectStyle.values()[
                    getInteger(
                        R.styleable.SumUpSelect_sumupSelectStyle,
                        NORMAL_STYLE
                    )
                ]
                overlapAnchor = getBoolean(
                    R.styleable.SumUpSelect_sumupSelectOverlapAnchor,
                    false
                )
                // Runs after style, whose setter already applied the DEFAULT state, so the XML
                // state is the one that remains.
                setSelectFieldState(
                    getInt(
                        R.styleable.SumUpSelect_sumupSelectFieldState,
                        0
                    ).getSumUpSelectStateFromIndex()
                )
            } finally {
                recycle()
            }
        }

        // Both spinners share one adapter and one listener, so whichever is visible reports
        // through the same callback.
        applyToInputField { spinner ->
            spinner.adapter = adapter
            spinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Stores the raw adapter position, then reports it shifted past the
                        // placeholder.
                        adapter.selectedItem = position
                        adapterListener?.invoke(selectedPosition)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // Reports -1 to the caller when the spinner has no selection.
                        adapterListener?.invoke(AdapterView.INVALID_POSITION)
                    }
                }
            // Marks the spinner selected on press. Returning false leaves the touch unconsumed, so
            // the spinner still handles it.
            spinner.setOnTouchListener { view, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) view.isSelected = true
                false
            }
        }

        // Waits for layout so width is measured; the dropdown then spans the whole component.
        applyToInputField { field ->
            doOnLayout {
                field.dropDownWidth = width
            }
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Clears the pressed-selected mark set by the touch listener once the window regains
        // focus.
        if (hasWindowFocus) applyToInputField { spinner ->
            spinner.isSelected = false
        }
    }

    /**
     * Set the items of the Select
     *
     * @param newItems to display in the dropdown
     * @param placeholderValue optional text to be show before other items
     */
    fun setItems(newItems: List<String>, placeholderValue: String? = null) {
        // Stored before the adapter update so hasEmptyItem matches the new items; setSelection(0)
        // then lands on the placeholder when there is one.
        this.placeholderValue = placeholderValue
        adapter.setItems(newItems, placeholderValue)
        applyToInputField { spinner: AppCompatSpinner ->
            spinner.setSelection(0)
        }
    }

    /**
     * Add a listener to get notified if the selected value changed.
     */
    fun setOnItemSelectedListener(listener: (selectedPosition: Int) -> Unit) {
        adapterListener = listener
    }

    /**
     * Set the state of the select from the supported SumUpSelectFieldState
     */
    fun setSelectFieldState(state: SumUpSelectFieldState) {
        // Stored first so a later style change can reapply it. ERROR enables the field exactly
        // like DEFAULT and differs only in the bottom lines.
        textFieldState = state
        when (state) {
            SumUpSelectFieldState.DEFAULT, SumUpSelectFieldState.ERROR -> {
                isEnabled = true
                applyToInputField { spinner: AppCompatSpinner ->
                    spinner.apply {
                        background = getEnabledTextFieldBackground()
                        isFocusable = true
                        isEnabled = true
                        setEndPadding(spinner, true)
                    }
                }
                binding.label.isEnabled = true
                binding.selectDescription.isEnabled = true
                binding.selectAlert.isEnabled = true
            }
            SumUpSelectFieldState.DISABLED -> {
                isEnabled = false
                applyToInputField { spinner: AppCompatSpinner ->
                    spinner.apply {
                        background = getDisabledTextFieldBackground()
                        isFocusable = false
                        isEnabled = false
                        setEndPadding(spinner, false)
                    }
                }
                binding.label.isEnabled = false
                binding.selectDescription.isEnabled = false
                binding.selectAlert.isEnabled = false
            }
        }
        refreshBottomLabelVisibility()
    }

    /**
     * The alert replaces the description only in ERROR with a non-blank alert. Otherwise the alert
     * is hidden and the description shows if non-blank.
     */
    private fun refreshBottomLabelVisibility() = when {
        textFieldState == SumUpSelectFieldState.ERROR && !alert.isNullOrBlank() -> {
            binding.selectAlert.visible()
            binding.selectDescription.gone()
        }
        else -> {
            binding.selectAlert.gone()
            if (description.isNullOrBlank()) binding.selectDescription.gone()
            else binding.selectDescription.visible()
        }
    }

    private fun getEnabledTextFieldBackground() = when (style) {
        SumUpSelectStyle.NO_BORDER -> {
            ViewUtils.getDrawable(
                context,
                R.drawable.sumup_select_field_no_border_background
            )
        }
        else -> {
            ViewUtils.getDrawable(
                context,
                R.drawable.sumup_select_field_background
            )
        }
    }

    /**
     * NO_BORDER removes the background entirely when disabled.
     */
    private fun getDisabledTextFieldBackground() = when (style) {
        SumUpSelectStyle.NO_BORDER -> {
            null
        }
        else -> {
            ViewUtils.getDrawable(
                context,
                R.drawable.sumup_disabled_text_field_background
            )
        }
    }

    private fun setActiveInputField() {
        binding.selectInputField.visibility = if (!overlapAnchor) VISIBLE else GONE
        binding.selectInputFieldOverlapAnchor.visibility = if (!overlapAnchor) GONE else VISIBLE
    }

    private fun applyToInputField(block: (AppCompatSpinner) -> Unit) {
        block(binding.selectInputField)
        block(binding.selectInputFieldOverlapAnchor)
    }

    private fun setEndPadding(spinner: AppCompatSpinner, isEnabled: Boolean) {
        // When enabled, the end padding is the dimension's pixel size; when disabled, it is 0. The
        // other three paddings stay unchanged.
        val endPadding = spinner.resources.getDimensionPixelSize(R.dimen.sumup_select_dropdown_extra_minimum_width).takeIf { isEnabled } ?: 0
        spinner.setPaddingRelative(spinner.paddingStart, spinner.paddingTop, endPadding, spinner.paddingBottom)
    }

    companion object {
        private const val NORMAL_STYLE = 0
    }
}
