/*
 * Bundles the Compose state and fixed settings of a zoomable image view: scale and offsets, size,
 * bitmap, border values, intrinsic heights and drag position. It also carries density, scale
 * bounds, content scale, and the close and bitmap-changed callbacks.
 */
package app.ui.compose

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Density

/**
 * Mutable fields are MutableState, so composables that read them recompose when any holder writes
 * a new value.
 */
class ImageZoomState(
    val imageUri: Uri?,
    val scale: MutableState<Float>,
    val offsetX: MutableState<Float>,
    val offsetY: MutableState<Float>,
    val width: MutableState<Int>,
    val height: MutableState<Int>,
    val bitmap: MutableState<Bitmap?>,
    val offset: MutableState<Offset>,
    val density: Density,
    val minScale: Float,
    val maxScale: Float,
    val borderTop: MutableState<Float>,
    val borderSize: MutableState<Float>,
    val originalIntrinsicHeight: MutableState<Int>,
    val intrinsicHeight: MutableState<Int>,
    val draggableY: MutableState<Float>,
    val contentScale: ContentScale,
    val onClose: () -> Unit,
    val onBitmapChanged: (Bitmap?) -> Unit
)
