package jp.alvono.recmusic.data.api.service

import jp.alvono.recmusic.data.api.RequireAuth
import jp.alvono.recmusic.data.api.response.FileInfoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * ファイル情報APIを呼び出すためのレトロフィットインタフェース
 */
interface FileInfoService {
    /**
     * 楽曲ファイル情報を取得
     * @param trackId 楽曲ID
     */
    @GET("file-info/music/{trackId}")
    @RequireAuth
    suspend fun getMusicFileInfoAsync(
        @Path("trackId") trackId: Long
    ): Response<FileInfoResponse.MusicFileInfoResponse>

    /**
     * 動画ファイル情報を取得
     * @param trackId 動画ID
     */
    @GET("file-info/video/{trackId}")
    @RequireAuth
    suspend fun getVideoFileInfoAsync(
        @Path("trackId") trackId: Long
    ): Response<FileInfoResponse.VideoFileInfoResponse>
}
