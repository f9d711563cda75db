package com.fenvevo.merchant.reader.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvevo.merchant.reader.R

/** Binding whose root is the LinearLayout of a troubleshooting instruction row. */
class SumupItemInstructionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvInstructionDescription: TextView,
    @JvmField val tvInstructionNumber: TextView,
    @JvmField val tvInstructionTitle: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SumupItemInstructionBinding {
            val root = inflater.inflate(R.layout.sumup_item_instruction, parent, false)
            if (attachToParent) {
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View) = SumupItemInstructionBinding(
            rootView as LinearLayout,
            child(rootView, R.id.tv_instruction_description),
            child(rootView, R.id.tv_instruction_number),
            child(rootView, R.id.tv_instruction_title),
        )

        private fun child(rootView: View, id: Int): TextView = ViewBindings.findChildViewById(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
