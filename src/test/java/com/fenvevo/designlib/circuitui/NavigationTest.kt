/*
 * Checks the navigation components through Robolectric: the side navigation, the onboarding
 * pagination dialog and the tooltip. Each test builds a real view or fragment from the shared
 * themed context or a themed activity and drives it with performClick. It runs idle between steps
 * so that posted work and fragment transactions finish before anything is asserted. Tooltip checks
 * go through show, which returns the popup window Robolectric last saw opened.
 */
package com.fenvevo.designlib.circuitui

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.fenvevo.designlib.circuitui.components.SumUpCarouselPagination
import com.fenvevo.designlib.circuitui.components.SumUpContextualNavigation
import com.fenvevo.designlib.circuitui.components.SumUpOnboardingPaginationDialog
import com.fenvevo.designlib.circuitui.components.SumUpSideNavigationComponent
import com.fenvevo.designlib.circuitui.components.SumUpTooltip
import com.fenvevo.designlib.circuitui.models.OnboardingSlide
import com.fenvevo.designlib.circuitui.models.SumUpTabletSideNavigationConfig
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition.BOTTOM_CENTER
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition.BOTTOM_LEFT
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition.BOTTOM_RIGHT
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition.LEFT_BOTTOM
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition.LEFT_CENTER
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition.LEFT_TOP
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition.RIGHT_CENTER
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies Android framework classes on the JVM, so views can be inflated, clicked and
 * measured without a device.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * One themed context per test instance serves every component created from code or attributes.
     */
    private val context = themedContext()

    @Test
    fun sideNavigationInflatesEitherStyleAndDrivesItsContextualNavigation() {
        val normal = SumUpSideNavigationComponent(context)
        // Only the style attribute differs between the two instances, so any width difference
        // comes from the chosen style.
        val iconsOnly = SumUpSideNavigationComponent(context, attrs(R.attr.sumupContextualNavigationStyle to "iconsOnly"))
        // The first child's layout width shows which style was inflated: the normal width here and
        // the icons-only width on the next line.
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.sumup_side_navigation_width), normal.getChildAt(0).layoutParams.width)
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.sumup_side_navigation_icons_only_width), iconsOnly.getChildAt(0).layoutParams.width)

        // The title list becomes one TextView per tab in the same order, and this configuration
        // leaves the chevron hidden.
        normal.setConfiguration(SumUpTabletSideNavigationConfig(null, false, true, listOf("Sales", "Items", "Reports"), null))
        val tabs = normal.findViewById<SumUpContextualNavigation>(R.id.side_nav_contextual_navigation)
        assertFalse(normal.findViewById<View>(R.id.side_nav_chevron).isVisible)
        assertEquals(listOf("Sales", "Items", "Reports"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })

        val events = mutableListOf<String>()
        // The listener receives the tapped index and a flag that is true when that tab was already
        // selected.
        normal.setContextualNavigationClickListener { index, reselected -> events += "$index:$reselected" }
        normal.setTopButtonListener { events += "top" }
        normal.setBottomButtonListener { events += "bottom" }
        // Selecting a tab from code does not report to the listener, since the expected events
        // hold no entry for index 0.
        normal.setContextualNavigationSelectedItem(0)
        // Tapping tab 1 once reports "1:false", and tapping it again reports "1:true" because it
        // is then already selected.
        tabs.getChildAt(1).performClick()
        tabs.getChildAt(1).performClick()
        normal.findViewById<View>(R.id.side_nav_top_view).performClick()
        normal.findViewById<View>(R.id.side_nav_bottom_icon).performClick()
        assertEquals(listOf("1:false", "1:true", "top", "bottom"), events)
        // Selection moves to the tapped tab and clears the earlier one.
        assertTrue(tabs.getChildAt(1).isSelected && !tabs.getChildAt(0).isSelected)
    }

    @Test
    fun onboardingDialogPagesForwardAndBackAndFinishes() {
        val activity = themedActivity()
        val events = mutableListOf<String>()
        val slides = listOf("One", "Two", "Three").map { OnboardingSlide(null, it, "About $it", "Next $it") }
        // The next callback receives the page index it leaves. With animate = false, the pager
        // changes page at once, so a single idle is enough before each assertion.
        val dialog = SumUpOnboardingPaginationDialog(slides, { events += "next$it" }, { events += "finish" }, { events += "close" }, animate = false)
        dialog.show(activity.supportFragmentManager)
        // Lets the fragment transaction commit, which requireView needs.
        idle()
        val root = dialog.requireView()
        val pager = root.findViewById<ViewPager>(R.id.onboarding_pager)
        val next = root.findViewById<TextView>(R.id.btn_next)
        val previous = root.findViewById<View>(R.id.btn_previous)
        val dots = root.findViewById<SumUpCarouselPagination>(R.id.indicator)
        assertEquals(3, dots.childCount)
        assertEquals("Next One", next.text.toString())

        // On the first page, Next moves the pager to page 1, and the button then shows the fourth
        // slide value of that page.
        next.performClick()
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals("Next Two", next.text.toString())
        assertTrue(previous.isVisible && dots.getChildAt(1).isSelected)
        // Previous returns to page 0, where the previous button is hidden.
        previous.performClick()
        idle()
        assertEquals(0, pager.currentItem)
        assertFalse(previous.isVisible)

        // From page 0, three clicks give next0, next1 and then next2 followed by finish, because
        // the click on the last page reports its index and then finishes. The leading next0 in the
        // expected list comes from the earlier click.
        repeat(3) { next.performClick(); idle() }
        assertEquals(listOf("next0", "next0", "next1", "next2", "finish"), events)
        assertFalse(dialog.isAdded)

        // Recreated by the system, the dialog has lost its slides and callbacks, so it closes.
        val host = startThemedActivity()
        // Empty callbacks are enough because the dialog is expected to close after recreation.
        SumUpOnboardingPaginationDialog(slides, {}, {}, {}, animate = false).show(host.get().supportFragmentManager)
        idle()
        // Recreation rebuilds the dialog from saved state, without the constructor arguments.
        host.recreate()
        idle()
        assertTrue(host.get().supportFragmentManager.fragments.none { it is SumUpOnboardingPaginationDialog })
    }

    @Test
    fun tooltipShowsItsTextsPutsTheArrowOnTheGivenEdgeAndDismisses() {
        val activity = themedActivity()
        val anchor = View(activity)
        // The anchor is 100 by 100 at top margin 300, which leaves room for the tooltip above or
        // below it.
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, FrameLayout.LayoutParams(100, 100).apply { topMargin = 300 }) })
        idle()

        // Each position opens its own tooltip, and its balloon arrow view is kept for the checks
        // on rotation and placement.
        val arrows = listOf(BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT, LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, RIGHT_CENTER).associateWith {
            show(activity, anchor, it).contentView.findViewById<View>(com.skydoves.balloon.R.id.balloon_arrow)
        }
        // Bottom arrows turn 180 degrees, left arrows −90 and the right arrow 90.
        assertTrue(arrows.filterKeys { it.name.startsWith("BOTTOM") }.values.all { it.rotation == 180f })
        assertTrue(arrows.filterKeys { it.name.startsWith("LEFT") }.values.all { it.rotation == -90f })
        assertEquals(90f, arrows.getValue(RIGHT_CENTER).rotation)
        // Within one edge, the arrow's offset follows the position's order: left before center
        // before right, and top before center before bottom.
        assertTrue(arrows.getValue(BOTTOM_LEFT).x < arrows.getValue(BOTTOM_CENTER).x && arrows.getValue(BOTTOM_CENTER).x < arrows.getValue(BOTTOM_RIGHT).x)
        assertTrue(arrows.getValue(LEFT_TOP).y < arrows.getValue(LEFT_CENTER).y && arrows.getValue(LEFT_CENTER).y < arrows.getValue(LEFT_BOTTOM).y)

        var dismissed = false
        // Framework strings serve as headline and subheadline, so the expected text can be read
        // back from the activity.
        val popup = show(activity, anchor, SumUpTooltipArrowPosition.TOP_CENTER, headline = android.R.string.ok) { dismissed = true }
        val content = popup.contentView
        assertEquals(activity.getString(android.R.string.ok), content.findViewById<TextView>(R.id.tooltip_title).text.toString())
        assertEquals(activity.getString(android.R.string.cancel), content.findViewById<TextView>(R.id.tooltip_description).text.toString())
        assertTrue(content.findViewById<View>(R.id.tooltip_steps).isVisible)
        // The next link is underlined through its paint flags, not through a span.
        assertTrue(content.findViewById<TextView>(R.id.tooltip_next).paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0)
        // The dismiss button runs the callback and closes the popup.
        content.findViewById<View>(R.id.tooltip_dismiss).performClick()
        idle()
        assertTrue(dismissed)
        assertFalse(popup.isShowing)

        // A null headline hides the title view.
        val untitled = show(activity, anchor, SumUpTooltipArrowPosition.TOP_LEFT, headline = null).contentView
        assertFalse(untitled.findViewById<View>(R.id.tooltip_title).isVisible)
    }

    /**
     * Shows one tooltip at the fixed width of 300 and returns the popup window it opened.
     */
    private fun show(
        activity: AppCompatActivity,
        anchor: View,
        position: SumUpTooltipArrowPosition,
        headline: Int? = null,
        onDismiss: (() -> Unit)? = null,
    ): PopupWindow {
        SumUpTooltip(activity).show(
            anchor, position, headline = headline, subHeadline = android.R.string.cancel, lifecycleOwner = activity,
            width = 300, onDismissButtonClicked = onDismiss,
        )
        idle()
        // Returns the newest popup registered with the application's shadow and asserts that it is
        // showing, so every caller gets a visible popup.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.also { assertTrue(it.isShowing) }
    }
}
