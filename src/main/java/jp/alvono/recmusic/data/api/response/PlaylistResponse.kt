package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json as ApiName

class PlaylistResponse {

    data class PlaylistDetailResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val playlistId: Long? = null,
        val playlistName: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        @ApiName(name = "4imagesUrl")
        val fourImagesUrl: FourImagesUrl? = null,
        val trackCount: Int? = null,
        val playTimeNormal: Float? = null,
        val playTimeHigh: Float? = null,
        val dataSizeNormal: Float? = null,
        val dataSizeHigh: Float? = null,
        val trackList: Array<Music.Cloud> = emptyArray(),
        val artistList: Array<ResponseDataArtist.Common> = emptyArray(),
        val isFavorite: Boolean? = null,
        val playlistType: Long? = null,

        val profile: Profile? = null
    ) : HttpResponse

    /**
     * ThemePlaylistResponseImpl and RecommendArtistResponseImpl have identical shapes; only
     * RecommendResponseImpl uses the Recommend element type.
     */
    data class ThemePlaylistResponseImpl(
        override val result: Long? = null,
        override val message: String? = null,
        @ApiName(name = "playlistList")
        val playlistList: Array<ResponseDataPlaylist.Common> = emptyArray(),
    ) : HttpResponse

    data class RecommendArtistResponseImpl(
        override val result: Long? = null,
        override val message: String? = null,
        @ApiName(name = "playlistList")
        val playlistList: Array<ResponseDataPlaylist.Common> = emptyArray(),
    ) : HttpResponse

    data class RecommendResponseImpl(
        override val result: Long? = null,
        override val message: String? = null,
        @ApiName(name = "playlistList")
        val playlistList: Array<ResponseDataPlaylist.Recommend> = emptyArray(),
    ) : HttpResponse

    data class PlaylistPlayResponse(
        override val result: Long? = null,
        override val message: String? = null,
        @ApiName(name = "playlistDetail")
        val playlistDetail: PlaylistPlayDetail? = null,
    ) : HttpResponse

    /**
     * Same fields as PlaylistDetailResponse minus result, message and artistList; it is nested
     * under "playlistDetail" in PlaylistPlayResponse, so changes to shared fields must be made in
     * both classes.
     */
    data class PlaylistPlayDetail(
        val playlistId: Long? = null,
        val playlistName: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        @ApiName(name = "4imagesUrl")
        val fourImagesUrl: FourImagesUrl? = null,
        val trackCount: Int? = null,
        val playTimeNormal: Float? = null,
        val playTimeHigh: Float? = null,
        val dataSizeNormal: Float? = null,
        val dataSizeHigh: Float? = null,
        val trackList: Array<Music.Cloud> = emptyArray(),
        val isFavorite: Boolean? = null,
        val playlistType: Long? = null,

        val profile: Profile? = null,
    )



}
