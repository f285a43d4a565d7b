/*
 * Turns a pickup-video response into UI items and Room entities. For the UI list, each video is
 * paired with the first downloaded record whose trackId matches, or null if none, by a linear
 * search per video.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedVideoInfo
import jp.alvono.recmusic.model.ItemVideo

/**
 * 動画一覧取得APIの取得結果(レスポンス)をUIで利用する [ItemVideo.Cloud] モデルに変換する拡張関数
 */
fun PickupResponse.PickupVideoResponse.toPickupVideoList(
    downloadedCloudVideoList: List<DownloadedVideoInfo>
) = this.videoList.map { cloudVideo ->
    ItemVideo.Cloud.convertResponseVideoToItemVideo(
        cloudVideo = cloudVideo,
        downloadedVideo = downloadedCloudVideoList.find { it.trackId == cloudVideo.trackId }
    )
}

/**
 * 動画一覧取得APIの取得結果(レスポンス)をRoom Entityに変換する拡張関数
 */
fun PickupResponse.PickupVideoResponse.toRoomEntityList() = this.videoList.map {
    // Each video is converted in its original order.
    ResponseDataVideo.convertResponseVideoToRoomEntity(it)
}
