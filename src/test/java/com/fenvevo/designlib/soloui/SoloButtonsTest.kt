/*
 * Checks the two Solo buttons built from XML attributes or from code: the big button with its main
 * and subtle texts, colours and fixed height, and the nano button's colour, width limit and icon
 * sizing. Each test inflates a button from the shared themed context and reads back its child
 * views and properties.
 */
package com.fenvevo.designlib.soloui

import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.attrs
import com.fenvevo.designlib.circuitui.color
import com.fenvevo.designlib.circuitui.themedContext
import com.fenvevo.designlib.soloui.components.SumUpSoloButtonBig
import com.fenvevo.designlib.soloui.components.SumUpSoloButtonNano
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SoloButtonsTest {
    private val context = themedContext()

    @Test
    fun bigButtonShowsTextsInItsTypeAndKeepsItsHeight() {
        // Secondary type with enabled = false, to check the disabled look.
        val button = SumUpSoloButtonBig(
            context,
            attrs(android.R.attr.text to "Charge", R.attr.sumupButtonSoloBigSubtleText to "12.00", R.attr.sumupButtonType to "secondary", android.R.attr.enabled to "false"),
        )
        val main = button.findViewById<TextView>(R.id.tv_main)
        val subtle = button.findViewById<TextView>(R.id.tv_subtle)
        assertEquals("Charge", main.text.toString())
        // The subtle text shows when it is set, and disabling the button disables both texts.
        assertTrue(subtle.isVisible && !main.isEnabled && !subtle.isEnabled)
        assertEquals(context.color(R.color.circuitui_grey_600), main.currentTextColor)

        // Re-enabling turns the text blue, and an empty subtle text hides its view.
        button.isEnabled = true
        button.setSubtleText("")
        assertEquals(context.color(R.color.circuitui_blue_600), main.currentTextColor)
        assertFalse(subtle.isVisible)
        // With an unspecified height, the measured height still equals the fixed big-button
        // height.
        button.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.solo_ui_button_big_height), button.measuredHeight)
    }

    @Test
    fun nanoButtonIsStyledWithOrWithoutAnIconOrAttributes() {
        val plain = SumUpSoloButtonNano(context, attrs(android.R.attr.text to "Skip"))
        // Without an icon attribute there is no icon, and the defaults give blue text and the nano
        // max width.
        assertNull(plain.icon)
        assertEquals(context.color(R.color.circuitui_blue_600), plain.currentTextColor)
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.solo_ui_button_nano_max_width), plain.maxWidth)

        val withIcon = SumUpSoloButtonNano(context, attrs(android.R.attr.text to "Back", com.google.android.material.R.attr.icon to "@drawable/sumup_ic_arrow_back_24"))
        // The icon is wrapped in a LayerDrawable, and layer 0 is sized to the nano icon dimension.
        val icon = withIcon.icon as LayerDrawable
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.solo_ui_button_nano_icon_size), icon.getLayerWidth(0))

        val inCode = SumUpSoloButtonNano(context)
        // Built without attributes, the button still uses a single line and blue text.
        assertEquals(1, inCode.maxLines)
        assertEquals(context.color(R.color.circuitui_blue_600), inCode.currentTextColor)
    }
}
