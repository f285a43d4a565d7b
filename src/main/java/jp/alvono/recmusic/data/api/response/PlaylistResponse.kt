/*
 * Declares the Moshi response models for the playlist endpoints and the extension functions that
 * turn them into the app's playlist models. Every response field is nullable or defaults to an
 * empty array, so each mapper replaces absent values with fixed fallbacks: -1 for ids and track
 * counts, "" for text, 0F for times and sizes, false for favorites and Profile.EMPTY for owners.
 * The detail and play mappers pick PlaylistDetail.Default or PlaylistDetail.Recommend depending on
 * whether the four-image block is present. They attach a downloaded entity to each track whose
 * trackId matches one in the list they are given.
 */
package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json
import app.db.entity.DownloadedMusicEntity
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.model.SearchGenrePlaylist

/**
 * Works only as a namespace for the nested response classes and has no members of its own.
 */
class PlaylistResponse {

    data class PlaylistDetailResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val playlistId: Long? = null,
        val playlistName: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        @Json(name = "4imagesUrl")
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

        val profile: jp.alvono.recmusic.data.api.response.Profile? = null
    ) : HttpResponse

    /**
     * Holds a list of common playlist entries under "playlistList". toGenrePlaylist is its only
     * mapper here.
     */
    data class ThemePlaylistResponseImpl(
        override val result: Long? = null,
        override val message: String? = null,
        @Json(name = "playlistList")
        val playlistList: Array<ResponseDataPlaylist.Common> = emptyArray(),
    ) : HttpResponse

    /**
     * Has the same shape and JSON key as ThemePlaylistResponseImpl, with elements of type
     * ResponseDataPlaylist.Common.
     */
    data class RecommendArtistResponseImpl(
        override val result: Long? = null,
        override val message: String? = null,
        @Json(name = "playlistList")
        val playlistList: Array<ResponseDataPlaylist.Common> = emptyArray(),
    ) : HttpResponse

    /**
     * Differs from the other list responses only in its element type,
     * ResponseDataPlaylist.Recommend, which toItemPlaylist maps to ItemPlaylist.Recommend.
     */
    data class RecommendResponseImpl(
        override val result: Long? = null,
        override val message: String? = null,
        @Json(name = "playlistList")
        val playlistList: Array<ResponseDataPlaylist.Recommend> = emptyArray(),
    ) : HttpResponse

    /**
     * The playlist data sits one level down under "playlistDetail". When that key is missing,
     * toPlaylistMusicList returns PlaylistDetail.Default.EMPTY.
     */
    data class PlaylistPlayResponse(
        override val result: Long? = null,
        override val message: String? = null,
        @Json(name = "playlistDetail")
        val playlistDetail: PlaylistPlayDetail? = null,
    ) : HttpResponse

    /**
     * Carries the same fields as PlaylistDetailResponse except result, message and artistList, so
     * its mapper always produces an empty artist list.
     */
    data class PlaylistPlayDetail(
        val playlistId: Long? = null,
        val playlistName: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        @Json(name = "4imagesUrl")
        val fourImagesUrl: FourImagesUrl? = null,
        val trackCount: Int? = null,
        val playTimeNormal: Float? = null,
        val playTimeHigh: Float? = null,
        val dataSizeNormal: Float? = null,
        val dataSizeHigh: Float? = null,
        val trackList: Array<Music.Cloud> = emptyArray(),
        val isFavorite: Boolean? = null,
        val playlistType: Long? = null,

        val profile: jp.alvono.recmusic.data.api.response.Profile? = null,
    )



}

/**
 * Maps each nullable field to its fallback. isFavorite == true turns both null and false into
 * false.
 */
fun ResponseDataPlaylist.Common.toItemPlaylist(): ItemPlaylist.Playlist = with(this) {
    ItemPlaylist.Playlist(
        playlistId = playlistId ?: -1L,
        playlistName = playlistName ?: "",
        imageUrl = imageUrl ?: "",
        description = description ?: "",
        isFavorite = isFavorite == true,
        playlistType = playlistType ?: -1L,
        profile = profile?.convertResponseProfileToProfile() ?: Profile.EMPTY,
    )
}

/**
 * imageUrls always holds exactly four entries, and a missing slot becomes "". When fourImagesUrl
 * is null, all four are "" and so is imageUrl, which repeats the first slot.
 */
fun ResponseDataPlaylist.Recommend.toItemPlaylist(): ItemPlaylist.Recommend = with(this) {
    ItemPlaylist.Recommend(
        playlistId = playlistId ?: -1L,
        playlistName = playlistName ?: "",
        imageUrl = this.fourImagesUrl?.imageUrl1 ?: "",
        imageUrls = listOf(
            this.fourImagesUrl?.imageUrl1 ?: "",
            this.fourImagesUrl?.imageUrl2 ?: "",
            this.fourImagesUrl?.imageUrl3 ?: "",
            this.fourImagesUrl?.imageUrl4 ?: ""
        ),
        description = description ?: "",
        isFavorite = isFavorite == true,
        playlistType = playlistType ?: -1L,
        profile = profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
    )
}

/**
 * Maps each entry field by field with the same fallbacks as
 * ResponseDataPlaylist.Common.toItemPlaylist, so the two mappings must be changed together. The
 * server's order is kept, and an empty playlistList gives a SearchGenrePlaylist with an empty
 * list.
 */
fun PlaylistResponse.ThemePlaylistResponseImpl.toGenrePlaylist(): SearchGenrePlaylist {
    val playlist: MutableList<ItemPlaylist.Playlist> = mutableListOf()
    this.playlistList.forEach {
        playlist.add(
            ItemPlaylist.Playlist(
                playlistId = it.playlistId ?: -1L,
                playlistName = it.playlistName ?: "",
                imageUrl = it.imageUrl ?: "",
                description = it.description ?: "",
                isFavorite = it.isFavorite == true,
                playlistType = it.playlistType ?: -1L,
                profile = it.profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
            )
        )
    }
    return SearchGenrePlaylist(playlist)
}

/**
 * Takes the branch from the presence of fourImagesUrl. When it is null, the result is Default and
 * uses the single imageUrl. Otherwise the result is Recommend with four URLs, and imageUrl is
 * ignored. For example, a response with imageUrl "a" and a four-image block of "w", null, "y", "z"
 * yields Recommend with imageUrls ["w", "", "y", "z"].
 */
fun PlaylistResponse.PlaylistDetailResponse.toPlaylistMusicList(
    downloadedCloudMusicList: List<DownloadedMusicEntity>,
): PlaylistDetail = when {
    fourImagesUrl == null -> {
        // trackCount falls back to -1 but times and sizes fall back to 0F, so callers can tell an
        // unknown count apart from zero. The owner Profile is built positionally from id, name and
        // imageUrl, and a missing profile becomes Profile.EMPTY.
        PlaylistDetail.Default(
            id = playlistId ?: -1L,
            title = playlistName ?: "",
            description = description ?: "",
            imageUrl = imageUrl ?: "",
            trackCount = trackCount ?: -1,
            playTimeNormal = playTimeNormal ?: 0F,
            playTimeHigh = playTimeHigh ?: 0F,
            dataSizeNormal = dataSizeNormal ?: 0F,
            dataSizeHigh = dataSizeHigh ?: 0F,
            musics = trackList.map {
                // Scans the downloaded list linearly for each track, so the cost grows as tracks
                // times downloads. For example, track 42 with downloads [7, 42] gets the second
                // entity. A track with a null trackId never matches and gets null, even if a
                // download also has a null id.
                it.toItemMusic(
                    downloadedMusic = downloadedCloudMusicList.firstNotNullOfOrNull { downloadedMusic ->
                        if (it.trackId != null && downloadedMusic.trackId == it.trackId) downloadedMusic else null
                    }
                )
            },
            artists = artistList.map {
                // Here the artist profile is a plain String that defaults to "", not a Profile
                // object.
                ItemArtist.Cloud(
                    artistId = it.artistId ?: -1L,
                    artistName = it.artistName ?: "",
                    profile = it.profile ?: "",
                    imageUrl = it.imageUrl ?: "",
                    isFavorite = it.isFavorite == true,
                )
            },
            isFavorite = isFavorite == true,
            playlistType = playlistType ?: -1L,
            profile = profile?.let { responseProfile ->
                Profile(
                    responseProfile.profileId ?: -1L,
                    responseProfile.profileName ?: "",
                    responseProfile.imageUrl ?: "",
                )
            } ?: Profile.EMPTY
        )
    }
    else -> {
        // fourImagesUrl is smart-cast to non-null here because the first when branch handled null.
        // Every field other than the images is mapped exactly as in the Default branch.
        PlaylistDetail.Recommend(
            id = playlistId ?: -1L,
            title = playlistName ?: "",
            description = description ?: "",
            imageUrls = listOf(
                fourImagesUrl.imageUrl1 ?: "",
                fourImagesUrl.imageUrl2 ?: "",
                fourImagesUrl.imageUrl3 ?: "",
                fourImagesUrl.imageUrl4 ?: ""
            ),
            trackCount = trackCount ?: -1,
            playTimeNormal = playTimeNormal ?: 0F,
            playTimeHigh = playTimeHigh ?: 0F,
            dataSizeNormal = dataSizeNormal ?: 0F,
            dataSizeHigh = dataSizeHigh ?: 0F,
            musics = trackList.map {
                // Uses the same first-match lookup by trackId as the Default branch.
                it.toItemMusic(
                    downloadedMusic = downloadedCloudMusicList.firstNotNullOfOrNull { downloadedMusic ->
                        if (it.trackId != null && downloadedMusic.trackId == it.trackId) downloadedMusic else null
                    }
                )
            },
            artists = artistList.map {
                // Uses the same artist mapping as the Default branch.
                ItemArtist.Cloud(
                    artistId = it.artistId ?: -1L,
                    artistName = it.artistName ?: "",
                    profile = it.profile ?: "",
                    imageUrl = it.imageUrl ?: "",
                    isFavorite = it.isFavorite == true,
                )
            },
            isFavorite = isFavorite == true,
            playlistType = playlistType ?: -1L,
            profile = profile?.let { responseProfile ->
                Profile(
                    responseProfile.profileId ?: -1L,
                    responseProfile.profileName ?: "",
                    responseProfile.imageUrl ?: "",
                )
            } ?: Profile.EMPTY
        )
    }
}

/**
 * Follows the same Default/Recommend split as the detail mapper but reads the nested
 * playlistDetail. It passes emptyList() for artists because the play payload has no artist list.
 */
fun PlaylistResponse.PlaylistPlayResponse.toPlaylistMusicList(
    downloadedCloudMusicList: List<DownloadedMusicEntity>,
): PlaylistDetail {
    // The elvis operator at the end covers an absent playlistDetail, so the function always
    // returns a PlaylistDetail.
    return playlistDetail?.let {
        when {
            // When fourImagesUrl is null, the result is Default built from the single imageUrl.
            // Otherwise the else branch builds Recommend.
            it.fourImagesUrl == null -> {
                PlaylistDetail.Default(
                    id = it.playlistId ?: -1L,
                    title = it.playlistName ?: "",
                    description = it.description ?: "",
                    imageUrl = it.imageUrl ?: "",
                    trackCount = it.trackCount ?: -1,
                    playTimeNormal = it.playTimeNormal ?: 0F,
                    playTimeHigh = it.playTimeHigh ?: 0F,
                    dataSizeNormal = it.dataSizeNormal ?: 0F,
                    dataSizeHigh = it.dataSizeHigh ?: 0F,
                    musics = it.trackList.map { track ->
                        track.toItemMusic(
                            downloadedMusic = downloadedCloudMusicList.firstNotNullOfOrNull { downloadedMusic ->
                                if (track.trackId != null && downloadedMusic.trackId == track.trackId) downloadedMusic else null
                            }
                        )
                    },
                    artists = emptyList(),
                    isFavorite = it.isFavorite == true,
                    playlistType = it.playlistType ?: -1L,
                    profile = it.profile?.let { responseProfile ->
                        Profile(
                            responseProfile.profileId ?: -1L,
                            responseProfile.profileName ?: "",
                            responseProfile.imageUrl ?: "",
                        )
                    } ?: Profile.EMPTY
                )
            }
            else -> {
                // it.fourImagesUrl is smart-cast to non-null after the preceding null check.
                // Missing image slots become "" so the list keeps four entries.
                PlaylistDetail.Recommend(
                    id = it.playlistId ?: -1L,
                    title = it.playlistName ?: "",
                    description = it.description ?: "",
                    imageUrls = listOf(
                        it.fourImagesUrl.imageUrl1 ?: "",
                        it.fourImagesUrl.imageUrl2 ?: "",
                        it.fourImagesUrl.imageUrl3 ?: "",
                        it.fourImagesUrl.imageUrl4 ?: ""
                    ),
                    trackCount = it.trackCount ?: -1,
                    playTimeNormal = it.playTimeNormal ?: 0F,
                    playTimeHigh = it.playTimeHigh ?: 0F,
                    dataSizeNormal = it.dataSizeNormal ?: 0F,
                    dataSizeHigh = it.dataSizeHigh ?: 0F,
                    musics = it.trackList.map { track ->
                        track.toItemMusic(
                            downloadedMusic = downloadedCloudMusicList.firstNotNullOfOrNull { downloadedMusic ->
                                if (track.trackId != null && downloadedMusic.trackId == track.trackId) downloadedMusic else null
                            }
                        )
                    },
                    artists = emptyList(),
                    isFavorite = it.isFavorite == true,
                    playlistType = it.playlistType ?: -1L,
                    profile = it.profile?.let { responseProfile ->
                        Profile(
                            responseProfile.profileId ?: -1L,
                            responseProfile.profileName ?: "",
                            responseProfile.imageUrl ?: "",
                        )
                    } ?: Profile.EMPTY
                )
            }
        }
    }  ?: PlaylistDetail.Default.EMPTY
}
