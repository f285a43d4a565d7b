/*
 * Coil listener that copies each successfully loaded drawable into the shared bitmap state, which
 * makes ArtistItem recompose and derive its background colour. Start, cancel and error leave that
 * state unchanged.
 */
package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.core.graphics.drawable.toBitmap
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class BitmapLoadListener(
    private val bitmap: MutableState<Bitmap?>
) : ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
    }

    override fun onStart(request: ImageRequest) {
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        bitmap.value = result.drawable.toBitmap()
    }

}
