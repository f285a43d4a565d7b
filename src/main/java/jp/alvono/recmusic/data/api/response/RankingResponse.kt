/*
 * Groups the ranking replies for tracks, playlists and videos. Each reply carries the HttpResponse
 * result and message, plus one array that defaults to empty when absent. The extension functions
 * in RankingResponseKt turn each reply into model items.
 */
package jp.alvono.recmusic.data.api.response

class RankingResponse {

    data class RankingMusicResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val trackList: Array<Music.Cloud> = emptyArray()
    ) : HttpResponse

    data class RankingPlaylistResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val playlistList: Array<ResponseDataPlaylist.Ranking> = emptyArray()
    ) : HttpResponse

    data class RankingVideoResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val videoList: Array<ResponseDataVideo.Ranking> = emptyArray()
    ) : HttpResponse
}
