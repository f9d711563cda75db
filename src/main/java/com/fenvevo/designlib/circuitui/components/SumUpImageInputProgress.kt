package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenvevo.designlib.circuitui.databinding.SumupImageLoadProgressBinding

/**
 * The overlay SumUpImageInput shows over its image while a load is in progress.
 */
class SumUpImageInputProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Adds the layout's views to this frame. The binding itself is not kept.
        SumupImageLoadProgressBinding.inflate(LayoutInflater.from(context), this)
    }
}
