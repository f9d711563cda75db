/*
 * Checks the input components, built from layout attributes in the library's theme. It covers
 * SumUpImageInput's size, corner radius and swap between call-to-action and progress;
 * SumUpSearchBar's events and clearing; SumUpSearchCTA's label; SumUpSelect's selection, dropdown
 * rows and field states; SumUpSelector's single and multiple chip selection; and SumUpToggle. The
 * select needs a window, so it is added to a themed activity, and the main looper is idled after
 * each change so the spinner reports it.
 */
package com.fenvevo.designlib.circuitui

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.components.SumUpImageInput
import com.fenvevo.designlib.circuitui.components.SumUpSearchBar
import com.fenvevo.designlib.circuitui.components.SumUpSearchCTA
import com.fenvevo.designlib.circuitui.components.SumUpSelect
import com.fenvevo.designlib.circuitui.components.SumUpSelector
import com.fenvevo.designlib.circuitui.components.SumUpToggle
import com.fenvevo.designlib.circuitui.models.SumUpImageInputCTAType
import com.fenvevo.designlib.circuitui.models.SumUpSelectFieldState
import com.fenvevo.designlib.circuitui.models.SumUpSelectStyle
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputsTest {
    private val context = themedContext()

    @Test
    fun imageInputSizesItsImageForTypeAndSizeAndSwapsCtaForProgress() {
        val input = SumUpImageInput(
            context,
            attrs(R.attr.sumupImageInputType to "identity", R.attr.sumupImageInputSize to "giga", R.attr.sumupImageInputCTAType to "edit"),
        )
        val image = input.findViewById<View>(R.id.iv_input)
        val cta = input.findViewById<View>(R.id.iv_cta)
        val progress = input.findViewById<View>(R.id.progress)
        // The giga size dimension, cut to whole pixels, sets both the image width and the progress
        // height.
        val size = context.resources.getDimension(R.dimen.sumup_image_input_giga_size).toInt()
        assertEquals(size, image.layoutParams.width)
        assertEquals(size, progress.layoutParams.height)
        assertTrue(cta.isVisible && !progress.isVisible)
        // The corner radius of the progress background comes from the giga identity dimension, so
        // type and size choose it together.
        assertEquals(
            context.resources.getDimension(R.dimen.sumup_image_input_giga_identity_radius),
            (progress.background as GradientDrawable).cornerRadius,
        )

        input.isProgressVisible = true
        // While progress shows, the CTA is hidden and the input cannot be clicked.
        assertTrue(progress.isVisible && !cta.isVisible && !input.isClickable)
        input.isProgressVisible = false
        input.updateCTAIcon(SumUpImageInputCTAType.NONE)
        // Once the CTA type is NONE, hiding progress leaves the CTA hidden.
        assertFalse(cta.isVisible || progress.isVisible)
        input.isProgressVisible = true
        input.isProgressVisible = false
        // Turning progress on and off does not bring back a CTA of type NONE.
        assertFalse(cta.isVisible)
    }

    @Test
    fun searchBarClearsAndReportsSearchAndCtaShowsItsLabel() {
        val bar = SumUpSearchBar(context, attrs(R.attr.sumupHint to "Search items"))
        val field = bar.findViewById<AppCompatEditText>(R.id.edit_search)
        val clear = bar.findViewById<View>(R.id.iv_clear)
        val events = mutableListOf<String>()
        bar.setOnSearchClickedListener { events += "search" }
        bar.setOnClearClickedListener { events += "clear" }
        bar.setOnBackClickedListener { events += "back" }
        assertEquals("Search items", field.hint.toString())

        field.setText("coffee")
        // The IME search action reports a search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        clear.performClick()
        bar.findViewById<View>(R.id.iv_back).performClick()
        assertEquals(listOf("search", "clear", "back"), events)
        // The clear tap empties the field and hides its own icon.
        assertEquals("", field.text.toString())
        assertFalse(clear.isVisible)

        val cta = SumUpSearchCTA(context, attrs(R.attr.sumupLabel to "Search"))
        assertEquals("Search", cta.findViewById<TextView>(R.id.tv_search).text.toString())
    }

    @Test
    fun selectReportsSelectionAndShowsItsStates() {
        val activity = themedActivity()
        val select = SumUpSelect(
            activity,
            attrs(R.attr.sumupSelectLabel to "Tax", R.attr.sumupSelectDescription to "Applied to all", R.attr.sumupSelectAlert to "Required"),
        )
        activity.setContentView(FrameLayout(activity).apply { addView(select) })
        val selected = mutableListOf<Int>()
        select.setOnItemSelectedListener { selected += it }
        select.setItems(listOf("0%", "10%", "21%"), placeholderValue = "Choose")
        // Idling lets the spinner deliver its first selection, which is reported as -1 for the
        // placeholder.
        idle()
        select.selectedPosition = 2
        idle()
        assertEquals(2, select.selectedPosition)
        // distinct() ignores repeated reports: the first report is -1 and the one set here is 2.
        assertEquals(listOf(-1, 2), selected.distinct())
        // The dropdown holds the placeholder at row 0 with the items after it, so item 2 ("21%")
        // is row 3.
        assertEquals("21%", (select.inputField.selectedView as TextView).text.toString())

        val dropdown = select.inputField.adapter
        // The placeholder row has a max height of 0, so it takes no space in the open list.
        assertEquals(0, (dropdown.getDropDownView(0, null, select.inputField) as TextView).maxHeight)
        val row = dropdown.getDropDownView(3, null, select.inputField) as TextView
        assertEquals(context.color(R.color.circuitui_blue_600), row.currentTextColor)
        // The selected row is drawn in blue 600 with an end drawable (compoundDrawables[2]); other
        // rows have none.
        assertTrue(row.compoundDrawables[2] != null)
        assertNull((dropdown.getDropDownView(1, null, select.inputField) as TextView).compoundDrawables[2])

        val description = select.findViewById<View>(R.id.select_description)
        val alert = select.findViewById<View>(R.id.select_alert)
        // In the default state the description shows and the alert is hidden.
        assertTrue(description.isVisible && !alert.isVisible)
        select.setSelectFieldState(SumUpSelectFieldState.ERROR)
        // ERROR swaps them, showing the alert in place of the description.
        assertTrue(alert.isVisible && !description.isVisible)
        select.style = SumUpSelectStyle.NO_BORDER
        select.setSelectFieldState(SumUpSelectFieldState.DISABLED)
        assertFalse(select.inputField.isEnabled)
        // With the NO_BORDER style, the disabled field has no background.
        assertNull(select.inputField.background)
    }

    @Test
    fun selectorChecksOneChipOrManyByType() {
        val single = SumUpSelector(context)
        val reported = mutableListOf<List<Int>>()
        single.onSelectionChanged = { reported += it }
        // Cash starts checked and Voucher disabled.
        single.setItems(listOf(SumUpSelector.Model("Cash", SumUpSelector.State.Active), SumUpSelector.Model("Card"), SumUpSelector.Model("Voucher", SumUpSelector.State.Disabled)))
        assertTrue(single.chip(0).isChecked)
        assertFalse(single.chip(2).isEnabled)
        single.chip(1).performClick()
        single.chip(1).performClick()
        // Both taps on Card report [1], so in single selection a checked chip stays checked when
        // tapped again.
        assertEquals(listOf(listOf(1), listOf(1)), reported)

        val multi = SumUpSelector(context, attrs(R.attr.sumupSelectorType to "multiSelect"))
        multi.setItems(listOf(SumUpSelector.Model("S"), SumUpSelector.Model("M"), SumUpSelector.Model("L")))
        // The listener is set after setItems, so setItems itself reports nothing here.
        multi.onSelectionChanged = { reported += it }
        multi.chip(0).performClick()
        multi.chip(2).performClick()
        multi.chip(0).performClick()
        // drop(2) skips the single selector's two reports. Each report is the full list of checked
        // indexes: [0], then [0, 2], then [2].
        assertEquals(listOf(listOf(0), listOf(0, 2), listOf(2)), reported.drop(2))
    }

    @Test
    fun toggleInflatesInTheThemeAndSwitches() {
        val toggle = SumUpToggle(context, attrs(android.R.attr.checked to "true"))
        assertTrue(toggle.isChecked)
        toggle.performClick()
        assertFalse(toggle.isChecked)
    }

    /**
     * The chips are the selector's direct children, in item order.
     */
    private fun SumUpSelector.chip(index: Int) = getChildAt(index) as Chip
}
