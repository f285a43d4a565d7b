/*
 * Declares bitmap loading, drawable conversion, network image fetching and byte-level storage
 * keyed by strings built from track ids.
 */
package app.repository

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

interface ImageCache {
    fun loadBitmapResource(
        resId: Int,
    ): Bitmap?

    fun drawableToBitmap(
        drawable: Drawable
    ): Bitmap

    /**
     * Suspends, and may give null when no bitmap results.
     */
    suspend fun fetchImage(
        url: String,
    ): Bitmap?

    fun getCacheKey(
        trackId: Long?
    ): String

    fun getThumbnailKey(
        trackId: Long?
    ): String

    fun readCachedBytes(
        key: String
    ): ByteArray?

    fun saveBytes(
        key: String,
        bytes: ByteArray
    )

    fun saveBitmap(
        bitmap: Bitmap,
        key: String
    )
}
