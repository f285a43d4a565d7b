/*
 * Builds the car media browser's folder tree and the play queues its items start. browse takes a
 * parent id from the host and returns MediaItems: browsable folders, whose media ids are further
 * browse paths, or playable tracks. A detail folder carries its album or playlist id in a MEDIA_ID
 * query, and browse reads it back. Each playable item uses its list position as media id ("-1" for
 * the shuffle entry) and an extras Bundle naming its source, so the get*PlayerPlaylist methods can
 * fetch that source again and build a PlayerPlaylist.Default starting at that position. Load
 * failures become empty lists in browse and null from the player-playlist methods.
 */
package app.usecase

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import app.fieldid.ClassNames
import app.fieldid.FieldIdBuilder
import app.repository.CloudContentRepository
import app.repository.ImageCache
import app.repository.MyPlaylistDataSource
import app.repository.PlaylistApi
import app.repository.PlaylistRepository
import app.repository.ResourceProvider
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.glide.AlbumArtContentProvider
import jp.alvono.recmusic.data.api.response.AlbumResponse
import jp.alvono.recmusic.data.api.response.FavoriteResponse
import jp.alvono.recmusic.data.api.response.Music
import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.toItemPlaylist
import jp.alvono.recmusic.data.api.response.toOrderAlbum
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.model.toDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.result.Result

/**
 * Keeps no state besides its collaborators, so every call fetches fresh data. Browse lists come
 * from the repositories and the history, library, ranking and offline use cases. The
 * player-playlist methods query albumUseCase, playlistUseCase, libraryUseCase and the music
 * sources again at play time. A queue therefore matches the list the car showed only while those
 * sources return the same items in the same order.
 */
class AndroidAutoUseCase(
    private val albumRepository: PlaylistRepository,
    private val androidAutoRepository: ResourceProvider,
    private val favoriteRepository: CloudContentRepository,
    private val imageResourceRepository: ImageCache,
    private val myPlaylistRepository: MyPlaylistDataSource,
    private val playlistRepository: PlaylistApi,
    private val albumUseCase: AlbumUseCase,
    private val historyUseCase: HistoryUseCase,
    private val libraryUseCase: LibraryUseCase,
    private val loginUseCase: LoginUseCase,
    private val offlineUseCase: OfflineUseCase,
    private val playlistUseCase: PlaylistUseCase,
    private val rankingUseCase: RankingUseCase,
) {

    /**
     * Extras keys and ids that both halves of this class rely on: the browse methods write them
     * into each playable item's Bundle, and the player-playlist methods read them back. Each
     * playable Bundle holds exactly one id key (album, playlist, my-playlist or music source) plus
     * BUNDLE_TYPE, and the shuffle entries also hold BUNDLE_IS_SHUFFLE. The keys are internal, so
     * other code in the module can read the same keys from an item's extras.
     */
    companion object {
        /**
         * Written with putLong, so it must be read with getLong; getPlaylistPlayerPlaylist reads
         * it that way.
         */
        internal const val BUNDLE_PLAYLIST_ID = "PLAYLIST_ID"
        /**
         * Read back with getLong in getAlbumPlayerPlaylist; a Bundle without this key gives that
         * read the default 0.
         */
        internal const val BUNDLE_ALBUM_ID = "ALBUM_ID"
        /**
         * Holds the myPlaylistId of a library playlist, written by getMyPlaylistDetailItems and
         * read by getMyPlaylistPlayerPlaylist.
         */
        internal const val BUNDLE_MY_PLAYLIST_ID = "MY_PLAYLIST_ID"
        /**
         * Set to true only on shuffle entries. Track items leave it out, so Bundle.getBoolean on
         * their extras returns false.
         */
        internal const val BUNDLE_IS_SHUFFLE = "is_shuffle"
        /**
         * Holds the string from FieldIdBuilder.buildFieldId; the player-playlist methods receive
         * it as type and pass it on unchanged as fieldId.
         */
        internal const val BUNDLE_TYPE = "FIELD_ID"
        /**
         * Holds a music-tab browse path, not a numeric id; getMusicPlayerPlaylist matches this
         * path against four fixed strings to choose which list to fetch again.
         */
        internal const val BUNDLE_MUSIC_ID = "MUSIC_ID"
        /**
         * Media id of the shuffle entry at the head of each track list. Track items use 0-based
         * positions, so "-1" never collides with one, and mediaID.toInt() in a player-playlist
         * method turns it into -1.
         */
        internal const val SHUFFLE_ID = "-1"
    }

    /**
     * Maps a browse id from the car host to its child items. The query is dropped before matching,
     * so a detail id such as
     * "//jp.alvono.recmusic/r/album/favorite_album/favorite_album_detail?MEDIA_ID=12" selects
     * its branch by path alone, while MEDIA_ID is read again from the untouched parentId. An id
     * that matches no branch returns an empty list.
     */
    suspend fun browse(parentId: String): List<MediaBrowserCompat.MediaItem> {
        // Filled by at most one branch of the when below; an id that matches nothing, or could not
        // be rebuilt, returns this list empty.
        val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
        val builder = Uri.parse(parentId)
        // Stays null if the rebuild throws. uri.toString() then gives the text "null", which
        // matches no branch, so browse returns an empty list instead of propagating the exception.
        var uri: Uri? = null
        // Rebuild the id without its query so that detail ids match their base path
        try {
            // Example: for an id ending "/r/album/history_album/history_album_detail?MEDIA_ID=7",
            // the scheme is null, the authority is kept, and the segments r, album, history_album
            // and history_album_detail are appended one by one. The result is the branch key
            // without "?MEDIA_ID=7". A fragment is dropped the same way, since only scheme,
            // authority and path are copied.
            with(builder) {
                uri = Uri.Builder()
                    .scheme(scheme)
                    .authority(authority).apply {
                        pathSegments.forEach { pathSegment ->
                            appendPath(pathSegment)
                        }
                    }
                    .build()
            }
        } catch (ex: Exception) {
        }
        // Branch keys must equal the rebuilt string exactly, including the leading "//" of a
        // scheme-less id. Giving the id a scheme such as content: or a different authority changes
        // the string, and every branch is missed.
        when (uri.toString()) {
            "//jp.alvono.recmusic/r/playlist/recommend_playlist" -> {
                // Leaf folders like this one list browsable albums or playlists. Their ids point
                // at the matching *_detail branch further down, which then lists the tracks.
                mediaItems.addAll(
                    getRecommendPlaylistItems()
                )
            }

            "//jp.alvono.recmusic/r/album/recommend_album" -> {
                mediaItems.addAll(
                    getRecommendAlbumItems()
                )
            }

            "//jp.alvono.recmusic/r/album/history_album" -> {
                mediaItems.addAll(
                    getHistoryAlbumItems()
                )
            }

            "//jp.alvono.recmusic/r/playlist/history_playlist" -> {
                mediaItems.addAll(
                    getHistoryPlaylistItems()
                )
            }

            "//jp.alvono.recmusic/r/playlist/my_playlist" -> {
                mediaItems.addAll(
                    getMyPlaylistItems()
                )
            }

            "//jp.alvono.recmusic/r" -> {
                // Non-members get an empty root, so the three tabs and everything under them
                // cannot be reached by browsing from the root.
                if (loginUseCase.isMember()) {
                    // プレイリスト
                    val title1 =
                        androidAutoRepository.getString(resId = R.string.android_auto_title_playlist)
                    // The tab icons are passed as bitmaps loaded from drawables, while every other
                    // item in this class uses an icon Uri or none.
                    val image1 =
                        imageResourceRepository.loadBitmapResource(R.drawable.ic_android_auto_playlist_tab)
                    // Each tab's media id is itself a browse path handled by a later branch of
                    // this when, so adding a tab needs a matching branch too.
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/playlist",
                                title1,
                                null,
                                null,
                                image1,
                                null,
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE,
                        )
                    )
                    // アルバム
                    val title2 =
                        androidAutoRepository.getString(resId = R.string.android_auto_title_album)
                    val image2 =
                        imageResourceRepository.loadBitmapResource(R.drawable.ic_android_auto_album_tab)
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/album",
                                title2,
                                null,
                                null,
                                image2,
                                null,
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE,
                        )
                    )

                    // 楽曲
                    val title3 =
                        androidAutoRepository.getString(resId = R.string.android_auto_title_music)
                    val image3 =
                        imageResourceRepository.loadBitmapResource(R.drawable.ic_android_auto_music_tab)
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/music",
                                title3,
                                null,
                                null,
                                image3,
                                null,
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE,
                        )
                    )
                }
            }

            "//jp.alvono.recmusic/r/playlist" -> {
                // Four browsable subfolders, in display order: my playlists, recommended,
                // favorites and history. Titles come from string resources, and no icon is set.
                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_my_playlist
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/playlist/my_playlist",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }

                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_recommend
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/playlist/recommend_playlist",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }

                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_favorite
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/playlist/favorite_playlist",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }

                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_history
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/playlist/history_playlist",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
            }

            "//jp.alvono.recmusic/r/playlist/favorite_playlist" -> {
                mediaItems.addAll(
                    getFavoritePlaylistItems()
                )
            }

            "//jp.alvono.recmusic/r/playlist/favorite_playlist/favorite_playlist_detail" -> {
                // MEDIA_ID is read from the original parentId because the query was stripped for
                // matching. A missing MEDIA_ID leaves the list empty. A non-numeric one makes
                // toLong throw, and that exception leaves browse, since only the rebuild above is
                // inside try.
                Uri.parse(parentId).getQueryParameter("MEDIA_ID")
                    ?.let { id ->
                        val type = FieldIdBuilder.buildFieldId(
                            "Car",
                            "Playlist",
                            "FavoritePlaylist"
                        )
                        getPlaylistTrackItems(
                            playlistId = id.toLong(),
                            type = type
                        ).let {
                            mediaItems.addAll(
                                it
                            )
                        }
                    }
            }

            "//jp.alvono.recmusic/r/playlist/my_playlist/my_playlist_detail" -> {
                // Unlike the other detail branches, no type is built here;
                // getMyPlaylistDetailItems builds its own.
                Uri.parse(parentId).getQueryParameter("MEDIA_ID")
                    ?.let { id ->
                        mediaItems.addAll(
                            getMyPlaylistDetailItems(
                                playlistId = id.toLong()
                            )
                        )
                    }
            }

            "//jp.alvono.recmusic/r/music" -> {
                // Four browsable subfolders of the music tab: ranking, favorites, history and
                // offline. Their ids are also the BUNDLE_MUSIC_ID values that the track lists
                // write and getMusicPlayerPlaylist matches on.
                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_ranking
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/music/ranking_music",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }

                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_favorite
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/music/favorite_music",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }

                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_history
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/music/history_music",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }

                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_offline
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/music/offline_music",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
            }

            "//jp.alvono.recmusic/r/music/ranking_music" -> {
                // The music leaves below list tracks directly, with no detail level, because each
                // track's extras name the whole list as its source.
                mediaItems.addAll(
                    getRankingMusicItems()
                )
            }

            "//jp.alvono.recmusic/r/music/favorite_music" -> {
                mediaItems.addAll(
                    getFavoriteMusicItems()
                )
            }

            "//jp.alvono.recmusic/r/music/history_music" -> {
                mediaItems.addAll(
                    getHistoryMusicItems()
                )
            }

            "//jp.alvono.recmusic/r/music/offline_music" -> {
                mediaItems.addAll(
                    getOfflineMusicItems()
                )
            }

            "//jp.alvono.recmusic/r/album" -> {
                // Four browsable subfolders of the album tab: new releases, recommended, favorites
                // and history, each leading to album folders and then to tracks.
                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_new_release
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/album/new_release_album",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }

                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_recommend
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/album/recommend_album",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }

                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_favorite
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/album/favorite_album",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }

                androidAutoRepository.getString(
                    resId = R.string.android_auto_subtitle_history
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                "//jp.alvono.recmusic/r/album/history_album",
                                it,
                                null,
                                null,
                                null, null, null, null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
            }

            "//jp.alvono.recmusic/r/album/new_release_album" -> {
                mediaItems.addAll(
                    getNewReleaseAlbumItems()
                )
            }

            "//jp.alvono.recmusic/r/album/favorite_album" -> {
                mediaItems.addAll(
                    getFavoriteAlbumItems()
                )
            }

            "//jp.alvono.recmusic/r/album/new_release_album/new_release_album_detail" -> {
                // Every album detail branch makes the same getAlbumMediaItems call. Only the third
                // part of the type differs per folder, so the tracks' extras record which folder
                // the album was opened from.
                Uri.parse(parentId).getQueryParameter("MEDIA_ID")
                    ?.let { id ->
                        val type = FieldIdBuilder.buildFieldId(
                            "Car",
                            "Album",
                            "NewReleaseAlbum"
                        )

                        getAlbumMediaItems(
                            albumId = id.toLong(),
                            type = type
                        ).let {
                            mediaItems.addAll(
                                it
                            )
                        }
                    }
            }

            "//jp.alvono.recmusic/r/album/favorite_album/favorite_album_detail" -> {
                Uri.parse(parentId).getQueryParameter("MEDIA_ID")
                    ?.let { id ->
                        val type = FieldIdBuilder.buildFieldId(
                            "Car",
                            "Album",
                            "FavoriteAlbum"
                        )

                        getAlbumMediaItems(
                            albumId = id.toLong(),
                            type = type
                        ).let {
                            mediaItems.addAll(
                                it
                            )
                        }
                    }
            }

            "//jp.alvono.recmusic/r/playlist/history_playlist/history_playlist_detail" -> {
                // Every playlist detail branch except my playlists calls getPlaylistTrackItems;
                // the type's third part records the folder.
                Uri.parse(parentId).getQueryParameter("MEDIA_ID")
                    ?.let { id ->
                        val type = FieldIdBuilder.buildFieldId(
                            "Car",
                            "Playlist",
                            "History"
                        )
                        getPlaylistTrackItems(
                            playlistId = id.toLong(),
                            type = type
                        ).let {
                            mediaItems.addAll(
                                it
                            )
                        }
                    }
            }

            "//jp.alvono.recmusic/r/playlist/recommend_playlist/recommend_playlist_detail" -> {
                Uri.parse(parentId).getQueryParameter("MEDIA_ID")
                    ?.let { id ->
                        val type = FieldIdBuilder.buildFieldId(
                            "Car",
                            "Playlist",
                            "Recommend"
                        )
                        getPlaylistTrackItems(
                            playlistId = id.toLong(),
                            type = type
                        ).let {
                            mediaItems.addAll(
                                it
                            )
                        }
                    }
            }

            "//jp.alvono.recmusic/r/album/recommend_album/recommend_album_detail" -> {
                Uri.parse(parentId).getQueryParameter("MEDIA_ID")
                    ?.let { id ->
                        val type = FieldIdBuilder.buildFieldId(
                            "Car",
                            "Album",
                            "Recommend"
                        )
                        getAlbumMediaItems(
                            albumId = id.toLong(),
                            type = type
                        ).let {
                            mediaItems.addAll(
                                it
                            )
                        }
                    }
            }

            "//jp.alvono.recmusic/r/album/history_album/history_album_detail" -> {
                // History albums may be Local. getHistoryAlbumItems then puts msAlbumId in
                // MEDIA_ID, and that value is passed to getAlbumMediaItems in the same way as a
                // cloud album id.
                Uri.parse(parentId).getQueryParameter("MEDIA_ID")
                    ?.let { id ->
                        val type = FieldIdBuilder.buildFieldId(
                            "Car",
                            "Album",
                            ClassNames.historyAlbumSimpleName
                        )
                        getAlbumMediaItems(
                            albumId = id.toLong(),
                            type = type
                        ).let {
                            mediaItems.addAll(
                                it
                            )
                        }
                    }
            }
        }

        // Returned list order is the display order on the car screen; the positions of playable
        // items in it are also their media ids, offset by the shuffle entry.
        return mediaItems
    }

    /**
     * On success this returns a shuffle entry followed by one playable item per track. For an
     * album with no tracks only the shuffle entry is returned. Tracks are the album's disc groups
     * flattened in map-value order. With discs of 3 and 2 tracks, the track ids run "0" to "4" and
     * the shuffle entry is "-1", so the list holds 6 items. On failure the list is empty, without
     * a shuffle entry.
     */
    suspend fun getAlbumMediaItems(albumId: Long, type: String): List<MediaBrowserCompat.MediaItem> {
        return when (val result = albumUseCase.invokeAlbumDetail(albumId = albumId)) {
            is Result.Success -> {
                // The cast assumes a Cloud detail; any other AlbumDetail subtype throws
                // ClassCastException here, and the exception leaves the method.
                val albumMusicList =
                    (result.value as AlbumDetail.Cloud).musicListGroupByDiscNoMap.values.flatten()
                // Logs the whole Result text, track list included, each time an album folder is
                // opened.
                Logger.instance.log(result.toString())
                val resultMediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                androidAutoRepository.getString(
                    resId = R.string.android_auto_item_shuffle
                ).let {
                    // The shuffle entry carries the album id, the type and BUNDLE_IS_SHUFFLE, and
                    // uses the app icon Uri from the resource provider instead of album art.
                    resultMediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                SHUFFLE_ID,
                                it,
                                null,
                                null,
                                null,
                                androidAutoRepository.getIconUri(),
                                Bundle().apply {
                                    putLong(BUNDLE_ALBUM_ID, albumId)
                                    putString(BUNDLE_TYPE, type)
                                    putBoolean(BUNDLE_IS_SHUFFLE, true)
                                },
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                        )
                    )
                }
                // mapIndexed gives each track its 0-based position. getAlbumPlayerPlaylist
                // flattens the refetched detail the same way, so id "3" selects the fourth track,
                // provided the detail returns the same tracks in the same order.
                val mediaItems = albumMusicList.mapIndexed { index, music ->
                    MediaBrowserCompat.MediaItem(
                        mediaDescription(
                            index.toString(),
                            music.title,
                            null,
                            null,
                            null,
                            music.imageUrl?.let { it -> Uri.parse(it) },
                            Bundle().apply {
                                putLong(BUNDLE_ALBUM_ID, albumId)
                                putString(BUNDLE_TYPE, type)
                            },
                            null
                        ),
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                    )
                }
                resultMediaItems.addAll(mediaItems)
                resultMediaItems
            }

            is Result.Failure -> {
                // A failed detail load shows an empty folder rather than a shuffle entry with
                // nothing behind it.
                listOf()
            }
        }
    }

    /**
     * Builds the queue for a tapped album item. The album id comes back out of the item's extras,
     * the album is fetched again, and mediaID, the item's position string, becomes selectedIndex.
     * For the shuffle entry mediaID is "-1", so selectedIndex is -1. A non-numeric mediaID makes
     * toInt throw. A Bundle without BUNDLE_ALBUM_ID gives getLong's default 0 as the album id.
     */
    suspend fun getAlbumPlayerPlaylist(
        mediaID: String,
        playerIdPattern: Bundle,
        type: String,
        isShuffle: Boolean,
    ): PlayerPlaylist.Default? {
        val albumId = playerIdPattern.getLong(BUNDLE_ALBUM_ID)

        return when (val result = albumUseCase.invokeAlbumDetail(albumId = albumId)) {
            is Result.Success -> {
                // Same flattening as getAlbumMediaItems; both must keep using values().flatten()
                // on the same map, or browse positions and queue positions drift apart.
                val albumMusicList =
                    (result.value as AlbumDetail.Cloud).musicListGroupByDiscNoMap.values.flatten()

                // itemAlbum from the same Cloud detail gives the queue its album; result.value is
                // cast to Cloud twice, and both casts are to the same type.
                PlayerPlaylist.toPlayerPlaylist(
                    musics = albumMusicList,
                    itemAlbum = (result.value as AlbumDetail.Cloud).itemAlbum,
                    fieldId = type,
                    selectedIndex = mediaID.toInt(),
                    shuffleEnable = isShuffle,
                )
            }

            is Result.Failure -> {
                // Null tells the caller no queue could be built for this album.
                null
            }
        }
    }

    /**
     * Lists new-release albums as browsable folders from albumRepository.refreshPlaylists, whose
     * value is cast to NewReleaseAlbumListResponse. Example: album 42 gets an id ending
     * "new_release_album_detail?MEDIA_ID=42", which browse routes to getAlbumMediaItems with 42.
     * On failure the folder is empty.
     */
    suspend fun getNewReleaseAlbumItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = albumRepository.refreshPlaylists()) {
            is Result.Success -> {
                Logger.instance.log(result.toString())

                // toOrderAlbum converts each response album to the albumId, albumTitle and
                // imageUrl that the loop reads.
                val albumList = (result.value as AlbumResponse.NewReleaseAlbumListResponse).albumList.map {
                    it.toOrderAlbum()
                }
                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                // appendQueryParameter encodes the id and getQueryParameter in browse decodes it,
                // so the id string comes back unchanged.
                albumList.forEach { album ->
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            // media id for player, or id for metadata
                            mediaDescription(
                                Uri.parse("//jp.alvono.recmusic/r/album/new_release_album/new_release_album_detail")
                                    .buildUpon()
                                    .appendQueryParameter(
                                        "MEDIA_ID",
                                        album.albumId.toString()
                                    ).toString(),
                                album.albumTitle,
                                null,
                                null,
                                null,
                                Uri.parse(album.imageUrl),
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * Same construction as getNewReleaseAlbumItems, but fed by albumRepository.deleteAllPlaylists,
     * whose value is cast to RecommendAlbumListResponse. The ids route to the
     * recommend_album_detail branch.
     */
    suspend fun getRecommendAlbumItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = albumRepository.deleteAllPlaylists()) {
            is Result.Success -> {
                Logger.instance.log(result.toString())

                // A value of another response type throws ClassCastException here, since only
                // Result.Failure is handled.
                val albumList = (result.value as AlbumResponse.RecommendAlbumListResponse).albumList.map {
                    it.toOrderAlbum()
                }
                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                albumList.forEach { album ->
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            // media id for player, or id for metadata
                            mediaDescription(
                                Uri.parse("//jp.alvono.recmusic/r/album/recommend_album/recommend_album_detail")
                                    .buildUpon()
                                    .appendQueryParameter(
                                        "MEDIA_ID",
                                        album.albumId.toString()
                                    ).toString(),
                                album.albumTitle,
                                null,
                                null,
                                null,
                                Uri.parse(album.imageUrl),
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * Favorite albums come from favoriteRepository.fetchPlaylistPage, cast to
     * FavoriteAlbumResponse. Each becomes a folder whose id routes to the favorite_album_detail
     * branch.
     */
    suspend fun getFavoriteAlbumItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = favoriteRepository.fetchPlaylistPage()) {
            is Result.Success -> {
                Logger.instance.log(result.toString())

                val albumList = (result.value as FavoriteResponse.FavoriteAlbumResponse).albumList.map {
                    it.toOrderAlbum()
                }
                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                albumList.forEach { album ->
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            // media id for player, or id for metadata
                            mediaDescription(
                                Uri.parse("//jp.alvono.recmusic/r/album/favorite_album/favorite_album_detail")
                                    .buildUpon()
                                    .appendQueryParameter(
                                        "MEDIA_ID",
                                        album.albumId.toString()
                                    ).toString(),
                                album.albumTitle,
                                null,
                                null,
                                null,
                                Uri.parse(album.imageUrl),
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * History albums can be Cloud or Local, and the MEDIA_ID written for each depends on the
     * subtype; the loop below makes that choice.
     */
    suspend fun getHistoryAlbumItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = historyUseCase.loadAlbums()) {
            is Result.Success -> {
                Logger.instance.log(result.toString())

                // Unchecked cast: erasure means the element type is not verified here, so a wrong
                // element type would only fail when an element is used in the loop.
                val albumList: List<ItemAlbum> = result.value as List<ItemAlbum>
                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                albumList.forEach { album ->
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            // media id for player, or id for metadata
                            mediaDescription(
                                Uri.parse("//jp.alvono.recmusic/r/album/history_album/history_album_detail")
                                    .buildUpon()
                                    .appendQueryParameter(
                                        "MEDIA_ID",
                                        when (album) {
                                            is ItemAlbum.Cloud -> album.albumId
                                            is ItemAlbum.Local -> album.msAlbumId
                                        }.toString()
                                    ).toString(),
                                album.albumTitle,
                                null,
                                null,
                                null,
                                Uri.parse(album.imageUrl),
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * Recommended playlists become folders whose ids route to recommend_playlist_detail and then
     * to getPlaylistTrackItems. The value is cast to RecommendResponseImpl and converted with
     * toItemPlaylist.
     */
    suspend fun getRecommendPlaylistItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = playlistRepository.getRecommendPlaylists()) {
            is Result.Success -> {
                Logger.instance.log(result.toString())
                val playlist = (result.value as PlaylistResponse.RecommendResponseImpl).playlistList.map {
                    it.toItemPlaylist()
                }
                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                playlist.forEach { item ->
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            // media id for player, or id for metadata
                            mediaDescription(
                                Uri.parse("//jp.alvono.recmusic/r/playlist/recommend_playlist/recommend_playlist_detail")
                                    .buildUpon()
                                    .appendQueryParameter(
                                        "MEDIA_ID",
                                        item.playlistId.toString()
                                    ).toString(),
                                item.playlistName,
                                null,
                                null,
                                null,
                                Uri.parse(item.imageUrl),
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * Favorite playlists become folders whose ids route to favorite_playlist_detail. The value is
     * an unchecked cast to List<ItemPlaylist>.
     */
    suspend fun getFavoritePlaylistItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = favoriteRepository.favoritePlaylist()) {
            is Result.Success -> {
                Logger.instance.log(result.toString())

                val playlistList: List<ItemPlaylist> = result.value as List<ItemPlaylist>
                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                // Only playlists with availableFlag set are listed; the rest are dropped rather
                // than shown. This is the only list in the class that filters its items.
                playlistList.filter { it.availableFlag }.forEach { playlist ->
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            // media id for player, or id for metadata
                            mediaDescription(
                                Uri.parse("//jp.alvono.recmusic/r/playlist/favorite_playlist/favorite_playlist_detail")
                                    .buildUpon()
                                    .appendQueryParameter(
                                        "MEDIA_ID",
                                        playlist.playlistId.toString()
                                    ).toString(),
                                playlist.playlistName,
                                null,
                                null,
                                null,
                                Uri.parse(playlist.imageUrl),
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * History playlists are listed unfiltered, in the order the history use case returns them; the
     * ids route to history_playlist_detail.
     */
    suspend fun getHistoryPlaylistItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = historyUseCase.fetchPlaylists()) {
            is Result.Success -> {
                Logger.instance.log(result.toString())

                val playlistList: List<ItemPlaylist> = result.value as List<ItemPlaylist>
                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                playlistList.forEach { playlist ->
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            // media id for player, or id for metadata
                            mediaDescription(
                                Uri.parse("//jp.alvono.recmusic/r/playlist/history_playlist/history_playlist_detail")
                                    .buildUpon()
                                    .appendQueryParameter(
                                        "MEDIA_ID",
                                        playlist.playlistId.toString()
                                    ).toString(),
                                playlist.playlistName,
                                null,
                                null,
                                null,
                                Uri.parse(playlist.imageUrl),
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * Lists library playlists from getLibraryPlaylists(false). Each id carries myPlaylistId, which
     * browse passes to getMyPlaylistDetailItems and then to libraryUseCase.invokeMyPlaylistDetail.
     */
    suspend fun getMyPlaylistItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = myPlaylistRepository.getLibraryPlaylists(false)) {
            is Result.Success -> {
                Logger.instance.log(result.toString())
                val playlistList: List<ItemMyPlaylist.Library> = result.value as List<ItemMyPlaylist.Library>
                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                playlistList.forEach { playlist ->
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            // media id for player, or id for metadata
                            mediaDescription(
                                Uri.parse(
                                    "//jp.alvono.recmusic/r/playlist/my_playlist/my_playlist_detail"
                                ).buildUpon().appendQueryParameter(
                                    "MEDIA_ID",
                                    playlist.myPlaylistId.toString()
                                ).toString(),
                                playlist.playlistName,
                                null,
                                null,
                                null,
                                Uri.parse(playlist.imageUrl),
                                null,
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * On success this returns a shuffle entry followed by one playable item per track. The shuffle
     * entry is there even when trackList is empty. For a playlist with 4 tracks the ids are "-1",
     * "0", "1", "2" and "3". Every item's extras carry the playlist id under BUNDLE_PLAYLIST_ID
     * and the type passed in by browse.
     */
    suspend fun getPlaylistTrackItems(playlistId: Long, type: String): List<MediaBrowserCompat.MediaItem> {
        return when (val result = playlistRepository.getPlaylistDetail(id = playlistId)) {
            is Result.Success -> {
                Logger.instance.log(result.toString())

                // trackList is an Array mapped in array order. The queue built later by
                // getPlaylistPlayerPlaylist comes from playlistUseCase.getPlaylistDetail, a
                // different call, so the ids line up only while both return tracks in the same
                // order.
                val playlists: Array<Music.Cloud> = (result.value as PlaylistResponse.PlaylistDetailResponse).trackList
                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                androidAutoRepository.getString(
                    resId = R.string.android_auto_item_shuffle
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                SHUFFLE_ID,
                                it,
                                null,
                                null,
                                null,
                                androidAutoRepository.getIconUri(),
                                Bundle().apply {
                                    putLong(BUNDLE_PLAYLIST_ID, playlistId)
                                    putString(BUNDLE_TYPE, type)
                                    putBoolean(BUNDLE_IS_SHUFFLE, true)
                                },
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                        )
                    )
                }
                // A track with a null imageUrl gets a null icon Uri instead of failing in
                // Uri.parse.
                val musicItems = playlists.mapIndexed { index, music ->
                    MediaBrowserCompat.MediaItem(
                        // media id for player, or id for metadata
                        mediaDescription(
                            index.toString(),
                            music.musicTitle,
                            null,
                            null,
                            null,
                            music.imageUrl?.let { it -> Uri.parse(it) },
                            Bundle().apply {
                                putLong(BUNDLE_PLAYLIST_ID, playlistId)
                                putString(BUNDLE_TYPE, type)
                            },
                            null
                        ),
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                    )
                }
                mediaItems.addAll(musicItems)
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * Lists history tracks without a Result: invokeHistoryExistsMusicList already turns any
     * failure into an empty list. All items share the history music path as BUNDLE_MUSIC_ID, so
     * getMusicPlayerPlaylist fetches the same history again when one is tapped.
     */
    suspend fun getHistoryMusicItems(): List<MediaBrowserCompat.MediaItem> {
        val musicList: List<ItemMusic> = invokeHistoryExistsMusicList()
        val type = FieldIdBuilder.buildFieldId(
            "Car",
            "Music",
            ClassNames.historySimpleName
        )
        val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
        // The shuffle entry is added only when there is at least one track, so an empty or failed
        // history shows an empty folder. Album and playlist details add their shuffle entry
        // unconditionally.
        if (musicList.isNotEmpty()) {
            androidAutoRepository.getString(
                resId = R.string.android_auto_item_shuffle
            ).let {
                mediaItems.add(
                    MediaBrowserCompat.MediaItem(
                        mediaDescription(
                            SHUFFLE_ID,
                            it,
                            null,
                            null,
                            null,
                            androidAutoRepository.getIconUri(),
                            Bundle().apply {
                                // A music path string is stored here, not a numeric id;
                                // getMusicPlayerPlaylist switches on this exact string.
                                putString(BUNDLE_MUSIC_ID, "//jp.alvono.recmusic/r/music/history_music")
                                putString(BUNDLE_TYPE, type)
                                putBoolean(BUNDLE_IS_SHUFFLE, true)
                            },
                            null
                        ),
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                    )
                )
            }
        }
        // Positions start at 0 whether or not the shuffle entry was added, so media ids stay list
        // positions within musicList.
        val musicItems = musicList.mapIndexed { index, music ->
            MediaBrowserCompat.MediaItem(
                // media id for player, or id for metadata
                mediaDescription(
                    index.toString(),
                    music.title,
                    null,
                    null,
                    null,
                    if (music is ItemMusic.Local) {
                        // Local tracks get their artwork Uri from
                        // AlbumArtContentProvider.UriMapper.toContentUri applied to the parsed
                        // image path; other tracks use their image URL directly.
                        AlbumArtContentProvider.UriMapper.toContentUri(Uri.parse(music.imageUrl))
                    } else {
                        // Here imageUrl goes straight to Uri.parse, with none of the null check
                        // the other lists use.
                        Uri.parse(music.imageUrl)
                    },
                    Bundle().apply {
                        putString(BUNDLE_MUSIC_ID, "//jp.alvono.recmusic/r/music/history_music")
                        putString(BUNDLE_TYPE, type)
                    },
                    null
                ),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            )
        }
        mediaItems.addAll(musicItems)
        return mediaItems
    }

    /**
     * Builds the queue for a tapped playlist track. The playlist id is read from the extras, and
     * getLong gives 0 if the key is missing. The detail is fetched through playlistUseCase and
     * cast to PlaylistDetail, and mediaID becomes selectedIndex, so "-1" from the shuffle entry
     * gives -1.
     */
    suspend fun getPlaylistPlayerPlaylist(
        mediaID: String,
        playerIdPattern: Bundle,
        type: String,
        isShuffle: Boolean,
    ): PlayerPlaylist.Default? {
        val playlistId = playerIdPattern.getLong(BUNDLE_PLAYLIST_ID)

        return when (val result = playlistUseCase.getPlaylistDetail(id = playlistId)) {
            is Result.Success -> {
                PlayerPlaylist.toPlayerPlaylist(
                    playlistDetail = result.value as PlaylistDetail,
                    fieldId = type,
                    selectedIndex = mediaID.toInt(),
                    shuffleEnable = isShuffle,
                )
            }

            is Result.Failure -> {
                // Null means the playlist could not be loaded, so no queue is started.
                null
            }
        }
    }

    /**
     * Builds the queue for a tapped my-playlist track. The id comes from BUNDLE_MY_PLAYLIST_ID,
     * and the Mixed detail is converted with toDefault(true) before toPlayerPlaylist.
     * getMyPlaylistDetailItems reads the same Mixed detail's musics, so browse positions and queue
     * positions line up while the detail is unchanged.
     */
    suspend fun getMyPlaylistPlayerPlaylist(
        mediaID: String,
        playerIdPattern: Bundle,
        type: String,
        isShuffle: Boolean,
    ): PlayerPlaylist.Default? {
        val myPlaylistId = playerIdPattern.getLong(BUNDLE_MY_PLAYLIST_ID)

        return when (val result = libraryUseCase.invokeMyPlaylistDetail(myPlaylistId)) {
            is Result.Success -> {
                PlayerPlaylist.toPlayerPlaylist(
                    myPlaylistDetail = (result.value as MyPlaylistDetail.Mixed).toDefault(true),
                    fieldId = type,
                    selectedIndex = mediaID.toInt(),
                    shuffleEnable = isShuffle,
                )
            }

            is Result.Failure -> {
                null
            }
        }
    }

    /**
     * Builds a queue for a track from one of the music-tab lists. BUNDLE_MUSIC_ID names the list
     * to fetch again. Example: item "2" from the ranking list fetches the ranking again and
     * selects index 2. A missing key gives null from getString, which falls to the else branch.
     */
    suspend fun getMusicPlayerPlaylist(
        mediaID: String,
        playerIdPattern: Bundle,
        type: String,
        isShuffle: Boolean,
    ): PlayerPlaylist.Default? {
        val musicId = playerIdPattern.getString(BUNDLE_MUSIC_ID)

        // Each branch must fetch the same source its browse list used, or the tapped position
        // points at a different track.
        val musicList = when (musicId) {
            "//jp.alvono.recmusic/r/music/ranking_music" -> {
                rankingUseCase.fetchMusicList()
            }

            "//jp.alvono.recmusic/r/music/history_music" -> {
                // Wrapped in Success because invokeHistoryExistsMusicList has already turned
                // failures into an empty list, so this branch never makes the method return null.
                Result.Success(value = invokeHistoryExistsMusicList())
            }

            "//jp.alvono.recmusic/r/music/favorite_music" -> {
                // Favorites come from fetchAlbumPage, the same call getFavoriteMusicItems lists.
                favoriteRepository.fetchAlbumPage()
            }

            "//jp.alvono.recmusic/r/music/offline_music" -> {
                // createOfflineMusicPlayerList passes an offline-list failure through unchanged,
                // which makes this method return null.
                createOfflineMusicPlayerList()
            }

            else -> {
                // An unknown source yields an empty Success, not null, so a queue is still built,
                // with no tracks and an empty title.
                Result.Success(value = listOf<ItemMusic>())
            }
        }

        return when (musicList) {
            is Result.Success -> {
                PlayerPlaylist.toPlayerPlaylist(
                    musics = musicList.value,
                    playerTitle = when (musicId) {
                        "//jp.alvono.recmusic/r/music/ranking_music" -> {
                            androidAutoRepository.getString(R.string.android_auto_subtitle_ranking)
                        }

                        "//jp.alvono.recmusic/r/music/history_music" -> {
                            androidAutoRepository.getString(R.string.android_auto_subtitle_history)
                        }

                        "//jp.alvono.recmusic/r/music/favorite_music" -> {
                            androidAutoRepository.getString(R.string.android_auto_subtitle_favorite)
                        }

                        "//jp.alvono.recmusic/r/music/offline_music" -> {
                            androidAutoRepository.getString(R.string.android_auto_subtitle_offline)
                        }

                        else -> {
                            ""
                        }
                    },
                    fieldId = type,
                    selectedIndex = mediaID.toInt(),
                    shuffleEnable = isShuffle,
                )
            }

            is Result.Failure -> {
                null
            }
        }
    }

    /**
     * Ranking tracks are listed with type "CarRanking" in the extras. The value is an unchecked
     * cast to List<ItemMusic.Cloud>. The shuffle entry appears only when the ranking is non-empty.
     */
    suspend fun getRankingMusicItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = rankingUseCase.fetchMusicList()) {
            is Result.Success -> {
                Logger.instance.log(result.toString())

                val musicList = result.value as List<ItemMusic.Cloud>
                val type = FieldIdBuilder.buildFieldId(
                    "Car",
                    "Music",
                    "CarRanking"
                )

                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                // Skipping the shuffle entry for an empty list means a failed load and an empty
                // ranking both show an empty folder.
                if (musicList.isNotEmpty()) {
                    androidAutoRepository.getString(
                        resId = R.string.android_auto_item_shuffle
                    ).let {
                        mediaItems.add(
                            MediaBrowserCompat.MediaItem(
                                mediaDescription(
                                    SHUFFLE_ID,
                                    it,
                                    null,
                                    null,
                                    null,
                                    androidAutoRepository.getIconUri(),
                                    Bundle().apply {
                                        putString(BUNDLE_MUSIC_ID, "//jp.alvono.recmusic/r/music/ranking_music")
                                        putString(BUNDLE_TYPE, type)
                                        putBoolean(BUNDLE_IS_SHUFFLE, true)
                                    },
                                    null
                                ),
                                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                            )
                        )
                    }
                }
                val musicItems = musicList.mapIndexed { index, music ->
                    MediaBrowserCompat.MediaItem(
                        // media id for player, or id for metadata
                        mediaDescription(
                            index.toString(),
                            music.title,
                            null,
                            null,
                            null,
                            music.imageUrl?.let { it -> Uri.parse(it) },
                            Bundle().apply {
                                // Every track carries the same ranking path rather than its own
                                // id; the tapped position, which is the media id, alone picks the
                                // track from the list fetched again.
                                putString(BUNDLE_MUSIC_ID, "//jp.alvono.recmusic/r/music/ranking_music")
                                putString(BUNDLE_TYPE, type)
                            },
                            null
                        ),
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                    )
                }
                mediaItems.addAll(musicItems)
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * Favorite tracks come from favoriteRepository.fetchAlbumPage; its value is used without a
     * cast, so its type must already provide isNotEmpty, title and imageUrl.
     */
    suspend fun getFavoriteMusicItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = favoriteRepository.fetchAlbumPage()) {
            is Result.Success -> {
                Logger.instance.log(result.toString())

                val musicList = result.value
                val type = FieldIdBuilder.buildFieldId(
                    "Car",
                    "Music",
                    "CarFavorite"
                )

                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                // As in the other music lists, the shuffle entry is added only for a non-empty
                // list.
                if (musicList.isNotEmpty()) {
                    androidAutoRepository.getString(
                        resId = R.string.android_auto_item_shuffle
                    ).let {
                        mediaItems.add(
                            MediaBrowserCompat.MediaItem(
                                mediaDescription(
                                    SHUFFLE_ID,
                                    it,
                                    null,
                                    null,
                                    null,
                                    androidAutoRepository.getIconUri(),
                                    Bundle().apply {
                                        putString(BUNDLE_MUSIC_ID, "//jp.alvono.recmusic/r/music/favorite_music")
                                        putString(BUNDLE_TYPE, type)
                                        putBoolean(BUNDLE_IS_SHUFFLE, true)
                                    },
                                    null
                                ),
                                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                            )
                        )
                    }
                }
                val musicItems = musicList.mapIndexed { index, music ->
                    MediaBrowserCompat.MediaItem(
                        // media id for player, or id for metadata
                        mediaDescription(
                            index.toString(),
                            music.title,
                            null,
                            null,
                            null,
                            music.imageUrl?.let { it -> Uri.parse(it) },
                            Bundle().apply {
                                putString(BUNDLE_MUSIC_ID, "//jp.alvono.recmusic/r/music/favorite_music")
                                putString(BUNDLE_TYPE, type)
                            },
                            null
                        ),
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                    )
                }
                mediaItems.addAll(musicItems)
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * Offline tracks: each offline entry's itemMusic is listed, with type "Offline" in the extras.
     * Local tracks get artwork through the content provider mapping, and cloud tracks through
     * their nullable image URL.
     */
    suspend fun getOfflineMusicItems(): List<MediaBrowserCompat.MediaItem> {
        return when (val result = offlineUseCase.invokeOfflineMusicList()) {
            is Result.Success -> {
                // Unwraps itemMusic in list order; createOfflineMusicPlayerList unwraps in the
                // same order, so positions match when the offline list is unchanged.
                val musicList = result.value.map { it.itemMusic }

                Logger.instance.log(result.toString())

                val type = FieldIdBuilder.buildFieldId(
                    "Car",
                    "Music",
                    "Offline"
                )

                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                // No shuffle entry for an empty offline list, matching the ranking, favorite and
                // history music lists.
                if (musicList.isNotEmpty()) {
                    androidAutoRepository.getString(
                        resId = R.string.android_auto_item_shuffle
                    ).let {
                        mediaItems.add(
                            MediaBrowserCompat.MediaItem(
                                mediaDescription(
                                    SHUFFLE_ID,
                                    it,
                                    null,
                                    null,
                                    null,
                                    androidAutoRepository.getIconUri(),
                                    Bundle().apply {
                                        putString(BUNDLE_MUSIC_ID, "//jp.alvono.recmusic/r/music/offline_music")
                                        putString(BUNDLE_TYPE, type)
                                        putBoolean(BUNDLE_IS_SHUFFLE, true)
                                    },
                                    null
                                ),
                                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                            )
                        )
                    }
                }
                val musicItems = musicList.mapIndexed { index, music ->
                    MediaBrowserCompat.MediaItem(
                        // media id for player, or id for metadata
                        mediaDescription(
                            index.toString(),
                            music.title,
                            null,
                            null,
                            null,
                            if (music is ItemMusic.Local) {
                                // Local tracks' image paths are parsed and mapped to a content
                                // Uri; here imageUrl is used without a null check.
                                AlbumArtContentProvider.UriMapper.toContentUri(Uri.parse(music.imageUrl))
                            } else {
                                // Non-local tracks keep a null icon when imageUrl is null.
                                music.imageUrl?.let { it -> Uri.parse(it) }
                            },
                            Bundle().apply {
                                putString(BUNDLE_MUSIC_ID, "//jp.alvono.recmusic/r/music/offline_music")
                                putString(BUNDLE_TYPE, type)
                            },
                            null
                        ),
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                    )
                }
                mediaItems.addAll(musicItems)
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * As in the other lists, a my-playlist track with a null imageUrl gets a null icon Uri. The
     * cast assumes a Mixed detail.
     */
    suspend fun getMyPlaylistDetailItems(playlistId: Long): List<MediaBrowserCompat.MediaItem> {
        return when (val result = libraryUseCase.invokeMyPlaylistDetail(playlistId)) {
            is Result.Success -> {
                Logger.instance.log(result.toString())

                // The detail's musics wrap their ItemMusic; the loop below reads title and
                // imageUrl through music.itemMusic.
                val musicList = (result.value as MyPlaylistDetail.Mixed).musics
                val type = FieldIdBuilder.buildFieldId(
                    "Car",
                    "Playlist",
                    "MyPlaylist"
                )
                val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()
                // The shuffle entry is added unconditionally, as in the album and playlist
                // details, so an empty my-playlist still shows one item.
                androidAutoRepository.getString(
                    resId = R.string.android_auto_item_shuffle
                ).let {
                    mediaItems.add(
                        MediaBrowserCompat.MediaItem(
                            mediaDescription(
                                SHUFFLE_ID,
                                it,
                                null,
                                null,
                                null,
                                androidAutoRepository.getIconUri(),
                                Bundle().apply {
                                    putLong(BUNDLE_MY_PLAYLIST_ID, playlistId)
                                    putString(BUNDLE_TYPE, type)
                                    putBoolean(BUNDLE_IS_SHUFFLE, true)
                                },
                                null
                            ),
                            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                        )
                    )
                }
                // Positions index the Mixed detail's musics list, the same list
                // getMyPlaylistPlayerPlaylist converts with toDefault(true).
                val musicItems = musicList.mapIndexed { index, music ->
                    MediaBrowserCompat.MediaItem(
                        // media id for player, or id for metadata
                        mediaDescription(
                            index.toString(),
                            music.itemMusic.title,
                            null,
                            null,
                            null,
                            music.itemMusic.imageUrl?.let { it -> Uri.parse(it) },
                            Bundle().apply {
                                putLong(BUNDLE_MY_PLAYLIST_ID, playlistId)
                                putString(BUNDLE_TYPE, type)
                            },
                            null
                        ),
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                    )
                }
                mediaItems.addAll(musicItems)
                mediaItems
            }

            is Result.Failure -> {
                listOf<MediaBrowserCompat.MediaItem>()
            }
        }
    }

    /**
     * Loads the music history in two steps. The history use case fetches the tracks, and
     * ExistedMusicListCoroutine is then run with that list. A failure at either step gives an
     * empty list, so callers cannot tell an empty history from a failed load.
     */
    suspend fun invokeHistoryExistsMusicList(): List<ItemMusic> {
        val musicList = when (val pickUpMusicsResult = historyUseCase.fetchMusicList()) {
            is Result.Success -> {
                // The second step runs on Dispatchers.IO, and its Result alone decides the
                // returned list; the first step's list is used only as its input.
                when (val existedMusicResult = withContext(Dispatchers.IO) { ExistedMusicListCoroutine(historyUseCase, pickUpMusicsResult.value)() }) {
                    is Result.Success -> {
                        existedMusicResult.value
                    }

                    is Result.Failure -> {
                        listOf<ItemMusic>()
                    }
                }
            }

            is Result.Failure -> {
                listOf<ItemMusic>()
            }
        }

        return musicList
    }

    /**
     * Same unwrapping as getOfflineMusicItems, but it keeps the Result, so getMusicPlayerPlaylist
     * can return null on failure rather than building an empty queue.
     */
    suspend fun createOfflineMusicPlayerList(): Result<List<ItemMusic>> {
        val musicList = when (val result = offlineUseCase.invokeOfflineMusicList()) {
            is Result.Success -> {
                // Collected in the offline list's order, so index i here is the track shown at
                // media id "i" in the offline folder.
                val convertMusicsToItemMusics: MutableList<ItemMusic> = mutableListOf()
                result.value.forEach {
                    convertMusicsToItemMusics.add(it.itemMusic)
                }
                Logger.instance.log(result.toString())
                Result.Success(value = convertMusicsToItemMusics)
            }

            is Result.Failure -> {
                // The Failure is returned unchanged, with no logging or conversion to an empty
                // list.
                result
            }
        }
        return musicList
    }
}

/**
 * MediaDescriptionCompat's constructor is private; the builder sets the same eight fields in the
 * order of that constructor.
 */
private fun mediaDescription(
    mediaId: String?, title: CharSequence?, subtitle: CharSequence?, description: CharSequence?,
    iconBitmap: android.graphics.Bitmap?, iconUri: Uri?, extras: Bundle?, mediaUri: Uri?
): MediaDescriptionCompat = MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title)
    .setSubtitle(subtitle).setDescription(description).setIconBitmap(iconBitmap).setIconUri(iconUri)
    .setExtras(extras).setMediaUri(mediaUri).build()
