package jp.alvono.recmusic.data.api.request

import json.JsonName
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo

class HistoryRequest {

    /**
     * Request body listing video history entries to delete, serialized under "itemList" with only
     * a trackId per entry.
     */
    data class DeleteHistoryVideoRequest(
        @JsonName(name = "itemList")
        val trackIdListData: List<TrackData> = emptyList()
    ) {


        /**
         * Separate from the music TrackData because video entries carry only the trackId.
         */
        data class TrackData(
            @JsonName(name = "trackId")
            val trackId: Long
        )


        companion object {
            /**
             * Keeps input order; an empty list yields an empty itemList rather than failing.
             */
            fun toDeleteHistoryVideoRequest(itemVideos: List<ItemVideo.Cloud>): DeleteHistoryVideoRequest {
                return DeleteHistoryVideoRequest(


                    trackIdListData = itemVideos.map {

                        TrackData(it.trackId)

                    })

            }
        }
    }

    /**
     * Request body listing music tracks to delete from history, serialized under "itemList"; each
     * entry carries full track metadata, not just the id.
     */
    data class DeleteHistoryMusicRequest(
        @JsonName(name = "itemList")
        val trackListData: List<TrackData> = emptyList()
    ) {

        data class TrackData(
            @JsonName(name = "musicType")
            val musicType: Int,
            @JsonName(name = "trackId")
            val trackId: Long,
            @JsonName(name = "musicTitle")
            val musicTitle: String,
            @JsonName(name = "artistId")
            val artistId: Long,
            @JsonName(name = "artistName")
            val artistName: String,
            @JsonName(name = "albumId")
            val albumId: Long,
            @JsonName(name = "albumTitle")
            val albumTitle: String
        )

        companion object {
            // musicType: 1 for cloud tracks, 2 for local tracks
            fun toDeleteHistoryMusicRequest(itemMusics: List<ItemMusic>): DeleteHistoryMusicRequest {
                return DeleteHistoryMusicRequest(
                    trackListData = itemMusics.map {
                        // The when has no else branch, so it must list every ItemMusic subtype it
                        // receives; Local maps to musicType 2 and Cloud to 1.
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
