/*
 * Inflates a layout and shows the sumupLabel attribute in its search TextView, recycling the
 * styled attributes even if reading fails; a missing label sets null text, which leaves the view
 * empty.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

class SumUpSearchCTA @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    init {
        inflate(context, R.layout.sumup_search_cta, this)

        val t = context.theme.obtainStyledAttributes(attributeSet, R.styleable.SumUpSearchCTA, defStyle, 0)
        try {
            val searchText = t.getString(R.styleable.SumUpSearchCTA_sumupLabel)
            findViewById<TextView>(R.id.tv_search).text = searchText
        } finally {
            t.recycle()
        }
    }
}
