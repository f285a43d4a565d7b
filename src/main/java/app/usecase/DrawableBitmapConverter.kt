package app.usecase

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import app.repository.ImageCache

class DrawableBitmapConverter internal constructor(
    val imageResourceRepository: ImageCache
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

    /** The drawable resource [resId] drawn into a bitmap; null when there is no such drawable. */
    fun getBitmap(resId: Int): Bitmap? = imageResourceRepository.loadBitmapResource(resId)

    /** The cache file path for the image of [id] (a resource id, a track id or a URL hash). */
    fun getCachePath(id: Long): String = imageResourceRepository.getCacheKey(id)

    /** Writes [bitmap] as PNG to [path]; an existing file is kept. */
    fun saveBitmap(bitmap: Bitmap, path: String) {
        imageResourceRepository.saveBitmap(bitmap, path)
    }

    /** The image embedded in the media at [contentUri]; empty when it has none. */
    fun loadBytes(contentUri: String): ByteArray =
        imageResourceRepository.readCachedBytes(contentUri) ?: byteArrayOf()

    /** Writes [bytes] to the album art file [albumArt]; an existing file is kept. */
    fun saveBytes(albumArt: String, bytes: ByteArray) {
        imageResourceRepository.saveBytes(albumArt, bytes)
    }
}
