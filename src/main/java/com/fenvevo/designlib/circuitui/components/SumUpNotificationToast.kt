/*
 * A toast view inflated from its binding, whose look comes from a SumUpNotificationToastStyle.
 * setToastStyle tints the icon and redraws the background border in the style's highlight colour,
 * and the title and description hide themselves when blank. A dismiss-icon click goes to the last
 * listener set, or nowhere if none was set.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupNotificationToastBinding
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * One toast of a StackOfToastsLayout: an icon and a border in the style's highlight colour, a
 * title, a description and an optional dismiss icon.
 */
class SumUpNotificationToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot true adds the inflated layout as this frame's child.
     */
    private val binding = SumupNotificationToastBinding.inflate(LayoutInflater.from(context), this, true)
    private var onDismissClicked: (() -> Unit)? = null

    init {
        // The field is read at click time, so a listener set after construction still gets the
        // click.
        binding.ivNotificationToastDismissIcon.setOnClickListener { onDismissClicked?.invoke() }
    }

    fun setToastStyle(style: SumUpNotificationToastStyle) {
        val highlightColor = ViewUtils.getColorFromAttr(context, style.highlightColorAttrRes)
        binding.ivNotificationToastIcon.setImageResource(style.notificationIcon)
        binding.ivNotificationToastIcon.setColorFilter(highlightColor)
        // mutate gives this toast its own drawable state, so setting the stroke leaves the shared
        // resource unchanged for other toasts.
        val background = ContextCompat.getDrawable(context, R.drawable.sumup_notification_toast_background)!!.mutate()
        (background as GradientDrawable).setStroke(
            resources.getDimensionPixelSize(R.dimen.sumup_notification_toast_stroke_size),
            highlightColor,
        )
        binding.root.background = background
    }

    /**
     * Blank text hides the title, as it does the description.
     */
    fun setTitle(title: CharSequence?) {
        binding.tvNotificationToastTitle.text = title
        // isNullOrBlank treats null, empty and whitespace-only text alike.
        binding.tvNotificationToastTitle.isVisible = !title.isNullOrBlank()
    }

    fun setDescription(description: CharSequence?) {
        binding.tvNotificationToastDescription.text = description
        binding.tvNotificationToastDescription.isVisible = !description.isNullOrBlank()
    }

    fun setDismissIconVisibility(visible: Boolean) {
        binding.ivNotificationToastDismissIcon.isVisible = visible
    }

    fun setOnDismissClickedListener(listener: () -> Unit) {
        onDismissClicked = listener
    }
}
