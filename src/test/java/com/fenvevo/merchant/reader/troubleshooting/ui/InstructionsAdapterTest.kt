/*
 * Renders two instructions through InstructionsAdapter in a real RecyclerView under Robolectric
 * and reads each row back through SumupItemInstructionBinding. The list is measured and laid out
 * by hand, since no window drives layout here. The checks cover the number label, the title and
 * the description, shown for one row and hidden for the other.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupItemInstructionBinding
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InstructionsAdapterTest {
    @Test
    fun rowsAreNumberedAndAnAbsentDescriptionIsHidden() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = InstructionsAdapter()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.submitList(
            listOf(
                Instruction(R.string.reader_step_charge, R.string.reader_step_update),
                Instruction(R.string.reader_step_restart, null),
            )
        )
        // Fixed 1000x2000 px exact specs plus layout make the LayoutManager create both row views;
        // without layout childCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        assertEquals(2, list.childCount)
        val first = SumupItemInstructionBinding.bind(list.getChildAt(0))
        val second = SumupItemInstructionBinding.bind(list.getChildAt(1))
        // Rows are numbered from one: row 0 shows "1" and row 1 shows "2", each formatted into the
        // title-prefix string.
        assertEquals(context.getString(R.string.sumup_bt_instruction_title_prefix, "1"), first.tvInstructionNumber.text.toString())
        assertEquals(context.getString(R.string.sumup_bt_instruction_title_prefix, "2"), second.tvInstructionNumber.text.toString())
        assertEquals(context.getString(R.string.reader_step_charge), first.tvInstructionTitle.text.toString())
        // Both string resources of an Instruction are resolved to text: the first is the title,
        // the second the description.
        assertEquals(context.getString(R.string.reader_step_update), first.tvInstructionDescription.text.toString())
        assertEquals(View.VISIBLE, first.tvInstructionDescription.visibility)
        assertEquals(context.getString(R.string.reader_step_restart), second.tvInstructionTitle.text.toString())
        // A null description hides the view as GONE and leaves it without text. takeIf turns empty
        // text into null so assertNull covers it.
        assertEquals(View.GONE, second.tvInstructionDescription.visibility)
        assertNull(second.tvInstructionDescription.text.takeIf { it.isNotEmpty() })
    }
}
