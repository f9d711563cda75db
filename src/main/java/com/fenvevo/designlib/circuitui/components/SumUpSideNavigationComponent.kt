/*
 * Builds a tablet side navigation bar whose layout is chosen once, at construction, from the
 * sumupContextualNavigationStyle attribute, inflating either the normal or the icons-only layout
 * into this ConstraintLayout. Child views are then looked up by id through lazy delegates. Callers
 * shape it with setConfiguration, which sets icons, the back chevron, menu visibility and menu
 * items, and with setters that attach click handlers to the top area, bottom icon and navigation
 * tabs.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpContextualNavigationStyle
import com.fenvevo.designlib.circuitui.models.getSumUpContextualNavigationStyleFromIndex
import com.fenvevo.designlib.circuitui.models.SumUpTabletSideNavigationConfig

class SumUpSideNavigationComponent(context: Context, attributes: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attributes, defStyleAttr) {

    init {
        // Reads the style attribute, using defStyleAttr as the default style and no default style
        // resource; the resulting TypedArray has to be released afterwards.
        context.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpSideNavigationComponent,
            defStyleAttr,
            0
        ).run {
            try {
                // An absent attribute reads as index 0 before being mapped to a style; each branch
                // inflates a layout expected to hold the five ids looked up below.
                when (
                    getSumUpContextualNavigationStyleFromIndex(
                        getInt(
                            R.styleable.SumUpSideNavigationComponent_sumupContextualNavigationStyle,
                            0,
                        )
                    )
                ) {
                    SumUpContextualNavigationStyle.NORMAL ->
                        inflate(context, R.layout.sumup_side_navigation_component_normal, this@SumUpSideNavigationComponent)
                    SumUpContextualNavigationStyle.ICONS_ONLY ->
                        inflate(context, R.layout.sumup_side_navigation_component_icons_only, this@SumUpSideNavigationComponent)
                }
            } finally {
                // Sits in finally so the attribute array is recycled even if inflation throws.
                recycle()
            }
        }
    }

    /**
     * The code-only and XML constructors pass defStyleAttr 0, so no theme default style applies.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)

    /**
     * These delegates are declared after the init block, so the layout is already inflated before
     * any of them is set up or read.
     */
    private val topView: LinearLayout by lazyFindView(R.id.side_nav_top_view)
    private val backChevron: ImageView by lazyFindView(R.id.side_nav_chevron)
    private val topIcon: ImageView by lazyFindView(R.id.side_nav_top_icon)
    private val contextualNavigation: SumUpContextualNavigation by lazyFindView(R.id.side_nav_contextual_navigation)
    private val bottomIcon: ImageView by lazyFindView(R.id.side_nav_bottom_icon)

    fun setContextualNavigationSelectedItem(index: Int) {
        contextualNavigation.setSelectedIndex(index)
    }

    fun setContextualNavigationClickListener(onTabClickedListener: (Int, Boolean) -> Unit) {
        contextualNavigation.setOnTabClickedListener(onTabClickedListener)
    }

    fun setTopButtonListener(action: () -> Unit) {
        // The click target is the whole top container, not only topIcon.
        topView.setOnClickListener { action() }
    }

    fun setBottomButtonListener(action: () -> Unit) {
        bottomIcon.setOnClickListener { action() }
    }

    /**
     * A null top or bottom drawable leaves the current icon unchanged, while visibility and menu
     * items are always overwritten; hidden views use GONE, so they take no layout space.
     */
    fun setConfiguration(config: SumUpTabletSideNavigationConfig) {
        config.topIconDrawable?.let { topIcon.setImageResource(it) }
        setBackChevronVisibility(config.isBackChevronVisible)
        setContextualNavigationVisibility(config.isContextualNavigationVisible)
        // Spreads the list into the vararg, so an empty list passes no items.
        contextualNavigation.setItems(*config.menuItems.toTypedArray())
        config.bottomIconDrawable?.let { bottomIcon.setImageResource(it) }
    }

    private fun setBackChevronVisibility(isVisible: Boolean) {
        backChevron.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setContextualNavigationVisibility(isVisible: Boolean) {
        contextualNavigation.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setContextualNavigationLabels(labelsArrayId: Int?) {
        labelsArrayId?.let { id ->
            val labels = context.resources.getStringArray(id)
            // The item count is set from the array length before labels are written by position.
            contextualNavigation.setItemCount(labels.size)
            labels.forEachIndexed { index, label ->
                contextualNavigation.setItemLabelAt(index, label)
            }
        }
    }

    private fun setContextualNavigationIcons(iconsArrayId: Int?) {
        iconsArrayId?.let { id ->
            val iconResources = context.resources.obtainTypedArray(id)
            contextualNavigation.setItemCount(iconResources.length())
            // An index whose resource gives no drawable is skipped and keeps its previous icon.
            repeat(iconResources.length()) { index ->
                val iconResource = iconResources.getResourceId(index, 0)
                AppCompatResources.getDrawable(context, iconResource)?.let { icon ->
                    contextualNavigation.setItemIconAt(index, icon)
                }
            }
            // Returns the TypedArray once every id has been read.
            iconResources.recycle()
        }
    }
}
