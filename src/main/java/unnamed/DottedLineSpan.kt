/*
 * Draws a text range unchanged and adds a dashed underline a fixed distance below its baseline.
 * getSize reports the range's width from the text paint, and draw renders the range, then strokes
 * a reused path with a separate dash paint. The underline's length is the width of the whole
 * spannedText, measured on the first draw and kept afterwards.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import com.fenvevo.designlib.circuitui.utils.ViewUtils

internal class DottedLineSpan(
    context: Context,
    private val spannedText: String,
    @ColorInt underlineColor: Int
) : ReplacementSpan() {

    private val mStrokeWidth = ViewUtils.dpToPx(context.resources, 2)
    private val mDashLength = ViewUtils.dpToPx(context.resources, 4)
    /**
     * Distance below the baseline y at which the underline is drawn.
     */
    private val offsetY = ViewUtils.dpToPx(context.resources, 8)
    private val path = Path()
    private val paint: Paint =
        Paint().apply {
            color = underlineColor
            style = Paint.Style.STROKE
            strokeWidth = mStrokeWidth
            // Dashes and gaps of the same length.
            pathEffect =
                DashPathEffect(floatArrayOf(mDashLength, mDashLength), 0f)
        }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left untouched, so the span does not change the line's ascent or descent.
        return paint.measureText(text, start, end).toInt()
    }

    /**
     * Width of spannedText in the text paint, set on the first draw and kept for the span's life.
     */
    private var spanLength: Float = 0f
    private var isLengthCached = false

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // The underline spans the whole text, measured once with the text paint
        if (!isLengthCached) {
            spanLength = paint.measureText(spannedText)
            isLengthCached = true
        }
        // The path is shared across draws, so it is cleared to keep earlier segments from being
        // stroked again.
        path.reset()
        path.moveTo(x, y + offsetY)
        // The end point uses the width of all of spannedText rather than of start..end.
        path.lineTo(spanLength + x, y + offsetY)
        canvas.drawPath(path, this.paint)
    }
}
