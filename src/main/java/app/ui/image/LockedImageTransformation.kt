package app.ui.image

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * Coil transformation for a gift the user may not open yet: the picture is blurred (scaled down
 * by BLUR_FACTOR and back up with filtering), so only its colours show through under the lock.
 */
class LockedImageTransformation(private val context: Context) : Transformation {

    override val cacheKey: String = javaClass.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = (input.width / BLUR_FACTOR).coerceAtLeast(1)
        val height = (input.height / BLUR_FACTOR).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(input, width, height, true)
        return Bitmap.createScaledBitmap(small, input.width, input.height, true)
    }

    private companion object {
        const val BLUR_FACTOR = 16
    }
}
