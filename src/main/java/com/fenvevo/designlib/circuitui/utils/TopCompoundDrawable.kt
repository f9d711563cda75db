package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

internal class TopCompoundDrawable(
    private val drawable: Drawable,
    private val context: Context,
    private val topPadding: Int = 0,
) : BitmapDrawable() {

    /**
     * Size is taken from the wrapped drawable, because the empty BitmapDrawable base has no bitmap
     * of its own to measure.
     */
    override fun getIntrinsicWidth(): Int {
        return drawable.intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return drawable.intrinsicHeight
    }

    override fun draw(canvas: Canvas) {
        val verticalCenter = canvas.height / 2
        val drawableVerticalCenter = drawable.intrinsicHeight / 2
        // topPadding is in dp and is converted here on every draw, so it follows the current
        // display density.
        val topPaddingPx = ViewUtils.dpToPx(context.resources, topPadding)

        // The save must be matched by the restore below, so the translation never leaks into later
        // drawing on the same canvas.
        canvas.save()
        // Shifts the wrapped drawable up by half the canvas height, down by half its own height,
        // then down by the padding.
        canvas.translate(
            0F,
            -verticalCenter + drawableVerticalCenter + topPaddingPx,
        )

        drawable.draw(canvas)
        canvas.restore()
    }
}
