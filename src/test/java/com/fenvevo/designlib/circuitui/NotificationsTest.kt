/*
 * Checks the notification components: toast and snackbar built from a config, the stack of toasts
 * with its timing, the banner built from attributes, and the modal dialog in each layout type.
 * Timed behaviour is driven by idle with a duration, which advances the looper clock so that
 * auto-dismissals run. Modals are subclassed by TestModal, which records which button action ran
 * into a list the test inspects.
 */
package com.fenvevo.designlib.circuitui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.components.StackOfToastsLayout
import com.fenvevo.designlib.circuitui.components.SumUpButton
import com.fenvevo.designlib.circuitui.components.SumUpNotification
import com.fenvevo.designlib.circuitui.components.SumUpNotificationBanner
import com.fenvevo.designlib.circuitui.components.SumUpNotificationModal
import com.fenvevo.designlib.circuitui.components.SumUpToastConfig
import com.fenvevo.designlib.circuitui.models.SingleActionModal
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalActionListener
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalType
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val context = themedContext()

    @Test
    fun notificationShowsAsToastAndAsDismissibleSnackbar() {
        // Title, description, style and user dismissibility make up one config shared by the toast
        // and the snackbar.
        val config = SumUpToastConfig("Saved", "The sale is stored", SumUpNotificationToastStyle.Success, dismissibleByUser = true)

        // In the toast form the dismiss icon stays hidden even though the config allows user
        // dismissal.
        val toastView = SumUpNotification.toast(context, config).view!!
        assertEquals("Saved", toastView.text(R.id.tv_notification_toast_title))
        assertFalse(toastView.findViewById<View>(R.id.iv_notification_toast_dismiss_icon).isVisible)

        // A plain context yields no snackbar, while an activity with a content view does.
        assertNull(SumUpNotification.snackbar(context, config))
        val activity = themedActivity().apply { setContentView(FrameLayout(this)) }
        val snackbar = SumUpNotification.snackbar(activity, config)!!
        // A dismissible snackbar has no timeout and stays until it is closed.
        assertEquals(Snackbar.LENGTH_INDEFINITE, snackbar.duration)
        assertEquals("The sale is stored", snackbar.view.text(R.id.tv_notification_toast_description))
        snackbar.show()
        idle()
        assertTrue(snackbar.isShown)
        // Clicking the dismiss icon hides the snackbar.
        snackbar.view.findViewById<View>(R.id.iv_notification_toast_dismiss_icon).performClick()
        idle()
        assertFalse(snackbar.isShown)
    }

    @Test
    fun stackShowsThreeToastsQueuesTheRestAndKeepsAlertsUntilDismissed() {
        val activity = themedActivity()
        val stack = StackOfToastsLayout(activity).also { activity.setContentView(it) }
        // Five configs, where only "b" uses the Alert style.
        val configs = listOf("a", "b", "c", "d", "e").map {
            val style = if (it == "b") SumUpNotificationToastStyle.Alert else SumUpNotificationToastStyle.Info
            SumUpToastConfig(it, null, style, dismissibleByUser = true)
        }
        // Seven submissions, with "a" and "d" repeated. Three toasts show at once with the newest
        // at index 0, so c, b and a are visible and the rest wait in the queue.
        stack.submitNotifications(configs + configs[0] + configs[3])
        assertEquals(listOf("c", "b", "a"), stack.titles())

        // After 6 s the info toasts a and c are gone, the alert b stays, and d and e come in from
        // the queue.
        idle(Duration.ofSeconds(6))
        assertEquals(listOf("e", "d", "b"), stack.titles())
        // After 12 s only the alert is left. The repeated a and d do not appear at either check.
        idle(Duration.ofSeconds(6))
        assertEquals(listOf("b"), stack.titles())

        // An alert leaves only through its dismiss icon, and about a second later the stack is
        // empty.
        stack.getChildAt(0).findViewById<View>(R.id.iv_notification_toast_dismiss_icon).performClick()
        idle(Duration.ofSeconds(1))
        assertEquals(0, stack.childCount)

        // Seven info toasts are submitted, and the third visible one is dismissed by hand after 1
        // s.
        stack.submitNotifications((1..7).map { SumUpToastConfig("t$it", null, SumUpNotificationToastStyle.Info, dismissibleByUser = true) })
        idle(Duration.ofSeconds(1))
        stack.getChildAt(2).findViewById<View>(R.id.iv_notification_toast_dismiss_icon).performClick()
        // Samples the child count once a second for 12 s. The count never goes above three and
        // ends at zero once the queue drains.
        val counts = (1..12).map { idle(Duration.ofSeconds(1)); stack.childCount }
        assertEquals(listOf(3, 0), listOf(counts.max(), counts.last()))
    }

    @Test
    fun bannerShowsItsAttributesAndRunsItsActions() {
        // Every banner property comes from XML attributes, including the warning style, the
        // tertiary button type and dismissibility.
        val banner = SumUpNotificationBanner(
            context,
            attrs(
                R.attr.sumupTitle to "Update",
                R.attr.sumupDescription to "A new reader is available",
                R.attr.sumupNotificationBannerActionText to "Install",
                R.attr.sumupNotificationBannerStyle to "warning",
                R.attr.sumupButtonType to "tertiary",
                R.attr.sumupNotificationBannerIsDismissable to "true",
            ),
        )
        val button = banner.findViewById<SumUpButton>(R.id.notification_banner_cta_button)
        assertEquals("Update", banner.text(R.id.notification_banner_title))
        assertEquals("Install", button.text.toString())
        // The warning style gives an orange card, and the tertiary button gets blue text.
        assertEquals(context.color(R.color.circuitui_orange_100), banner.findViewById<MaterialCardView>(R.id.notification_banner_material_card).cardBackgroundColor.defaultColor)
        assertEquals(context.color(R.color.circuitui_blue_600), button.currentTextColor)

        val actions = mutableListOf<String>()
        // Both listeners are set after inflation and fire in click order.
        banner.setButtonAction { actions += "cta" }
        banner.setDismissButtonAction { actions += "dismiss" }
        button.performClick()
        banner.findViewById<View>(R.id.notification_banner_dismiss).performClick()
        assertEquals(listOf("cta", "dismiss"), actions)
        // A null description hides the whole body view.
        banner.setDescription(null)
        assertFalse(banner.findViewById<View>(R.id.notification_banner_body).isVisible)
    }

    @Test
    fun modalOfEachTypeLaysOutItsButtonsAndRunsTheirActions() {
        val activity = themedActivity()
        // Runs once for every modal type. showNow adds the fragment at once, so requireView works
        // without idle.
        for (type in SumUpNotificationModalType.entries) {
            val actions = mutableListOf<String>()
            val modal = TestModal(type, "Delete item?", null, actions)
            modal.showNow(activity.supportFragmentManager, type.name)
            val view = modal.requireView()
            // Only the two vertical types stack their buttons vertically, and a name ending in
            // DESTRUCTIVE turns the positive button red instead of blue.
            val vertical = type == SumUpNotificationModalType.VERTICAL || type == SumUpNotificationModalType.VERTICAL_DESTRUCTIVE
            val destructive = type.name.endsWith("DESTRUCTIVE")
            val positive = view.findViewById<SumUpButton>(R.id.sumup_notification_modal_positive_button)
            assertEquals(if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL, view.findViewById<LinearLayout>(R.id.notification_modal_buttons_holder).orientation)
            // The color comes from the current state of the button background, read by solidColor.
            assertEquals(context.color(if (destructive) R.color.circuitui_red_700 else R.color.circuitui_blue_600), positive.background.current.solidColor())
            assertEquals("Delete item?", view.text(R.id.notification_modal_title))
            // A null description hides its view.
            assertFalse(view.findViewById<View>(R.id.notification_modal_description).isVisible)

            // The positive button runs its action and dismisses the modal.
            positive.performClick()
            idle()
            assertEquals(listOf("positive"), actions)
            assertFalse(modal.isAdded)
        }

        val actions = mutableListOf<String>()
        // SECONDARY hides the positive button and leaves the negative one working.
        val single = TestModal(SumUpNotificationModalType.HORIZONTAL, "Done", "Stored", actions).setSingleActionModal(SingleActionModal.SECONDARY)
        single.showNow(activity.supportFragmentManager, "single")
        assertFalse(single.requireView().findViewById<View>(R.id.sumup_notification_modal_positive_button).isVisible)
        single.requireView().findViewById<View>(R.id.sumup_notification_modal_negative_button).performClick()
        assertEquals(listOf("negative"), actions)

        // PRIMARY shows the positive button alone with no start margin. It shares the actions list
        // with the modal above, but that list is not checked again.
        val lone = TestModal(SumUpNotificationModalType.HORIZONTAL, "Done", "Stored", actions).setSingleActionModal(SingleActionModal.PRIMARY)
        lone.showNow(activity.supportFragmentManager, "lone")
        assertEquals(0, (lone.requireView().findViewById<View>(R.id.sumup_notification_modal_positive_button).layoutParams as LinearLayout.LayoutParams).marginStart)
    }

    /**
     * Fixes the image and button texts and records "positive" or "negative" when an action runs,
     * leaving type, title and description to each test.
     */
    class TestModal(
        override val notificationModalType: SumUpNotificationModalType,
        override val titleText: String?,
        override val descriptionText: String?,
        private val actions: MutableList<String>,
    ) : SumUpNotificationModal() {
        override val imageDrawable: Drawable? = null
        override val primaryButtonText = "Delete"
        override val secondaryButtonText = "Cancel"
        override val primaryButtonAction = SumUpNotificationModalActionListener { actions += "positive" }
        override val secondaryButtonAction = SumUpNotificationModalActionListener { actions += "negative" }
    }

    /**
     * Reads the toast titles in child order, so index 0 is the newest visible toast.
     */
    private fun StackOfToastsLayout.titles() = (0 until childCount).map { getChildAt(it).text(R.id.tv_notification_toast_title) }

    /**
     * Assumes a GradientDrawable with a color set, and fails the test otherwise.
     */
    private fun Drawable.solidColor() = (this as GradientDrawable).color!!.defaultColor
}
