/*
 * Shows a drawable fitted and centered inside the view, then lets the user pinch-zoom between
 * minScale and maxScale and drag the image around once it is larger than the view. A touch that
 * moves less than 3 pixels counts as a click. onMeasure computes the fit scale and centering into
 * mMatrix and records the fitted size in origWidth/origHeight. The touch listener passes every
 * event to the ScaleGestureDetector, whose ScaleListener multiplies saveScale and post-scales the
 * matrix, and it pans the matrix itself on drag moves. After each change fixTrans shifts the
 * matrix back so the scaled content stays within the view bounds, and the listener reassigns
 * imageMatrix and invalidates.
 */
package com.calsatec.clevvermailadmin.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

class CMImageView(context: Context, attrs: AttributeSet): AppCompatImageView(context, attrs)
{
    /**
     * Gesture state: ACTION_DOWN sets DRAG, onScaleBegin sets ZOOM, and lifting a finger sets
     * NONE; a move pans the image only while this is DRAG.
     */
    private var mode = NONE

    // Remember some things for zooming
    private var last = PointF()
    /**
     * Where the finger went down; ACTION_UP compares against it to tell a tap from a drag, while
     * last holds the previous move position used for pan deltas.
     */
    private var start = PointF()
    private var minScale = 1f
    private var maxScale = 3f
    /**
     * Cumulative zoom relative to the fitted size, kept within minScale..maxScale by onScale;
     * onMeasure refits the image only while this is exactly 1.
     */
    private var saveScale = 1f
    /**
     * Fitted image size in view pixels; multiplied by saveScale it gives the current content size
     * that the pan clamping uses.
     */
    var origWidth = 0f
    var origHeight = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Last size the image was fitted for; a measure with the same size skips refitting.
     */
    private var oldMeasuredWidth = 0
    private var oldMeasuredHeight = 0

    private lateinit var mScaleDetector:ScaleGestureDetector
    private lateinit var mMatrix:Matrix
    /**
     * Reused 9-value buffer that fixTrans reads the matrix into.
     */
    private var matrixValues:FloatArray? = null

    init
    {
        sharedConstructing(context)
    }

    companion object
    {
        private const val NONE = 0
        private const val DRAG = 1
        private const val ZOOM = 2
        private const val CLICK = 3
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener()
    {
        override fun onScaleBegin(detector:ScaleGestureDetector):Boolean {
            mode = ZOOM
            return true
        }

        /**
         * The factor is reduced when the limit is hit, e.g. saveScale 2.5 and factor 1.5 give
         * 3.75, which is clamped to 3, so the factor becomes 3 / 2.5 = 1.2 and the matrix grows
         * only up to the limit.
         */
        override fun onScale(detector:ScaleGestureDetector):Boolean {
            var mScaleFactor = detector.scaleFactor
            val origScale:Float= saveScale
            saveScale *= mScaleFactor

            if (saveScale > maxScale)
            {
                saveScale = maxScale
                mScaleFactor = maxScale / origScale
            }
            else if (saveScale < minScale)
            {
                saveScale = minScale
                mScaleFactor = minScale / origScale
            }

            // While the scaled content still fits the view in either axis, zooming is centred on
            // the view so the image stays centred; otherwise it zooms around the fingers' focus
            // point.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight)
            {
                mMatrix.postScale(mScaleFactor, mScaleFactor, (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
            }
            else
            {
                mMatrix.postScale(mScaleFactor, mScaleFactor, detector.focusX, detector.focusY)
            }

            fixTrans()
            return true
        }
    }

    private fun sharedConstructing(context:Context)
    {
        super.setClickable(true)
        mScaleDetector = ScaleGestureDetector(context, ScaleListener())
        mMatrix = Matrix()
        matrixValues = FloatArray(9)
        imageMatrix = mMatrix
        scaleType = ScaleType.MATRIX

        // The detector sees each event first, so onScaleBegin can switch mode to ZOOM before the
        // move branch checks for DRAG; returning true consumes every event.
        setOnTouchListener { _, event ->
            mScaleDetector.onTouchEvent(event)
            val mCurrent = PointF(event.x, event.y)

            when (event.action)
            {
                MotionEvent.ACTION_DOWN ->
                {
                    last.set(mCurrent)
                    start.set(last)
                    mode = DRAG
                }

                MotionEvent.ACTION_UP ->
                {
                    mode = NONE

                    val xDiff = abs(mCurrent.x - start.x).toInt()
                    val yDiff = abs(mCurrent.y - start.y).toInt()

                    // Both axes must move fewer than 3 pixels between down and up for the touch to
                    // be reported as a click.
                    if (xDiff < 3 && yDiff < 3) { performClick() }
                }

                // Lifting one finger of a pinch sets NONE, so the remaining finger does not pan
                // until a new ACTION_DOWN.
                MotionEvent.ACTION_POINTER_UP -> mode = NONE

                MotionEvent.ACTION_MOVE ->
                {
                    if (mode == DRAG)
                    {
                        val dx = mCurrent.x - last.x
                        val dy = mCurrent.y - last.y
                        val fixTransX = getFixDragTrans(dx, viewWidth.toFloat(), origWidth * saveScale)
                        val fixTransY = getFixDragTrans(dy, viewHeight.toFloat(), origHeight * saveScale)
                        mMatrix.postTranslate(fixTransX, fixTransY)
                        fixTrans()

                        last.set(mCurrent.x, mCurrent.y)
                    }
                }
            }

            // Reassigning the matrix and invalidating makes the view draw the updated transform.
            this.imageMatrix = mMatrix
            invalidate()
            true
        }
    }

    /**
     * Suppresses panning on an axis where the scaled content fits entirely in the view, so small
     * images cannot be dragged off centre.
     */
    private fun getFixDragTrans(delta:Float, viewSize:Float, contentSize:Float) : Float
    {
        return if (contentSize <= viewSize) { 0F } else { delta }
    }

    /**
     * Returns the offset that moves trans back into the allowed range, or 0 if it is already
     * inside. With view 1000 and content 1500 the range is -500..0: trans 100 returns -100 and
     * trans -600 returns 100. With content 800 the range is 0..200.
     */
    private fun getFixTrans(trans:Float, viewSize:Float, contentSize:Float) : Float
    {
        val minTrans: Float
        val maxTrans: Float

        if (contentSize <= viewSize)
        {
            minTrans = 0F
            maxTrans = viewSize - contentSize
        }
        else
        {
            minTrans = viewSize - contentSize
            maxTrans = 0F
        }

        if (trans < minTrans) { return -trans + minTrans }
        if (trans > maxTrans) { return -trans + maxTrans }

        return 0F
    }

    private fun fixTrans()
    {
        mMatrix.getValues(matrixValues)

        val transX = matrixValues!![Matrix.MTRANS_X]
        val transY = matrixValues!![Matrix.MTRANS_Y]
        val fixTransX = getFixTrans(transX, viewWidth.toFloat(), origWidth * saveScale)
        val fixTransY = getFixTrans(transY, viewHeight.toFloat(), origHeight * saveScale)

        // The matrix is touched only when some correction is needed.
        if (fixTransX != 0F || fixTransY != 0F) { mMatrix.postTranslate(fixTransX, fixTransY) }
    }

    override fun onMeasure(widthMeasureSpec:Int, heightMeasureSpec:Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Refitting is skipped when the size is unchanged or either dimension is zero.
        if ((oldMeasuredWidth == viewWidth && oldMeasuredHeight == viewHeight) || viewWidth == 0 || viewHeight == 0)
        { return }
        oldMeasuredHeight = viewHeight
        oldMeasuredWidth = viewWidth

        // Only an unzoomed image is refitted, so a size change keeps the user's zoom.
        if (saveScale == 1F)
        {
            // Fit to screen. Without an image the size is forgotten, so the measure that follows
            // setting one fits it.
            val drawable = drawable
            if (drawable == null || drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0)
            { oldMeasuredWidth = 0; return }

            val bmWidth = drawable.intrinsicWidth
            val bmHeight = drawable.intrinsicHeight
            val scaleX = viewWidth.toFloat() / bmWidth.toFloat()
            val scaleY = viewHeight.toFloat() / bmHeight.toFloat()
            // The smaller ratio makes the whole image visible: a 500x500 image in a 1000x800 view
            // gives scaleX 2 and scaleY 1.6, so scale is 1.6 and the image becomes 800x800.
            val scale = scaleX.coerceAtMost(scaleY)

            mMatrix.setScale(scale, scale)

            // Center the image.
            val redundantYSpace = viewHeight.toFloat() - scale * bmHeight.toFloat()
            // Continuing the example, 1000 - 800 leaves 200 spare pixels horizontally, so transX
            // is 100, and origWidth = 1000 - 2 * 100 = 800.
            val redundantXSpace = viewWidth.toFloat() - scale * bmWidth.toFloat()
            val transY = redundantYSpace / 2f
            val transX = redundantXSpace / 2f
            mMatrix.postTranslate(transX, transY)
            origWidth = viewWidth - 2 * transX
            origHeight = viewHeight - 2 * transY
            imageMatrix = mMatrix
        }
        // Clamps the current translation against the new view size, including when the image was
        // not refitted.
        fixTrans()
    }
}
