/*
 * Downloads the gift image at the given index, decodes it to a bitmap, re-encodes it at quality
 * 100 and uploads the bytes through the user repository under a name based on the gift id. Data
 * moves from contentList to an HTTP connection, into a GiftImage, and then to uploadBytes. Only a
 * 200 response with a JPEG or PNG content type reaches the upload. DownloadGiftImageCoroutine
 * wraps the extension as a suspend lambda that takes a CoroutineScope, so it can be handed to a
 * coroutine launcher.
 */
package app.viewmodel2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.event.Event
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal suspend fun GiftViewModel.`downloadGiftImage`(imageIndex: Int) {
    // ギフトコンテンツ可変リストからコンテンツを取得
    val imageUrl = contentList.value?.get(imageIndex)?.url ?: return
    val byteArrayOutputStream = ByteArrayOutputStream()
    val url = URL(imageUrl)
    var result: GiftViewModel.GiftImage? = null
    var urlConnection: HttpURLConnection? = null
    try {
        urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        urlConnection.connect()
        if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
            val contentType = urlConnection.contentType
            // 2枚目以降のファイル名を番号表記 ex.) 123_1.jpg, 124_2.png
            val baseName = if (imageIndex == 0) {
                "${giftDetail.giftId}"
            } else {
                "${giftDetail.giftId}_$imageIndex"
            }
            // Example: gift id 123, index 1 and image/png give 123_1.png. Any other content type,
            // including one with extra parameters after the type, leaves the name empty, and the
            // upload is then skipped.
            val fileName = when (contentType) {
                "image/jpeg" -> "$baseName.jpg"
                "image/png" -> "$baseName.png"
                else -> ""
            }
            // use closes the buffered stream after decoding, before disconnect runs in finally.
            val bitmap = urlConnection.inputStream.buffered().use { BitmapFactory.decodeStream(it) }
            result = GiftViewModel.GiftImage(bitmap, contentType, fileName)
        }
    } catch (e: IOException) {
        // Only IOException is caught here, and result stays null, so nothing is uploaded; a
        // non-200 response also leaves result null.
        mutableSaveResult.postValue(Event(imageUrl))
    } finally {
        urlConnection?.disconnect()
    }
    // Runs after the connection is closed, and returns without uploading when the MIME type is
    // neither JPEG nor PNG.
    result?.also { giftImage ->
        val compressFormat = when (giftImage.mimeType) {
            "image/jpeg" -> Bitmap.CompressFormat.JPEG
            "image/png" -> Bitmap.CompressFormat.PNG
            else -> null
        } ?: return
        if (giftImage.fileName.isEmpty()) {
            return
        }
        // The upload sends the re-encoded bitmap bytes, not the original response body.
        giftImage.bitmap.compress(compressFormat, 100, byteArrayOutputStream)
        giftUseCase.userRepository.uploadBytes(
            byteArrayOutputStream.toByteArray(),
            giftImage.fileName,
            giftImage.mimeType
        )
        mutableGiftError.postValue(Event(giftImage.fileName))
    }
}

/**
 * The download as a coroutine body for launch (called from Java): saves the image at index.
 */
class DownloadGiftImageCoroutine(
    private val viewModel: GiftViewModel,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, so the work runs in the context of the caller's coroutine.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.downloadGiftImage(index)
    }
}
