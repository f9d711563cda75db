/*
 * Checks the list item components built from layout attributes in the library's theme. It covers
 * SumUpMultiLineNavigationListItem's texts, icon, status line, status pill, selected state and
 * leading radio button; SumUpOneLineNavigationListItem's label against its pill; and
 * SumUpRadioButtonItem's checking by a tap on the row. Colors are compared with the library's
 * color resources through the context's color helper.
 */
package com.fenvevo.designlib.circuitui

import android.view.View
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.components.SumUpMultiLineNavigationListItem
import com.fenvevo.designlib.circuitui.components.SumUpOneLineNavigationListItem
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine
import com.fenvevo.designlib.circuitui.components.SumUpStatusPill
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListItemsTest {
    private val context = themedContext()

    @Test
    fun multiLineItemShowsTextsIconStatusLineAndPillAndState() {
        val item = SumUpMultiLineNavigationListItem(
            context,
            attrs(
                R.attr.sumupTitle to "Invoice 42",
                R.attr.sumupDescription to "Card",
                R.attr.sumupLabel to "12.00",
                R.attr.sumupIcon to "@drawable/sumup_ic_info_24",
                R.attr.sumupStatusLineText to "Paid",
                R.attr.sumupStatusLineIcon to "checkmark",
                R.attr.sumupStatusStyle to "success",
                R.attr.sumupListItemState to "selected",
            ),
        )
        val statusLine = item.findViewById<SumUpStatusLine>(R.id.status_line)
        assertEquals("Invoice 42", item.text(R.id.item_title))
        assertEquals("12.00", item.text(R.id.item_label))
        assertFalse(item.findViewById<View>(R.id.navigation_caret).isVisible)
        // Without a leading radio button, the icon shows and the radio is hidden.
        assertTrue(item.iconView.isVisible && !item.radioButton.isVisible)
        assertEquals("Paid", statusLine.text.toString())
        // The success style colors the status text green 700, and the checkmark icon shows.
        assertEquals(context.color(R.color.circuitui_green_700), statusLine.findViewById<TextView>(R.id.status_line_text).currentTextColor)
        assertTrue(statusLine.findViewById<View>(R.id.status_line_icon).isVisible)
        assertTrue(item.findViewById<View>(R.id.second_line_content_separator).isVisible)
        // The "selected" list item state makes the view selected.
        assertTrue(item.isSelected)

        item.setIconTint(context.color(R.color.circuitui_red_700))
        item.setStatusPill("New", SumUpStatusStyle.Warning)
        val pill = item.findViewById<SumUpStatusPill>(R.id.status_pill)
        // Setting a pill hides the status line, so only one of the two shows.
        assertTrue(pill.isVisible && !statusLine.isVisible)
        // The Warning style colors the pill text orange 700.
        assertEquals(context.color(R.color.circuitui_orange_700), pill.currentTextColor)
        assertEquals(2, item.findViewById<TextView>(R.id.item_title).maxLines)
    }

    @Test
    fun multiLineLeadingRadioButtonTakesTheIconsPlaceAndFollowsClicks() {
        val item = SumUpMultiLineNavigationListItem(context, attrs(R.attr.sumupLeadingRadioButton to "true", R.attr.sumupListItemStyle to "inset"))

        // A leading radio button takes the icon's place, and the inset style hides the divider.
        assertTrue(item.radioButton.isVisible && !item.iconView.isVisible)
        assertFalse(item.findViewById<View>(R.id.divider).isVisible)
        item.performClick()
        assertTrue(item.radioButton.isChecked)
        item.performClick()
        // Each tap on the row toggles the radio: checked, then unchecked.
        assertFalse(item.radioButton.isChecked)
        item.setIcon(R.drawable.sumup_ic_info_24)
        // While the radio is leading, setIcon leaves the icon hidden.
        assertFalse(item.iconView.isVisible)
    }

    @Test
    fun oneLineItemShowsLabelOrStatusPill() {
        val item = SumUpOneLineNavigationListItem(
            context,
            attrs(R.attr.sumupTitle to "Settings", R.attr.sumupLabel to "On", R.attr.sumupIcon to "@drawable/sumup_ic_home_24"),
        )
        val pill = item.findViewById<SumUpStatusPill>(R.id.status_pill)
        assertEquals("Settings", item.text(R.id.item_title))
        assertTrue(item.iconView.isVisible && item.findViewById<View>(R.id.item_label).isVisible)
        // With a label given, the label shows and the pill stays hidden.
        assertFalse(pill.isVisible)

        item.setStatusPill("Pending", SumUpStatusStyle.Danger)
        // A pill replaces the label.
        assertTrue(pill.isVisible && !item.findViewById<View>(R.id.item_label).isVisible)
        assertEquals(context.color(R.color.circuitui_red_700), pill.currentTextColor)
        item.setLabel("Off")
        // setLabel hides the pill again, so label and pill never show together.
        assertFalse(pill.isVisible)
        item.setIcon(null)
        item.setDividerEnabled(false)
        // A null icon hides the icon view, and disabling the divider hides it.
        assertFalse(item.iconView.isVisible || item.findViewById<View>(R.id.divider).isVisible)
    }

    @Test
    fun radioButtonItemIsCheckedByATapOnTheRow() {
        val item = SumUpRadioButtonItem(context).apply {
            setTitle("Card")
            // An empty description hides the description view.
            setDescription("")
        }
        assertFalse(item.findViewById<View>(R.id.item_description).isVisible)

        item.performClick()
        assertTrue(item.radioButtonView.isChecked)
        // Checking the item paints its background blue 100.
        assertEquals(context.color(R.color.circuitui_blue_100), (item.background as ColorDrawable).color)
        item.performClick()
        // A second tap leaves it checked: tapping the row only checks it, never unchecks it.
        assertTrue(item.radioButtonView.isChecked)
        item.setChecked(false)
        // Unchecking it through setChecked(false) clears the background to color 0.
        assertEquals(0, (item.background as ColorDrawable).color)
    }
}
