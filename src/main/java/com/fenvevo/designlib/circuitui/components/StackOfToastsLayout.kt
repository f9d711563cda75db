/*
 * Shows notification toasts in a vertical stack of at most three, holding any extra configs in a
 * first-in, first-out queue. submitNotification ignores a config already on screen (found through
 * each child's tag) or already waiting. New toasts are inserted at the top and slide up into
 * place. Non-Alert toasts remove themselves after five seconds, and a dismiss click removes any
 * toast. Each removal slides the toast down, removes its view and then adds the next queued
 * config, so the queue drains one toast per removal.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils.getColorFromAttr
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.TimeUnit

class StackOfToastsLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr) {

    /**
     * Half the height of the whole display, taken from system resources rather than this view's
     * size; it is the offset toasts slide in from and out to.
     */
    private val halfOfScreen = Resources.getSystem().displayMetrics.heightPixels / 2f
    /**
     * Duplicates are checked with contains, so two configs that compare equal are queued only
     * once.
     */
    private val waitingQueue: Queue<SumUpToastConfig> = ArrayDeque()

    init {
        orientation = VERTICAL
        // Dividers go between children only, so the drawable below spaces toasts apart without
        // padding above the first or below the last.
        showDividers = SHOW_DIVIDER_MIDDLE
        // A transparent shape whose intrinsic height sets the gap between toasts.
        ShapeDrawable().apply {
            shape = RectShape()
            intrinsicHeight = resources.getDimensionPixelSize(
                R.dimen.sumup_notification_toast_vertical_padding
            )
            intrinsicWidth = resources.getDimensionPixelSize(
                R.dimen.sumup_notification_toast_vertical_padding
            )
            paint.color = getColorFromAttr(
                context,
                R.attr.circuitUi_tokens_background_Transparent
            )
            setDividerDrawable(this)
        }
    }

    // Iterates over the child views of a ViewGroup, allowing removal of the current child.
    private operator fun ViewGroup.iterator() = object : MutableIterator<View> {
        // Position of the next child; remove steps it back so the child that shifts into the
        // removed slot is not skipped.
        private var index = 0

        override fun hasNext() = index < this@iterator.childCount

        override fun next(): View =
            this@iterator.getChildAt(index++)
                ?: throw IndexOutOfBoundsException("Index: $index, Size: ${this@iterator.childCount}")

        override fun remove() = this@iterator.removeViewAt(--index)
    }

    /**
     * Wraps the iterator so isOnUI can map and search the children lazily.
     */
    private val ViewGroup.children: Sequence<View>
        get() = object : Sequence<View> {
            override fun iterator() = this@children.iterator()
        }

    fun submitNotification(config: SumUpToastConfig) {
        // A config already showing is neither added again nor queued.
        if (!config.isOnUI()) {
            // With three toasts shown, a fourth config is queued; submitting an equal config again
            // while it waits is ignored.
            if (childCount < 3)
                addToast(config)
            else if (!waitingQueue.contains(config))
                waitingQueue.add(config)
        }
    }

    fun submitNotifications(configs: Iterable<SumUpToastConfig>) {
        configs.forEach { submitNotification(it) }
    }

    /**
     * Assumes every child's tag is a SumUpToastConfig, as set in toToastView; any other child makes
     * the cast throw.
     */
    private fun SumUpToastConfig.isOnUI(): Boolean =
        children.map { it.tag as SumUpToastConfig }.contains(this)

    /**
     * The tag holds the config so isOnUI can match this view to it later.
     */
    private fun SumUpToastConfig.toToastView() =
        SumUpNotificationToast(context).also {
            it.tag = this
            it.setToastStyle(this.style)
            // A null title or description leaves the toast's own default in place.
            this.title?.toString()?.let(it::setTitle)
            this.description?.toString()?.let(it::setDescription)
            it.setDismissIconVisibility(dismissibleByUser)
            it.setOnDismissClickedListener {
                removeToast(it)
            }

            // Alert toasts get no timer and stay until they are dismissed.
            if (style != SumUpNotificationToastStyle.Alert) {
                // The timer is posted on this layout, so it still fires after a dismiss click has
                // removed the toast.
                postDelayed({ removeToast(it) }, TimeUnit.SECONDS.toMillis(5L))
            }
        }

    private fun removeToast(toast: SumUpNotificationToast) {
        // A toast the user already dismissed is gone when its timer ends, and frees no second slot.
        if (toast.parent != this) return
        toast
            .animate()
            .translationY(halfOfScreen)
            .withEndAction {
                // The slot is refilled only after the exit animation ends, so a queued toast
                // appears once the old one has left.
                removeView(toast)
                processWaitingQueue()
            }
            .start()
    }

    private fun processWaitingQueue() {
        // With an empty queue poll returns null and nothing is added.
        waitingQueue.poll()?.let {
            addToast(it)
        }
    }

    private fun addToast(config: SumUpToastConfig) {
        val toastView = config.toToastView()
        // Index 0 places the newest toast at the top of the stack.
        addView(toastView, 0)
        playAddAnimation(toastView)
    }

    private fun playAddAnimation(toastView: SumUpNotificationToast) {
        // The toast starts half a screen below its place and animates back to zero offset.
        toastView.translationY = halfOfScreen
        toastView.animate().translationY(0f).start()
    }
}
