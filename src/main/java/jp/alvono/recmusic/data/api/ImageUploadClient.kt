/*
 * Uploads image bytes as a one-part multipart form to two thumbnail endpoints of the service,
 * sending each request through the inherited safeApiCall. The two upload methods build the body
 * the same way and differ only in the part name and the service call. On failure, an
 * HttpResponseException gets a context message added before the result is returned.
 */
package jp.alvono.recmusic.data.api

import jp.alvono.recmusic.data.api.response.ImageUploadResponse
import jp.alvono.recmusic.data.api.service.ImageUploadService
import app.webclient.NetworkChecker
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.result.Result

class ImageUploadClient(
    private val service: ImageUploadService,
    connectivityHelper: NetworkChecker,
) : AbstractFrontClient(connectivityHelper) {
    /**
     * The filename argument becomes the form part's name, and the part's own filename is passed as
     * null.
     */
    private fun createFormData(imageByteArray: ByteArray, filename: String): MultipartBody {
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.setType(MultipartBody.FORM)
        multipartBuilder.addFormDataPart(
            filename,
            null,
            imageByteArray.toRequestBody("image/*".toMediaType(), 0, imageByteArray.size),
        )
        return multipartBuilder.build()
    }

    suspend fun postMyPlaylistThumbnail(imageByteArray: ByteArray): Result<ImageUploadResponse> {
        val multipartBody: MultipartBody = createFormData(imageByteArray, "my-playlist")
        val response = safeApiCall { service.postMyPlaylistThumbnailAsync(multipartBody) }
        // Only an HttpResponseException is tagged, and other exceptions pass through unchanged.
        // The tag is added to the exception inside the returned Failure, so its message reads as
        // the tag, then ": ", then the cause's message.
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> (response.exception as? HttpResponseException)?.addMessage("Error getting ImageUploadResponse data")
        }
        return response
    }

    suspend fun postProfileThumbnail(imageByteArray: ByteArray): Result<ImageUploadResponse> {
        val multipartBody: MultipartBody = createFormData(imageByteArray, "profile")
        val response = safeApiCall { service.postProfileThumbnailAsync(multipartBody) }
        when (response) {
            is Result.Success -> {}
            is Result.Failure -> (response.exception as? HttpResponseException)?.addMessage("Error getting ImageUploadResponse data")
        }
        return response
    }
}
