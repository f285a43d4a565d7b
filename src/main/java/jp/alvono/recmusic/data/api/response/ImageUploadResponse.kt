/*
 * Reply to an image upload, carrying the uploaded image URL when present.
 */
package jp.alvono.recmusic.data.api.response

data class ImageUploadResponse(
    override val result: Long? = null,
    override val message: String = "",
    /**
     * URL(画像アップロード時のみ利用)
     */
    val imageUrl: String? = null
) : HttpResponse
