package jp.alvono.recmusic.data.api.service

import okhttp3.MultipartBody
import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.ImageUploadResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 画像アップロードAPIを呼び出すためのレトロフィットサービス
 */
@Suppress("Unused")
interface ImageUploadService {
    /**
     * マイプレイリスト画像アップロード
     * @param multipartBody マルチパート本文
     */
    @POST("upload/my-playlist")
    @RequireAuth
    suspend fun postMyPlaylistThumbnailAsync(
        @Body multipartBody: MultipartBody
    ): Response<ImageUploadResponse>

    /**
     * プロファイル画像アップロード
     * @param multipartBody マルチパート本文
     */
    @POST("upload/profile")
    @RequireAuth
    suspend fun postProfileThumbnailAsync(
        @Body multipartBody: MultipartBody
    ): Response<ImageUploadResponse>
}
