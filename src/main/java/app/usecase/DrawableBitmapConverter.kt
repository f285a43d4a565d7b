package app.usecase

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import app.repository.ImageCache

class DrawableBitmapConverter internal constructor(
    private val imageResourceRepository: ImageCache
) {
    /**
     * BitmapDrawable returns its own bitmap; vector and layer drawables are rendered by the
     * repository; any other type or null gives null.
     */
    fun toBitmap(drawable: Drawable?): Bitmap? = when (drawable) {
        is BitmapDrawable -> drawable.bitmap
        is VectorDrawable, is LayerDrawable -> imageResourceRepository.drawableToBitmap(drawable)
        else -> null
    }
}
