/*
 * Builds the JSON request bodies for reordering playlists, creating a playlist, adding tracks to
 * one and editing one. Moshi writes each property under the key named in its @Json annotation.
 * Callers pass app-side ItemMusic values to a companion factory. The factory maps each entry
 * through one of the two TrackData converters, chosen by whether it is Cloud or Local, so each
 * track list keeps the caller's order. The create, add-tracks and edit requests all use TrackData
 * as their track element.
 */
package jp.alvono.recmusic.data.api.request

import com.squareup.moshi.Json
import jp.alvono.recmusic.model.ItemMusic

/**
 * Has no properties of its own; it groups the nested request types and holds the sort factory.
 */
class MyPlaylistRequest {

    companion object {
        /**
         * Wraps each id in its own MyPlaylistIdData in list order, so ids [5, 2] become entries
         * for 5 and then 2, and an empty list gives an empty array.
         */
        fun toMyPlaylistListSortRequest(
            myPlaylistIdList: List<Long>,
        ): MyPlaylistListSortRequest {
            return MyPlaylistListSortRequest(
                myPlaylistIdList.map { MyPlaylistListSortRequest.MyPlaylistIdData(myPlaylistId = it) },
            )
        }
    }

    /**
     * The list is written under the key myPlaylistList rather than under its Kotlin property name,
     * so renaming the property does not change the JSON.
     */
    data class MyPlaylistListSortRequest(
        @Json(name = "myPlaylistList") val myPlaylistSortData: List<MyPlaylistIdData> = emptyList(),
    ) {

        data class MyPlaylistIdData(
            val myPlaylistId: Long? = null,
        )
    }

    data class AddMyPlaylistListRequest(
        @Json(name = "playlistName") val playlistName: String,
        @Json(name = "description") val description: String,
        @Json(name = "imageUrl") val imageUrl: String,
        @Json(name = "isPublished") val isPublished: Boolean,
        @Json(name = "trackList") val trackDataList: List<TrackData> = emptyList(),
    ) {

        companion object {
            /**
             * The when has no else branch, so it compiles only while Cloud and Local are the only
             * ItemMusic subtypes; adding a subtype breaks all three factories until it is handled.
             */
            fun toAddMyPlaylistListRequest(
                playlistName: String,
                description: String,
                imageUrl: String,
                isPublished: Boolean,
                itemMusics: List<ItemMusic>,
            ): AddMyPlaylistListRequest {
                return AddMyPlaylistListRequest(
                    playlistName = playlistName,
                    description = description,
                    imageUrl = imageUrl,
                    isPublished = isPublished,
                    trackDataList = itemMusics.map { itemMusic ->
                        when (itemMusic) {
                            is ItemMusic.Cloud -> TrackData.convertCloudMusicToTrackData(itemMusic)
                            is ItemMusic.Local -> TrackData.convertLocalMusicToTrackData(itemMusic)
                        }
                    },
                )
            }
        }
    }

    data class AddMusicMyPlaylistListRequest(
        @Json(name = "myPlaylistId") val myPlaylistId: Long,
        @Json(name = "trackList") val trackDataList: List<TrackData> = emptyList(),
    ) {

        companion object {
            /**
             * Uses the same track mapping as the create factory, but sends only the target
             * playlist id and the tracks to add.
             */
            fun toAddMusicMyPlaylistListRequest(
                myPlaylistId: Long,
                itemMusics: List<ItemMusic>,
            ): AddMusicMyPlaylistListRequest {
                return AddMusicMyPlaylistListRequest(
                    myPlaylistId = myPlaylistId,
                    trackDataList = itemMusics.map { itemMusic ->
                        when (itemMusic) {
                            is ItemMusic.Cloud -> TrackData.convertCloudMusicToTrackData(itemMusic)
                            is ItemMusic.Local -> TrackData.convertLocalMusicToTrackData(itemMusic)
                        }
                    },
                )
            }
        }
    }

    data class EditMyPlaylistListRequest(
        @Json(name = "myPlaylistId") val myPlaylistId: Long,
        @Json(name = "playlistName") val playlistName: String,
        @Json(name = "description") val description: String,
        @Json(name = "imageUrl") val imageUrl: String,
        @Json(name = "isPublished") val isPublished: Boolean,
        @Json(name = "trackList") val trackListData: List<TrackData> = emptyList(),
    ) {

        companion object {
            /**
             * Sends every editable field together with the whole track list in the caller's order;
             * an empty itemMusics gives an empty trackList.
             */
            fun toEditMyPlaylistListRequest(
                myPlaylistId: Long,
                playlistName: String,
                description: String,
                imageUrl: String,
                isPublished: Boolean,
                itemMusics: List<ItemMusic>,
            ): EditMyPlaylistListRequest {
                return EditMyPlaylistListRequest(
                    myPlaylistId = myPlaylistId,
                    playlistName = playlistName,
                    description = description,
                    imageUrl = imageUrl,
                    isPublished = isPublished,
                    trackListData = itemMusics.map { itemMusic ->
                        when (itemMusic) {
                            is ItemMusic.Cloud -> TrackData.convertCloudMusicToTrackData(itemMusic)
                            is ItemMusic.Local -> TrackData.convertLocalMusicToTrackData(itemMusic)
                        }
                    },
                )
            }
        }

    }

    /**
     * musicType is the only field that tells the two track sources apart: the converters below set
     * 1 for Cloud and 2 for Local.
     */
    data class TrackData(
        @Json(name = "musicType") val musicType: Int,
        @Json(name = "trackId") val trackId: Long,
        @Json(name = "musicTitle") val musicTitle: String,
        @Json(name = "artistId") val artistId: Long,
        @Json(name = "artistName") val artistName: String,
        @Json(name = "albumId") val albumId: Long,
        @Json(name = "albumTitle") val albumTitle: String,
        @Json(name = "rightsNum") val rightsNum: String,
    ) {
        companion object {
            /**
             * Copies the ids, title and names straight from the Cloud item, and always sends
             * rightsNum as an empty string.
             */
            fun convertCloudMusicToTrackData(
                music: ItemMusic.Cloud,
            ): TrackData {
                return TrackData(
                    musicType = 1,
                    trackId = music.trackId,
                    musicTitle = music.title,
                    artistId = music.artistId,
                    artistName = music.artistName,
                    albumId = music.albumId,
                    albumTitle = music.albumTitle,
                    rightsNum = "",
                )
            }

            /**
             * Differs from the Cloud converter only in setting musicType to 2; rightsNum is
             * likewise always empty.
             */
            fun convertLocalMusicToTrackData(
                music: ItemMusic.Local,
            ): TrackData {
                return TrackData(
                    musicType = 2,
                    trackId = music.trackId,
                    musicTitle = music.title,
                    artistId = music.artistId,
                    artistName = music.artistName,
                    albumId = music.albumId,
                    albumTitle = music.albumTitle,
                    rightsNum = "",
                )
            }
        }
    }
}
