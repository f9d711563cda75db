package com.fenvevo.designlib

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.components.StackOfToastsLayout
import com.fenvevo.designlib.circuitui.components.SumUpBadge
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar
import com.fenvevo.designlib.circuitui.components.SumUpMultiLineNavigationListItem
import com.fenvevo.designlib.circuitui.components.SumUpOneLineNavigationListItem
import com.fenvevo.designlib.circuitui.components.SumUpSelect
import com.fenvevo.designlib.circuitui.components.SumUpSelector
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine
import com.fenvevo.designlib.circuitui.components.SumUpToastConfig
import com.fenvevo.designlib.circuitui.components.SumUpToggle
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.soloui.components.SumUpSoloButtonBig
import com.google.android.material.chip.Chip
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.toDottedUnderlineTextSpan

/**
 * A screen of the view library's components in a CircuitUITheme activity, each built from the
 * library's own layouts, and what each one shows.
 */
@RunWith(RobolectricTestRunner::class)
class CircuitUiExample {
    @Test
    fun showScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.CircuitUITheme) }
            .setup().get()

        val header = SumUpHeaderBar(activity).apply { setTitle("Sales"); setSuperscriptTitle("Today") }
        val badge = SumUpBadge(activity).apply { text = "3" }
        val settings = SumUpOneLineNavigationListItem(activity).apply { setTitle("Reader"); setStatusPill("Connected", SumUpStatusStyle.Success) }
        val sale = SumUpMultiLineNavigationListItem(activity).apply {
            setTitle("Sale #42")
            setLabel("12.00")
            setDescription("Card")
            setStatusLine("Paid", SumUpStatusLine.Icon.Checkmark, SumUpStatusStyle.Success)
        }
        val tax = SumUpSelect(activity).apply { label = "Tax"; setItems(listOf("0%", "10%", "21%")); selectedPosition = 1 }
        val payment = SumUpSelector(activity).apply {
            setItems(listOf(SumUpSelector.Model("Cash"), SumUpSelector.Model("Card", SumUpSelector.State.Active)))
        }
        val tips = SumUpToggle(activity).apply { text = "Tips"; isChecked = true }
        val charge = SumUpSoloButtonBig(activity).apply { setText("Charge"); setSubtleText("12.00") }
        val total = TextView(activity).apply { text = "total due".toDottedUnderlineTextSpan(activity) }
        val toasts = StackOfToastsLayout(activity)

        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            listOf(header, badge, settings, sale, tax, payment, tips, charge, total, toasts).forEach(::addView)
        })
        toasts.submitNotification(SumUpToastConfig("Saved", "Sale #42 is stored", SumUpNotificationToastStyle.Success))
        shadowOf(Looper.getMainLooper()).idle()

        println("Header bar:      ${header.binding.superscriptTitleText.text} / ${header.binding.titleText.text}")
        println("Badge:           ${badge.text}")
        println("One-line item:   ${settings.findViewById<TextView>(R.id.item_title).text} [${settings.findViewById<TextView>(R.id.status_pill).text}]")
        println("Multi-line item: ${sale.findViewById<TextView>(R.id.item_title).text} ${sale.findViewById<TextView>(R.id.item_label).text}" +
            " - ${sale.findViewById<TextView>(R.id.item_description).text} · ${sale.findViewById<TextView>(R.id.status_line_text).text}")
        println("Select:          ${tax.label} = ${(tax.inputField.selectedView as TextView).text}")
        println("Selector:        ${(0 until payment.childCount).map { payment.getChildAt(it) as Chip }.filter { it.isChecked }.map { it.text }}")
        println("Toggle:          ${tips.text} ${if (tips.isChecked) "on" else "off"}")
        println("Solo button:     ${charge.findViewById<TextView>(com.fenvevo.designlib.soloui.R.id.tv_main).text} (${charge.findViewById<TextView>(com.fenvevo.designlib.soloui.R.id.tv_subtle).text})")
        println("Dotted text:     ${total.text}")
        println("Toast:           ${toasts.getChildAt(0).findViewById<TextView>(R.id.tv_notification_toast_title).text}")
    }
}
