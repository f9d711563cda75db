package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.fenvevo.designlib.circuitui.R

/**
 * A row of dots, one a page; the dot of the current page is selected and shown in full, the others
 * faded.
 */
class SumUpCarouselPagination @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Makes a dot for each page of the pager's adapter and follows the pager's page changes.
     */
    fun attachToViewPager(viewPager: ViewPager) {
        // Clears the dots from an earlier attach, so attaching again does not double them.
        removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.sumup_carousel_dot_size)
        // A pager without an adapter gets no dots.
        repeat(viewPager.adapter?.count ?: 0) {
            val params = LayoutParams(size, size).apply {
                // Half a dot on each side puts neighbouring dots one dot apart; for example, size
                // 8 px gives 4 px margins.
                marginStart = size / 2
                marginEnd = size / 2
            }
            addView(View(context).apply { setBackgroundResource(R.drawable.sumup_carousel_dot) }, params)
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectPage(position, true)
        })
        // The first state is set without animation, so the dots do not fade in when first shown.
        selectPage(viewPager.currentItem, false)
    }

    /**
     * With animate the dots fade to their new look instead of changing at once.
     */
    fun selectPage(position: Int, animate: Boolean) {
        // A position with no dot leaves every dot unselected at UNSELECTED_ALPHA.
        children.forEachIndexed { index, dot ->
            dot.isSelected = index == position
            val alpha = if (dot.isSelected) 1f else UNSELECTED_ALPHA
            if (animate) dot.animate().alpha(alpha) else dot.alpha = alpha
        }
    }

    private companion object {
        const val UNSELECTED_ALPHA = 0.3f
    }
}
