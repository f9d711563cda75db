/*
 * Builds a selectable list row from an inflated layout holding a title, an optional description, a
 * radio button and a divider. Tapping the row or its description calls setChecked(true), which
 * tints the background and checks the radio button together; nothing here unchecks other rows, so
 * a caller grouping items must call setChecked(false) on the rest.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.invisible
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import kotlin.LazyThreadSafetyMode.NONE

class SumUpRadioButtonItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView by lazy(NONE) {
        findViewById<TextView>(R.id.item_title)
    }

    private val descriptionView by lazy(NONE) {
        findViewById<TextView>(R.id.item_description)
    }

    val radioButtonView by lazy(NONE) {
        findViewById<RadioButton>(R.id.radio_button)
    }

    private val divider by lazy(NONE) {
        findViewById<View>(R.id.divider)
    }

    init {
        inflate(context, R.layout.sumup_radio_button_list_item, this)
        isClickable = true
        isFocusable = true
        // Only ever checks, so tapping an already checked row just re-applies the same state.
        setOnClickListener { setChecked(true) }
        setPadding(0, 0, 0, 0)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
        // Installs the same click listener again, replacing any listener a caller set after
        // construction.
        setOnClickListener { setChecked(true) }
    }

    fun setDescription(description: CharSequence?) {
        // Null and empty both hide the description and leave its previous text in place.
        if (description == null || description.isEmpty()) {
            descriptionView.gone()
        } else {
            descriptionView.visible()
            descriptionView.text = description
            descriptionView.setOnClickListener { setChecked(true) }
        }
    }

    fun setChecked(checked: Boolean) {
        val background = if (checked) {
            R.attr.circuitUi_tokens_background_Accent
        } else {
            R.attr.circuitUi_tokens_background_Transparent
        }
        // Checked rows take the accent colour and unchecked rows the transparent one, resolved
        // from the theme attribute on every call.
        setBackgroundColor(ViewUtils.getColorFromAttr(context, background))
        radioButtonView.isChecked = checked
    }

    fun hideDivider() {
        divider.invisible()
    }
}
