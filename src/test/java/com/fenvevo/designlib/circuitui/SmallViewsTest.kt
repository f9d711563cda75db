/*
 * Checks small views and text helpers: the badge and indeterminate indicator built from
 * attributes, and the drawable and span utilities rendered to pixels. render measures and lays out
 * a view at a width of 200 and draws it into a bitmap. Native graphics mode makes those pixels
 * real, so positions and colours can be tested.
 */
package com.fenvevo.designlib.circuitui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.fenvevo.designlib.circuitui.components.SumUpBadge
import com.fenvevo.designlib.circuitui.components.SumUpIndeterminate
import com.fenvevo.designlib.circuitui.utils.TopCompoundDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.DottedLineSpan
import unnamed.toDottedUnderlineTextSpan

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmallViewsTest {
    private val context = themedContext()

    @Test
    fun badgeFromXmlTakesItsStyleAndCutsTextToThreeCharacters() {
        // Text longer than three characters is cut, so "12345" becomes "123", and the danger style
        // gives white text.
        val badge = SumUpBadge(context, attrs(android.R.attr.text to "12345", R.attr.sumupBadgeStyle to "danger"))

        assertEquals("123", badge.text.toString())
        assertEquals(context.color(R.color.circuitui_white), badge.currentTextColor)
    }

    @Test
    fun indeterminateFromXmlShowsItsStyleBackground() {
        // The accent style sets a solid blue GradientDrawable background.
        val view = SumUpIndeterminate(context, attrs(R.attr.sumupIndeterminateStyle to "accent"))

        assertEquals(context.color(R.color.circuitui_blue_600), (view.background as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun topCompoundDrawableDrawsAStartIconAtTheTopOfItsText() {
        // A 10 by 10 red square gives a region whose pixels are easy to check.
        val icon = GradientDrawable().apply {
            setColor(Color.RED)
            setSize(10, 10)
            setBounds(0, 0, 10, 10)
        }
        val text = TextView(context).apply {
            setCompoundDrawablesWithIntrinsicBounds(TopCompoundDrawable(icon, context, topPadding = 4), null, null, null)
        }
        val pixels = render(text, 100)
        // topPadding is in dp. At density 1 that is 4 px, so the icon's centre pixel is at (5, 9),
        // and y = 50, the middle of the view, is not red, which shows the icon sits at the top
        // rather than centred.
        val padding = (4 * context.resources.displayMetrics.density).toInt()

        assertEquals(Color.RED, pixels.getPixel(5, padding + 5))
        assertNotEquals(Color.RED, pixels.getPixel(5, 50))
    }

    @Test
    fun dottedUnderlineSpanCapitalizesAndUnderlinesInTheBorderColour() {
        // The first letter is capitalised and one span covers the whole text.
        val spanned = "total due".toDottedUnderlineTextSpan(context)
        val span = spanned.getSpans(0, spanned.length, DottedLineSpan::class.java).single()
        assertEquals("Total due", spanned.toString())
        assertEquals(0 to spanned.length, spanned.getSpanStart(span) to spanned.getSpanEnd(span))
        // With shouldUnderline = false, no span of any kind is attached.
        assertTrue("x".toDottedUnderlineTextSpan(context, shouldUnderline = false).getSpans(0, 1, Any::class.java).isEmpty())

        val text = TextView(context).apply { setText(spanned, TextView.BufferType.SPANNABLE) }
        val pixels = render(text, 100)
        // Collects rows where any of the first 60 columns has the grey border colour. The first
        // such row must lie below the text baseline.
        val line = (0 until 100).filter { y -> (0 until 60).any { pixels.getPixel(it, y) == context.color(R.color.circuitui_grey_300) } }
        assertTrue(line.isNotEmpty())
        assertTrue(line.first() > text.baseline)
    }

    /**
     * Both dimensions are EXACTLY, so the bitmap size matches the laid-out view.
     */
    private fun render(view: View, height: Int): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, height)
        return Bitmap.createBitmap(200, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
