/*
 * Builds SumUpHeaderBar from layout-style attributes in the library's theme and checks what its
 * binding shows: titles, the swapped text sizes, the action and overflow icons, the navigation
 * icons each style shows, the click listeners, and a disabled action item. It also links a
 * ScrollView to check that the bar's elevation follows the scroll position.
 */
package com.fenvevo.designlib.circuitui

import android.view.View
import android.widget.ScrollView
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeaderBarTest {
    private val context = themedContext()

    @Test
    fun headerBarShowsTitlesIconsAndStylesAndRisesOnScroll() {
        val bar = SumUpHeaderBar(
            context,
            attrs(
                R.attr.sumupHeaderBarTitle to "Sales",
                R.attr.sumupHeaderBarSuperscriptTitle to "Today",
                R.attr.sumupHeaderBarActionItemIcon to "@drawable/sumup_ic_add_24",
                R.attr.sumupHeaderBarOverflowMenuItemIcon to "@drawable/sumup_ic_edit_24",
                R.attr.sumupHeaderBarStyle to "closable",
                R.attr.sumupHeaderBarTitleSuperscriptTitleStyle to "swapped",
            ),
        )
        // The binding gives direct access to the bar's child views.
        val views = bar.binding
        assertEquals("Sales", views.titleText.text.toString())
        assertEquals("Today", views.superscriptTitleText.text.toString())
        // Swapped: the title view gets the superscript's small text, the superscript the headline.
        assertTrue(views.titleText.textSize < views.superscriptTitleText.textSize)
        assertTrue(views.actionItem.isVisible && views.overflowMenuItem.isVisible)
        // The closable style shows the plain navigation icon and no home icon.
        assertTrue(views.navigationIcon.isVisible && !views.homeNavigationIcon.isVisible)

        val clicks = mutableListOf<String>()
        bar.setNavigationOnClickListener { clicks += "navigation" }
        bar.setOnActionItemClickListener { clicks += "action" }
        bar.setOnOverflowMenuItemClickListener { clicks += "overflow" }
        views.navigationIcon.performClick()
        views.actionItem.performClick()
        views.overflowMenuItem.performClick()
        // Each listener fires once, for its own view only.
        assertEquals(listOf("navigation", "action", "overflow"), clicks)

        bar.setStyle(SumUpHeaderBarStyle.BackToHome)
        assertFalse(views.navigationIcon.isVisible)
        // BackToHome swaps the plain navigation icon for a chevron together with a home icon.
        assertTrue(views.chevronNavigationIcon.isVisible && views.homeNavigationIcon.isVisible)
        bar.setStyle(SumUpHeaderBarStyle.Navigational)
        // Navigational brings back the plain icon and hides the chevron.
        assertTrue(views.navigationIcon.isVisible && !views.chevronNavigationIcon.isVisible)

        // A 100×100 ScrollView over a 1000-pixel child is measured and laid out so that it can
        // really scroll to 40.
        val scrollView = ScrollView(context).apply {
            addView(View(context).apply { minimumHeight = 1000 })
            measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 100, 100)
        }
        bar.setOnScrollHeaderBarDividingLine(scrollView = scrollView)
        scrollView.scrollY = 40
        // Any scroll offset above zero raises the bar to its elevation dimension.
        assertEquals(context.resources.getDimension(R.dimen.sumup_header_bar_elevation), bar.elevation)
        scrollView.scrollY = 0
        // Back at the top, the bar lies flat at 0.
        assertEquals(0f, bar.elevation)
    }

    @Test
    fun disabledActionAndMissingIconsAndTitle() {
        // An action icon is given, but the item is marked disabled.
        val bar = SumUpHeaderBar(context, attrs(R.attr.sumupHeaderBarActionItemIcon to "@drawable/sumup_ic_add_24", R.attr.sumupHeaderBarActionItemEnabled to "false"))

        assertFalse(bar.binding.actionItem.isEnabled)
        // The disabled action item is drawn at 0.38 alpha.
        assertEquals(0.38f, bar.binding.actionItem.alpha)
        // With no overflow icon and no title attribute, both views stay hidden.
        assertFalse(bar.binding.overflowMenuItem.isVisible || bar.binding.titleText.isVisible)
    }
}
