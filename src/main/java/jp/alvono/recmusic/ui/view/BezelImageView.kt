/*
 * Draws an image view whose content is clipped to the shape of a mask drawable, can turn gray
 * while pressed, and has a foreground drawable painted on top. The constructor reads the mask, the
 * foreground and the desaturate flag from attributes. setFrame then forces a square frame and
 * stores the bounds that onDraw needs, so nothing is drawn until a frame has been set. onDraw
 * renders everything into an offscreen bitmap, which it reuses while the size stays the same, and
 * then copies that bitmap to the view canvas. Both drawables use this view as their callback, and
 * invalidateDrawable and verifyDrawable route their redraw requests here.
 */
package jp.alvono.recmusic.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat

import jp.alvono.recmusic.R

@StabilityInferred(parameters = 0)
class BezelImageView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    /**
     * Its opaque pixels decide where image content shows, because it is drawn into the buffer
     * before the content layer.
     */
    private val maskDrawable: Drawable?

    private val foregroundDrawable: Drawable?

    private var desaturateOnPress = false

    private val backgroundPaint = Paint()

    /**
     * init gives it an SRC_IN transfer mode, so a layer drawn through it keeps pixels only where
     * the buffer already has pixels.
     */
    private val maskPaint = Paint()

    /**
     * Offscreen drawing target for onDraw; it starts as a 1x1 bitmap, so the first real size
     * always replaces it.
     */
    private var buffer: Bitmap? = null

    /** A cached area for drawing the image and background. */
    private var layerBounds: RectF? = null

    /** Bounds for drawing the background, mask, and image content. */
    private var bounds: Rect? = null

    /** A cached width of the image. */
    private var cachedWidth = 0

    /** A cached height of the image. */
    private var cachedHeight = 0

    /** Grayscale desaturate when pressed. */
    private var grayscaleFilter: ColorMatrixColorFilter? = null

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.BezelImageView, defStyle, 0)

        // Index 2: mask, index 0: foreground, index 1: desaturate on press.
        maskDrawable = attr.getDrawable(2)
        maskDrawable?.callback = this
        foregroundDrawable = attr.getDrawable(0)
        foregroundDrawable?.callback = this
        desaturateOnPress = attr.getBoolean(
            1, desaturateOnPress)
        attr.recycle()

        backgroundPaint.color = Color.BLACK
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        buffer = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

        // The gray filter is built only when desaturation is enabled, and onDraw reads it only
        // under the same flag.
        if (desaturateOnPress) {
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0.0f)
            grayscaleFilter = ColorMatrixColorFilter(colorMatrix)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        // Passes the view state to each stateful drawable so it can switch its look, for example
        // while pressed.
        foregroundDrawable?.let { foregroundDrawable ->
            if (foregroundDrawable.isStateful) {
                foregroundDrawable.state = drawableState
            }
        }

        maskDrawable?.let { maskDrawable ->
            if (maskDrawable.isStateful) {
                maskDrawable.state = drawableState
            }
        }

        // When the state is copied from the parent, this asks for a redraw on the next animation
        // frame so the change shows.
        if (isDuplicateParentStateEnabled) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun invalidateDrawable(who: Drawable) {
        if (who == foregroundDrawable || who == maskDrawable) {
            invalidate()
        } else {
            super.invalidateDrawable(who)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Ensure we've got bounds to use to clip drawing.
        val bounds = bounds ?: return

        // Ensure there's something to draw to.
        val width = bounds.width()
        val height = bounds.height()

        // Bitmap.createBitmap rejects a zero side, so drawing is skipped until both sides are
        // positive.
        if (width == 0 || height == 0) return

        // Clear or churn the buffer, as needed.
        if (width == cachedWidth && height == cachedHeight) {
            buffer!!.eraseColor(Color.TRANSPARENT)
        } else {
            buffer!!.recycle()

            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            cachedWidth = width
            cachedHeight = height
        }

        // Bail if we don't have a buffer to work with.
        val bufferNotNull = buffer ?: return

        val bufferCanvas = Canvas(bufferNotNull)

        val mask = maskDrawable

        if (mask != null) {
            // Draw the solid opaque mask.
            val saved = bufferCanvas.save()
            mask.draw(bufferCanvas)

            // Composite the drawable content.
            maskPaint.colorFilter = if (desaturateOnPress && isPressed) grayscaleFilter else null
            // Content drawn into this layer is merged through maskPaint on restore, so SRC_IN
            // keeps it only over mask pixels and the gray filter, when set, applies.
            bufferCanvas.saveLayer(layerBounds, maskPaint)
            super.onDraw(bufferCanvas)
            bufferCanvas.restoreToCount(saved)
        } else if (desaturateOnPress && isPressed) {
            val saved = bufferCanvas.save()

            // Draw an opaque background to composite onto.
            bufferCanvas.drawRect(
                0F, 0F, cachedWidth.toFloat(), cachedHeight.toFloat(), backgroundPaint)

            // Desaturate the foreground.
            maskPaint.colorFilter = grayscaleFilter
            // Without a mask, the layer is composited through the gray filter onto the black
            // rectangle drawn above it.
            bufferCanvas.saveLayer(layerBounds, maskPaint)
            super.onDraw(bufferCanvas)
            bufferCanvas.restoreToCount(saved)
        } else {
            super.onDraw(bufferCanvas)
        }

        // The foreground is drawn last, above both the image and the mask result.
        foregroundDrawable?.draw(bufferCanvas)

        // Draw the result.
        bufferNotNull.let { buffer ->
            canvas.drawBitmap(buffer, bounds.left.toFloat(), bounds.top.toFloat(), null)
        }
    }

    /**
     * Makes the frame square by using the larger side for both: l=0, t=0, r=100, b=60 gives width
     * and height 100 and a frame of (0,0,100,100).
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        var width = r - l
        var height = b - t

        if (width > height) {
            height = width
        } else if (width < height) {
            width = height
        }

        val changed = super.setFrame(l, t, l + width, t + height)

        // Bounds start at the origin because they are used in the view's own coordinates; the
        // drawables, the layer and the buffer size all share them.
        bounds = Rect(0, 0, width, height)
        layerBounds = RectF(bounds!!)

        bounds?.let { bounds ->
            foregroundDrawable?.setBounds(bounds)
            maskDrawable?.setBounds(bounds)
        }

        return changed
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who == foregroundDrawable || who == maskDrawable || super.verifyDrawable(who)
    }
}
