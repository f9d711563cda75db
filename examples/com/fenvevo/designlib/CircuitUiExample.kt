/*
 * Builds an AppCompat activity in CircuitUITheme, inflates one layout of the library's components,
 * and sets in code the data some of them need: items for the select and the selector, a
 * dotted-underline span, and one toast. The main looper is idled once before anything is read, so
 * work queued by those calls has run. The text each component ends up showing is then printed;
 * parts inside a component are found by ids searched within that component's view, not the whole
 * screen.
 */
package com.fenvevo.designlib

import android.os.Looper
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
import com.fenvevo.designlib.circuitui.components.SumUpToastConfig
import com.fenvevo.designlib.circuitui.components.SumUpToggle
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.designlib.soloui.components.SumUpSoloButtonBig
import com.google.android.material.chip.Chip
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.toDottedUnderlineTextSpan

/**
 * A screen of the view library's components in a CircuitUITheme activity, inflated from a layout
 * (examples/res/layout/circuitui_example.xml), and what each one shows.
 */
@RunWith(RobolectricTestRunner::class)
class CircuitUiExample {
    @Test
    fun showScreen() {
        // The theme goes on inside also, before setup() runs onCreate, so the components' themed
        // attributes resolve against CircuitUITheme when the layout is inflated.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.CircuitUITheme) }
            .setup().get()

        activity.setContentView(R.layout.circuitui_example)
        val header = activity.findViewById<SumUpHeaderBar>(R.id.example_header)
        val badge = activity.findViewById<SumUpBadge>(R.id.example_badge)
        val settings = activity.findViewById<SumUpOneLineNavigationListItem>(R.id.example_reader)
        val sale = activity.findViewById<SumUpMultiLineNavigationListItem>(R.id.example_sale)
        // Positions count from zero, so selectedPosition = 1 picks "10%" out of the three rates.
        val tax = activity.findViewById<SumUpSelect>(R.id.example_tax).apply { setItems(listOf("0%", "10%", "21%")); selectedPosition = 1 }
        val payment = activity.findViewById<SumUpSelector>(R.id.example_payment).apply {
            // Two models, only the second given State.Active; the selector line below keeps just
            // the chips whose isChecked is true, so it shows which models the selector rendered as
            // checked.
            setItems(listOf(SumUpSelector.Model("Cash"), SumUpSelector.Model("Card", SumUpSelector.State.Active)))
        }
        val tips = activity.findViewById<SumUpToggle>(R.id.example_tips)
        val charge = activity.findViewById<SumUpSoloButtonBig>(R.id.example_charge)
        // The plain label is replaced by the span the extension builds; it takes the activity as
        // its context.
        val total = activity.findViewById<TextView>(R.id.example_total).apply { text = "total due".toDottedUnderlineTextSpan(activity) }
        val toasts = activity.findViewById<StackOfToastsLayout>(R.id.example_toasts)
        toasts.submitNotification(SumUpToastConfig("Saved", "Sale #42 is stored", SumUpNotificationToastStyle.Success))
        // Runs every task queued on the main looper, including any posted by submitNotification,
        // so the toast's first child exists when it is read at the end.
        shadowOf(Looper.getMainLooper()).idle()

        println("Header bar:      ${header.binding.superscriptTitleText.text} / ${header.binding.titleText.text}")
        println("Badge:           ${badge.text}")
        // Both list items contain an item_title, so each lookup is made on the item itself;
        // searching the activity would return whichever match comes first.
        println("One-line item:   ${settings.findViewById<TextView>(R.id.item_title).text} [${settings.findViewById<TextView>(R.id.status_pill).text}]")
        println("Multi-line item: ${sale.findViewById<TextView>(R.id.item_title).text} ${sale.findViewById<TextView>(R.id.item_label).text}" +
            " - ${sale.findViewById<TextView>(R.id.item_description).text} · ${sale.findViewById<TextView>(R.id.status_line_text).text}")
        // selectedView is the row the select shows for its selected position, here the "10%" item
        // set above.
        println("Select:          ${tax.label} = ${(tax.inputField.selectedView as TextView).text}")
        println("Selector:        ${(0 until payment.childCount).map { payment.getChildAt(it) as Chip }.filter { it.isChecked }.map { it.text }}")
        println("Toggle:          ${tips.text} ${if (tips.isChecked) "on" else "off"}")
        // These ids come from the soloui module's R class, not the circuitui one used elsewhere in
        // this screen.
        println("Solo button:     ${charge.findViewById<TextView>(com.fenvevo.designlib.soloui.R.id.tv_main).text} (${charge.findViewById<TextView>(com.fenvevo.designlib.soloui.R.id.tv_subtle).text})")
        println("Dotted text:     ${total.text}")
        // getChildAt(0) is the first view in the toast stack; with no toast added it would be null
        // and the lookup would throw.
        println("Toast:           ${toasts.getChildAt(0).findViewById<TextView>(R.id.tv_notification_toast_title).text}")
    }
}
