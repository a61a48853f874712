package com.net.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame that clips what it holds to a rectangle with its own radius (px) at each corner. */
class RadiusCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val radii = FloatArray(8)
    private val clip = Path()
    private val bounds = RectF()

    /** Corner radii in px: top left, top right, bottom right, bottom left. */
    fun setRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // addRoundRect takes an x and a y radius per corner, clockwise from top left. Each corner
        // gets the same value for both.
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            .copyInto(radii)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // All radii zero: children draw with no clip.
        if (radii.all { it == 0f }) return super.dispatchDraw(canvas)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(bounds, radii, Path.Direction.CW)
        // Saved and restored so that the clip covers only the children.
        val save = canvas.save()
        canvas.clipPath(clip)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
