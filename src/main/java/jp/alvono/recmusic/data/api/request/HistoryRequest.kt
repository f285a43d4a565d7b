/*
 * Builds the bodies for deleting video and music play history, turning app-side item models into
 * flat track records. Each request wraps its records in a list serialized under the JSON key
 * itemList. A companion factory maps the caller's items one to one and keeps their order, so an
 * empty input yields an empty itemList.
 */
package jp.alvono.recmusic.data.api.request

import com.squareup.moshi.Json
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo

class HistoryRequest {

    /**
     * Video deletion sends only a track id per entry, unlike the music request below.
     */
    data class DeleteHistoryVideoRequest(
        @Json(name = "itemList")
        val trackIdListData: List<TrackData> = emptyList()
    ) {


        data class TrackData(
            @Json(name = "trackId")
            val trackId: Long
        )


        companion object {
            /**
             * Takes only cloud videos, so local videos cannot be passed here.
             */
            fun toDeleteHistoryVideoRequest(itemVideos: List<ItemVideo.Cloud>): DeleteHistoryVideoRequest {
                return DeleteHistoryVideoRequest(


                    trackIdListData = itemVideos.map {

                        TrackData(it.trackId)

                    })

            }
        }
    }

    data class DeleteHistoryMusicRequest(
        @Json(name = "itemList")
        val trackListData: List<TrackData> = emptyList()
    ) {

        /**
         * Music entries carry the title, artist and album fields besides the id, each under a JSON
         * key equal to its property name.
         */
        data class TrackData(
            @Json(name = "musicType")
            val musicType: Int,
            @Json(name = "trackId")
            val trackId: Long,
            @Json(name = "musicTitle")
            val musicTitle: String,
            @Json(name = "artistId")
            val artistId: Long,
            @Json(name = "artistName")
            val artistName: String,
            @Json(name = "albumId")
            val albumId: Long,
            @Json(name = "albumTitle")
            val albumTitle: String
        )

        companion object {
            // musicType: 1 for cloud tracks, 2 for local tracks
            fun toDeleteHistoryMusicRequest(itemMusics: List<ItemMusic>): DeleteHistoryMusicRequest {
                return DeleteHistoryMusicRequest(
                    trackListData = itemMusics.map {
                        // Both ItemMusic variants copy the same fields and differ only in
                        // musicType; for example a Local track with trackId 5 becomes
                        // TrackData(musicType = 2, trackId = 5, ...).
                        when (it) {
                            is ItemMusic.Local -> TrackData(

                                musicType = 2,
                                trackId = it.trackId,
                                musicTitle = it.title,
                                artistId = it.artistId,
                                artistName = it.artistName,
                                albumId = it.albumId,
                                albumTitle = it.albumTitle
                            )
                            is ItemMusic.Cloud -> TrackData(

                                musicType = 1,
                                trackId = it.trackId,
                                musicTitle = it.title,
                                artistId = it.artistId,
                                artistName = it.artistName,
                                albumId = it.albumId,
                                albumTitle = it.albumTitle
                            )
                        }
                    })
            }
        }


    }

}
