/*
 * Compresses a bitmap to JPEG or PNG, picked from the string that getSessionName returns, and
 * reports through the thumbnail model: the bytes go to bytesEvent, while a null bitmap or any
 * other string posts doneEvent instead.
 */
package app.ui.compose

import android.graphics.Bitmap
import app.event.Event
import app.viewmodel2.ThumbnailViewModel
import java.io.ByteArrayOutputStream

internal class ArtworkCompressor(
    val model: ThumbnailViewModel
): (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        val compressed = bitmap?.let {
            val os = ByteArrayOutputStream()
            val format = when (model.thumbnailUseCase.settingUseCase.getSessionName()) {
                "image/jpeg" -> Bitmap.CompressFormat.JPEG
                "image/png" -> Bitmap.CompressFormat.PNG
                else -> null
            }
            when (format) {
                Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.PNG -> {
                    // Quality starts at 100 and drops by 10 each pass until the output fits under
                    // the limit or quality reaches zero.
                    var quality = 100
                    it.compress(format, quality, os)
                    // 5,242,880 bytes is 5 × 1024 × 1024; the last pass runs at quality 0, so
                    // output can still exceed this.
                    val compressionLimit = 5_242_880
                    while (os.toByteArray().size > compressionLimit && quality > 0) {
                        quality -= 10
                        // Without reset the next pass would append to the earlier bytes, and the
                        // size would never shrink.
                        os.reset()
                        it.compress(format, quality, os)
                    }
                    os.toByteArray()
                }
                else -> null
            }
        }
        if (compressed != null) {
            model.bytesEvent.setValue(Event(compressed))
        } else {
            model.doneEvent.setValue(Event(Unit))
        }
    }
}
