package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * Builds and shows a Balloon popup anchored to another view from the sumup_tooltip layout; the
 * tooltip content lives in that popup, not in this view.
 */
class SumUpTooltip : View {

    /**
     * Replaced on every show call; each dismiss button closes the popup it belongs to. Reading it
     * before the first show throws.
     */
    private lateinit var balloon: Balloon

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun show(
        anchorView: View,
        arrowPosition: SumUpTooltipArrowPosition,
        headline: Int? = null, // Headline title of the tooltip
        subHeadline: Int, // Description of the tooltip
        headlineIcon: Int? = null, // Icon on the left of the title
        lifecycleOwner: LifecycleOwner?,
        sharedPreferencesKey: String? = null, // if set, the tooltip is shown at most showCounts times (used for first time use tooltips)
        showCounts: Int = 1, // How many times show tooltip (used for first time use tool tips)
        xOffset: Int = 0, // Horizontal offset,
        yOffset: Int = 0, // Vertical offset
        width: Int,
        height: Int? = null,
        dismissWhenTouchOutside: Boolean = false,
        onDismissButtonClicked: (() -> Unit)? = null,
        onTouchOutsideClicked: (() -> Unit)? = null,
        hasDismissButton: Boolean = true,
        autoDismissDuration: Long? = null,
    ) {
        /*
         Drawn over the anchor view on the surface, Balloon displays layouts with an overlay
         that can be clicked to dismiss or filled with touch events by settings.
         */
        balloon = Balloon.Builder(context)
            .setLayout(R.layout.sumup_tooltip)
            // popup view sizes
            .setWidth(width)

            .setHeight(height ?: BalloonSizeSpec.WRAP)
            // arrow settings
            .setArrowOrientation(getArrowOrientation(arrowPosition))
            .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
            .setArrowPosition(getArrowPosition(arrowPosition))
            .setArrowSize(10)
            // corner settings
            .setCornerRadius(8f)
            // elevation settings
            .setArrowElevation(0)
            .setElevation(0)
            // padding to view boundaries
            .setOverlayPadding(0F)
            .setPadding(0)
            // popup view margins
            .also { setTooltipMargin(it, arrowPosition) }
            // Balloon animations
            .setBalloonAnimation(BalloonAnimation.NONE)
            // Balloon's lifecycle owner (When it is paused, Balloon will dismiss it)
            .setLifecycleOwner(lifecycleOwner)
            .setDismissWhenLifecycleOnPause(true)
            .apply {
                // Without a duration the balloon stays until it is dismissed or the lifecycle
                // owner pauses.
                if (autoDismissDuration != null) {
                    setAutoDismissDuration(autoDismissDuration)
                }
            }
            // Dismiss balloon
            .apply {
                // A caller-supplied outside-touch callback turns on dismiss-on-outside-touch,
                // overriding dismissWhenTouchOutside.
                if (onTouchOutsideClicked != null) {
                    setOnBalloonOutsideTouchListener { _, _ ->
                        onTouchOutsideClicked()
                    }
                    setDismissWhenTouchOutside(true)
                } else {
                    setDismissWhenTouchOutside(dismissWhenTouchOutside)
                }
            }
            .apply {
                // showCounts has effect only with a key; Balloon stores the count under that
                // preference name, so reusing a key shares the limit between tooltips.
                if (sharedPreferencesKey != null) {
                    setShowCounts(showCounts)
                    setPreferenceName(sharedPreferencesKey)
                }
            }
            .build()

        // The content views exist only after build(), so all text and visibility setup has to
        // follow it.
        val balloonView = balloon.getContentView()
        val tooltipDescription = balloonView.findViewById<TextView>(R.id.tooltip_description)
        tooltipDescription.setText(subHeadline)
        val tooltipTitle = balloonView.findViewById<TextView>(R.id.tooltip_title)
        with(ViewUtils) { tooltipTitle.visible(headline != null) }
        // Visibility is set before the text so a missing headline hides the title view instead of
        // leaving an empty one.
        if (headline != null) {
            tooltipTitle.setText(headline)
        } else {
            // if there's no headline set, then we re-align the subHeadline to the top of the tooltip
            val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The new params carry no constraints or margins, so ConstraintLayout places the
            // description at the top start of the tooltip, taking the place the title would have
            // used.
            layoutParams.setMargins(0, 0, 0, 0)
            tooltipDescription.layoutParams = layoutParams
        }
        val tooltipDismissButton = balloonView.findViewById<AppCompatImageView>(R.id.tooltip_dismiss)
        with(ViewUtils) { tooltipDismissButton.visible(hasDismissButton) }
        // The listener is set even when the button is hidden; the caller's callback runs before
        // the balloon is dismissed.
        val shownBalloon = balloon
        tooltipDismissButton.setOnClickListener {
            onDismissButtonClicked?.invoke()
            shownBalloon.dismiss()
        }
        // With no icon the icon view keeps whatever visibility the layout gives it.
        if (headlineIcon != null) {
            val tooltipTitleIcon = balloonView.findViewById<AppCompatImageView>(R.id.tooltip_title_icon)
            tooltipTitleIcon.setImageResource(headlineIcon)
            tooltipTitleIcon.visibility = View.VISIBLE
        }
        val tooltipNextButton = balloonView.findViewById<TextView>(R.id.tooltip_next)
        // The bit is OR-ed into the existing flags so other paint flags on the next button are
        // kept.
        tooltipNextButton.paintFlags = tooltipNextButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The popup is shown only after all content is filled in, so it first appears already
        // complete.
        show(balloon, anchorView, arrowPosition, xOffset, yOffset)
    }

    /**
     * The tooltip should be displayed above the view you are anchoring and take up the entire
     * area around it, but because it has an arrow pointing in different directions. You
     * need to set the margins so that only relevant margin is shown for the given
     * arrow orientation.
     */
    private fun setTooltipMargin(
        builder: Balloon.Builder,
        arrowPosition: SumUpTooltipArrowPosition
    ) {
        // Every side gets 20 of margin except the side carrying the arrow, which gets 0 so the
        // arrow can reach the anchor.
        val tooltipMargin = 20
        val tooltipWithoutMargin = 0
        builder
            .setMarginTop(
                if (getArrowOrientation(arrowPosition) == ArrowOrientation.TOP)
                    tooltipWithoutMargin
                else
                    tooltipMargin
            )
            .setMarginRight(
                if (getArrowOrientation(arrowPosition) == ArrowOrientation.RIGHT)
                    tooltipWithoutMargin
                else
                    tooltipMargin
            )
            .setMarginBottom(
                if (getArrowOrientation(arrowPosition) == ArrowOrientation.BOTTOM)
                    tooltipWithoutMargin
                else
                    tooltipMargin
            )
            .setMarginLeft(
                if (getArrowOrientation(arrowPosition) == ArrowOrientation.LEFT)
                    tooltipWithoutMargin
                else
                    tooltipMargin
            )
    }

    /**
     * Each group of three positions shares one edge; only the spot along that edge differs.
     */
    private fun getArrowOrientation(
        arrowPosition: SumUpTooltipArrowPosition
    ) = when (arrowPosition) {
        SumUpTooltipArrowPosition.TOP_LEFT, SumUpTooltipArrowPosition.TOP_CENTER, SumUpTooltipArrowPosition.TOP_RIGHT -> ArrowOrientation.TOP
        SumUpTooltipArrowPosition.RIGHT_TOP, SumUpTooltipArrowPosition.RIGHT_CENTER, SumUpTooltipArrowPosition.RIGHT_BOTTOM -> ArrowOrientation.RIGHT
        SumUpTooltipArrowPosition.BOTTOM_LEFT, SumUpTooltipArrowPosition.BOTTOM_CENTER, SumUpTooltipArrowPosition.BOTTOM_RIGHT -> ArrowOrientation.BOTTOM
        SumUpTooltipArrowPosition.LEFT_TOP, SumUpTooltipArrowPosition.LEFT_CENTER, SumUpTooltipArrowPosition.LEFT_BOTTOM -> ArrowOrientation.LEFT
    }

    private fun getArrowPosition(
        arrowPosition: SumUpTooltipArrowPosition
    ) = when (arrowPosition) {
            // Fraction of the balloon edge where the arrow sits, from the left or top. On a 200px
            // wide balloon, TOP_LEFT puts the arrow 15px from the left edge and TOP_RIGHT 185px
            // from it; side arrows use 0.25 and 0.75 instead.
            SumUpTooltipArrowPosition.TOP_LEFT -> 0.075f
            SumUpTooltipArrowPosition.TOP_CENTER -> 0.5f
            SumUpTooltipArrowPosition.TOP_RIGHT -> 0.925f
            SumUpTooltipArrowPosition.RIGHT_TOP -> 0.25f
            SumUpTooltipArrowPosition.RIGHT_CENTER -> 0.5f
            SumUpTooltipArrowPosition.RIGHT_BOTTOM -> 0.75f
            SumUpTooltipArrowPosition.BOTTOM_LEFT -> 0.075f
            SumUpTooltipArrowPosition.BOTTOM_CENTER -> 0.5f
            SumUpTooltipArrowPosition.BOTTOM_RIGHT -> 0.925f
            SumUpTooltipArrowPosition.LEFT_TOP -> 0.25f
            SumUpTooltipArrowPosition.LEFT_CENTER -> 0.5f
            SumUpTooltipArrowPosition.LEFT_BOTTOM -> 0.75f
    }

    private fun show(
        balloon: Balloon,
        anchorView: View,
        arrowPosition: SumUpTooltipArrowPosition,
        @Px xOffset: Int = 0,
        @Px yOffset: Int = 0
    ) {
        // The arrow points toward the anchor, so the balloon goes on the opposite side: a TOP
        // arrow means the balloon is placed below the anchor, a RIGHT arrow means it is placed to
        // the left.
        when (arrowPosition) {
            SumUpTooltipArrowPosition.TOP_LEFT, SumUpTooltipArrowPosition.TOP_CENTER, SumUpTooltipArrowPosition.TOP_RIGHT -> {
                balloon.showAlignBottom(anchorView, xOffset, yOffset)
            }
            SumUpTooltipArrowPosition.RIGHT_TOP, SumUpTooltipArrowPosition.RIGHT_CENTER, SumUpTooltipArrowPosition.RIGHT_BOTTOM -> {
                balloon.showAlignLeft(anchorView, xOffset, yOffset)
            }
            SumUpTooltipArrowPosition.BOTTOM_LEFT, SumUpTooltipArrowPosition.BOTTOM_CENTER, SumUpTooltipArrowPosition.BOTTOM_RIGHT -> {
                balloon.showAlignTop(anchorView, xOffset, yOffset)
            }
            SumUpTooltipArrowPosition.LEFT_TOP, SumUpTooltipArrowPosition.LEFT_CENTER, SumUpTooltipArrowPosition.LEFT_BOTTOM -> {
                balloon.showAlignRight(anchorView, xOffset, yOffset)
            }
        }
    }

}
