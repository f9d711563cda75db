/*
 * Shows a list of troubleshooting instructions in a RecyclerView, each row numbered by its
 * position, with a title and an optional description read from string resources. A submitted list
 * is diffed through DiffCallback, onCreateViewHolder inflates a row binding, and onBindViewHolder
 * hands the item at a position to ViewHolder.bind, which fills in the row.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupItemInstructionBinding
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction

class InstructionsAdapter : ListAdapter<Instruction, InstructionsAdapter.ViewHolder>(
    DiffCallback()
) {

    inner class ViewHolder(private val binding: SumupItemInstructionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(instruction: Instruction) {
            binding.run {
                // The number comes from the row's adapter position, not from the Instruction, so
                // the first row reads as 1, the second as 2, and so on.
                tvInstructionNumber.text = root.context.getString(
                    R.string.sumup_bt_instruction_title_prefix,
                    (adapterPosition + 1).toString()
                )
                tvInstructionTitle.text = root.context.getString(instruction.title)
                // The text and the visibility are both set on every bind because holders are
                // recycled, so a row that showed a description must be cleared and hidden when the
                // next item has none.
                tvInstructionDescription.text = instruction.description?.let {
                    root.context.getString(it)
                }
                tvInstructionDescription.isVisible = instruction.description != null
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Instruction>() {
        /**
         * Items count as the same row when their title resource ids match, so two instructions
         * that share a title are diffed as one item.
         */
        override fun areItemsTheSame(oldItem: Instruction, newItem: Instruction) =
            oldItem.title == newItem.title

        /**
         * Content changes are found through Instruction's own equals; a difference triggers a
         * rebind of that row.
         */
        override fun areContentsTheSame(oldItem: Instruction, newItem: Instruction) =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding =
            SumupItemInstructionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))
}
