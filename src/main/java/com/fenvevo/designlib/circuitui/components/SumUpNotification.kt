/*
 * Builds a transient notification from a SumUpToastConfig by rendering one inflated notification
 * layout either inside a Material Snackbar or as the custom view of a Toast. Both paths inflate
 * the layout and fill the title, description and icon through the show helpers. They then give it
 * a bordered background whose stroke colour comes from the config style's highlight attribute. The
 * snackbar path needs an Activity whose content view has a ViewGroup as its first child, and
 * returns null otherwise. The toast path can retry inflation under a theme wrapper, and then uses
 * that wrapper for every later resource lookup.
 */
package com.fenvevo.designlib.circuitui.components

import android.app.Activity
import android.content.Context
import android.content.res.Resources.Theme
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * SumUpNotification shows notifications either as a snackbar (attached to an Activity's content view)
 * or as a toast.
 *
 * A snackbar that is dismissible by the user shows a dismiss button and stays until it is dismissed.
 */
internal object SumUpNotification {
    /**
     * Returns null when createSnackbar finds no anchor or inflation yields null. The dismiss
     * lambda captures the snackbar created here, so the button closes exactly this instance.
     */
    fun snackbar(context: Context, config: SumUpToastConfig): Snackbar? {
        val snackBar = createSnackbar(context, config.dismissibleByUser) ?: return null
        val snackBarLayout = getNotificationLayout(context) ?: return null

        showTitle(snackBarLayout, config.title?.toString())
        showDescription(snackBarLayout, config.description?.toString())
        showDismissButton(snackBarLayout, config.dismissibleByUser, onDismissAction = { snackBar.dismiss() })
        showNotificationIcon(
            view = snackBarLayout,
            notificationIcon = config.style.notificationIcon,
            highlightColorAttrRes = config.style.highlightColorAttrRes,
        )

        // The border goes on the inflated layout, not on the Snackbar's own view, which is made
        // transparent just below.
        snackBarLayout.background = gradientDrawable(context, config)

        val marginBottom = context.resources.getDimension(R.dimen.sumup_snack_bar_margin_bottom)

        val snackBarView = snackBar.view as Snackbar.SnackbarLayout
        snackBar.view.setBackgroundColor(Color.TRANSPARENT)
        // The bottom margin dimension becomes padding inside the Snackbar view, lifting the custom
        // content above the bottom edge by that many pixels (truncated to Int).
        snackBarView.setPadding(0, 0, 0, marginBottom.toInt())
        // Removing all children drops the Snackbar's default text and action views, so only the
        // custom layout added at index 0 is shown.
        snackBarView.removeAllViews()
        snackBarView.addView(snackBarLayout, 0)

        return snackBar
    }

    fun toast(context: Context, config: SumUpToastConfig, fallbackTheme: Theme? = null): Toast {
        // Holds the caller's context unless the fallback branch replaces it, so the background,
        // toast and margin below resolve resources against whichever context inflated
        // successfully.
        var contextWrapper: Context = context

        // Inflating with the given context may fail when it lacks the required theme; retry with a themed wrapper
        val notificationLayout: View = try {
            // A null result is turned into InflateException so that it takes the same retry path
            // as a thrown inflation error.
            getNotificationLayout(context) ?: throw InflateException()
        } catch (ex: InflateException) {
            val fallbackContextWrapper = getFallbackContextWrapper(fallbackTheme, context)
            contextWrapper = fallbackContextWrapper
            // The retry is not caught: an InflateException from it, or a null result hitting !!,
            // propagates to the caller.
            getNotificationLayout(fallbackContextWrapper)!!
        }

        showTitle(notificationLayout, config.title?.toString())
        showDescription(notificationLayout, config.description?.toString())
        showNotificationIcon(
            view = notificationLayout,
            notificationIcon = config.style.notificationIcon,
            highlightColorAttrRes = config.style.highlightColorAttrRes,
        )

        notificationLayout.background = gradientDrawable(contextWrapper, config)

        val toast = Toast(contextWrapper)
        toast.view = notificationLayout
        toast.duration = Toast.LENGTH_LONG
        // Places the toast bottom-centred, with no horizontal offset and a vertical offset equal
        // to the toast margin dimension.
        toast.setGravity(
            Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM,
            0,
            contextWrapper.resources.getDimension(R.dimen.sumup_simple_toast_margin_bottom).toInt(),
        )

        return toast
    }

    private fun createSnackbar(context: Context, dismissibleByUser: Boolean): Snackbar? {
        // Any Context that is not an Activity makes the safe cast yield null. The first child of
        // android.R.id.content, the root of the activity's own layout, is the view passed to
        // Snackbar.make.
        val contentView = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
        val anchorView = contentView?.getChildAt(0) as? ViewGroup ?: return null

        // The text is empty because the default content is replaced later. User-dismissible
        // snackbars use LENGTH_INDEFINITE and stay until dismissed; all others use LENGTH_LONG.
        return if (dismissibleByUser) {
            Snackbar.make(anchorView, "", BaseTransientBottomBar.LENGTH_INDEFINITE)
        } else {
            Snackbar.make(anchorView, "", BaseTransientBottomBar.LENGTH_LONG)
        }
    }

    /**
     * Inflates with a null parent, so the caller is responsible for attaching the returned view,
     * as snackbar and toast both do.
     */
    private fun getNotificationLayout(context: Context): View? =
        LayoutInflater
            .from(context)
            .inflate(R.layout.sumup_notification_toast, null)

    private fun getFallbackContextWrapper(fallbackTheme: Theme?, context: Context): Context {
        return if (fallbackTheme == null) {
            ContextThemeWrapper(context, R.style.CircuitUITheme)
        } else {
            ContextThemeWrapper(context, fallbackTheme)
        }
    }

    private fun gradientDrawable(context: Context, config: SumUpToastConfig): GradientDrawable {
        val sumUpNotificationToastBackground = ContextCompat.getDrawable(context, R.drawable.sumup_notification_toast_background)
        // The cast assumes the background drawable resource is a gradient shape; the stroke colour
        // comes from the style's highlight attribute, on a mutated copy so other toasts keep theirs.
        return (sumUpNotificationToastBackground?.mutate() as GradientDrawable).apply {
            // The stroke width is read in pixels and truncated by toInt, so 2.75 px would become a
            // 2 px stroke.
            val strokeWidth = context.resources.getDimension(R.dimen.sumup_notification_toast_stroke_size)
            setStroke(strokeWidth.toInt(), ViewUtils.getColorFromAttr(context, config.style.highlightColorAttrRes))
        }
    }

    /**
     * The text is always assigned, but the view shows only for non-blank text: null, "" or "  "
     * all leave it hidden. A layout without this id is tolerated by the safe call.
     */
    private fun showTitle(view: View, title: String?) {
        view.findViewById<TextView>(R.id.tv_notification_toast_title)?.let {
            it.text = title
            it.isVisible = title?.isNotBlank() == true
        }
    }

    /**
     * Follows the same rule as showTitle: the description is assigned as given, and visibility
     * depends on it being non-blank.
     */
    private fun showDescription(view: View, description: String?) {
        view.findViewById<TextView>(R.id.tv_notification_toast_description)?.let {
            it.text = description
            it.isVisible = description?.isNotBlank() == true
        }
    }

    /**
     * The click listener is installed even when the button is hidden; only visibility depends on
     * dismissibleByUser.
     */
    private fun showDismissButton(view: View, dismissibleByUser: Boolean, onDismissAction: (() -> Unit)?) {
        view.findViewById<AppCompatImageView>(R.id.iv_notification_toast_dismiss_icon)?.let {
            it.setOnClickListener { onDismissAction?.invoke() }
            it.isVisible = dismissibleByUser
        }
    }

    private fun showNotificationIcon(view: View, notificationIcon: Int, @AttrRes highlightColorAttrRes: Int) {
        view.findViewById<AppCompatImageView>(R.id.iv_notification_toast_icon)?.let {
            it.setImageResource(notificationIcon)
            // The tint is resolved from the icon view's own context, so the theme that inflated
            // the layout (possibly the fallback wrapper) decides the colour.
            it.setColorFilter(ViewUtils.getColorFromAttr(it.context, highlightColorAttrRes))
            it.isVisible = true
        }
    }
}
