/*
 * Models the playlist items shown in lists as a sealed hierarchy of four variants that share
 * identifying, display, favorite, type and profile fields. Items come from API response objects
 * and can be turned into Room entities for storage. The response converters replace each null
 * field with a placeholder (-1L, empty string, false or Profile.EMPTY), so items built this way
 * hold no nulls. The two Room converters are instance methods on the sealed class, so they need an
 * ItemPlaylist receiver even though they read only their argument.
 */
package jp.alvono.recmusic.model

import androidx.compose.runtime.Stable
import app.db.entity.PlaylistEntity
import app.db.entity.UserPlaylistEntity
import java.io.Serializable
import jp.alvono.recmusic.data.api.response.ResponseDataPlaylist
import jp.alvono.recmusic.data.api.response.ResponseDataUserPlaylist
import jp.alvono.recmusic.data.api.response.convertResponseProfileToProfile

/**
 * プレイリストのアイテムリストのアイテムクラス
 */
@Stable
sealed class ItemPlaylist : Serializable {
    abstract val playlistId: Long
    abstract val playlistName: String
    abstract val imageUrl: String
    abstract val description: String
    /**
     * Declared as var in every variant and also a data class constructor property, so changing it
     * in place changes that item's equals and hashCode.
     */
    abstract var isFavorite: Boolean
    /**
     * Defaults to -1L in every variant when no type is supplied.
     */
    abstract val playlistType: Long
    abstract val profile: Profile
    abstract val availableFlag: Boolean

    data class Playlist(
        override val playlistId: Long,
        override val playlistName: String,
        override val imageUrl: String,
        override val description: String,
        val isNewArrival: Boolean = false,
        override var isFavorite: Boolean = false,
        override val playlistType: Long = -1L,
        override val profile: Profile = Profile.EMPTY,
        override val availableFlag: Boolean = true
    ) : ItemPlaylist() {
        companion object {
            /**
             * Sentinel item with id -1L and empty texts, which isEmpty compares against.
             */
            val EMPTY = Playlist(
                -1L,
                "",
                "",
                "",
                playlistType = -1L,
                profile = Profile.EMPTY
            )

            /**
             * The album and artist converters differ only in their input type. availableFlag is
             * not read from the response, so it keeps its default of true.
             */
            fun convertResponseAlbumPlaylistToItemPlaylist(playlist: ResponseDataPlaylist.AlbumDetail) =
                Playlist(
                    playlistId = playlist.playlistId ?: -1L,
                    playlistName = playlist.playlistName ?: "",
                    description = playlist.description ?: "",
                    imageUrl = playlist.imageUrl ?: "",
                    isNewArrival = playlist.isNewArrival ?: false,
                    isFavorite = playlist.isFavorite ?: false,
                    playlistType = playlist.playlistType ?: -1L,
                    profile = playlist.profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
                )

            fun convertResponseArtistPlaylistToItemPlaylist(playlist: ResponseDataPlaylist.ArtistDetail) =
                Playlist(
                    playlistId = playlist.playlistId ?: -1L,
                    playlistName = playlist.playlistName ?: "",
                    description = playlist.description ?: "",
                    imageUrl = playlist.imageUrl ?: "",
                    isNewArrival = playlist.isNewArrival ?: false,
                    isFavorite = playlist.isFavorite ?: false,
                    playlistType = playlist.playlistType ?: -1L,
                    profile = playlist.profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
                )

            // A null playlist also counts as empty
            @JvmStatic
            fun isEmpty(it: Playlist?): Boolean {
                // Only id, name, image URL and description are compared. An item with id -1L and
                // empty texts still counts as empty even if isFavorite is true or it has a
                // profile. An item with id -1L but the name "A" does not.
                return it == null || (EMPTY.playlistId == it.playlistId
                        && EMPTY.playlistName == it.playlistName
                        && EMPTY.imageUrl == it.imageUrl
                        && EMPTY.description == it.description)
            }
        }
    }

    /**
     * Unlike the other variants, playCount and rank have no defaults and must always be given.
     */
    data class Ranking(
        override val playlistId: Long,
        override val playlistName: String,
        override val imageUrl: String,
        override val description: String,
        override var isFavorite: Boolean = false,
        val playCount: Int,
        val rank: Int,
        override val playlistType: Long = -1L,
        override val profile: Profile = Profile.EMPTY,
        override val availableFlag: Boolean = true
    ) : ItemPlaylist()

    data class User(
        override val playlistId: Long,
        override val playlistName: String,
        override val imageUrl: String,
        override val description: String,
        override var isFavorite: Boolean = false,
        override val playlistType: Long = -1L,
        override val profile: Profile = Profile.EMPTY,
        override val availableFlag: Boolean = true
    ) : ItemPlaylist() {
        companion object {
            /**
             * Mirrors Playlist.EMPTY, but User has no isEmpty helper of its own.
             */
            val EMPTY = User(
                -1L,
                "",
                "",
                "",
                playlistType = -1L,
                profile = Profile.EMPTY
            )

            fun convertResponseAlbumUserPlaylistToItemPlaylist(playlist: ResponseDataUserPlaylist.AlbumDetail) =
                User(
                    playlistId = playlist.userPlaylistId ?: -1L,
                    playlistName = playlist.playlistName ?: "",
                    description = playlist.description ?: "",
                    imageUrl = playlist.imageUrl ?: "",
                    isFavorite = playlist.isFavorite ?: false,
                    playlistType = playlist.playlistType ?: -1L,
                    profile = playlist.profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
                )

            fun convertResponseArtistUserPlaylistToItemPlaylist(playlist: ResponseDataUserPlaylist.ArtistDetail) =
                User(
                    playlistId = playlist.userPlaylistId ?: -1L,
                    playlistName = playlist.playlistName ?: "",
                    description = playlist.description ?: "",
                    imageUrl = playlist.imageUrl ?: "",
                    isFavorite = playlist.isFavorite ?: false,
                    playlistType = playlist.playlistType ?: -1L,
                    profile = playlist.profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
                )
        }
    }

    /**
     * Holds a list of image URLs next to the single imageUrl. The list is not tied to imageUrl in
     * any way.
     */
    data class Recommend(
        override val playlistId: Long,
        override val playlistName: String,
        override val imageUrl: String,
        val imageUrls: List<String>,
        override val description: String,
        override var isFavorite: Boolean = false,
        override val playlistType: Long = -1L,
        override val profile: Profile = Profile.EMPTY,
        override val availableFlag: Boolean = true
    ) : ItemPlaylist()

    /**
     * Stores isFavorite as 1 or 0. playlistType, profile, availableFlag and variant-only fields
     * such as rank or imageUrls are not kept in the entity.
     */
    fun convertItemPlaylistToRoomEntity(itemPlaylist: ItemPlaylist): PlaylistEntity {
        return PlaylistEntity(
            playlistId = itemPlaylist.playlistId,
            playlistName = itemPlaylist.playlistName,
            imageUrl = itemPlaylist.imageUrl,
            description = itemPlaylist.description,
            isFavorite = if (itemPlaylist.isFavorite) 1 else 0
        )
    }

    /**
     * Accepts only User items. It keeps playlistType and flattens the profile into separate id,
     * name and image URL columns. For example, Profile.EMPTY is written as whatever values that
     * constant holds.
     */
    fun convertUserItemPlaylistToRoomEntity(userItemPlaylist: User): UserPlaylistEntity {
        return UserPlaylistEntity(
            isFavorite = if (userItemPlaylist.isFavorite) 1 else 0,
            playlistId = userItemPlaylist.playlistId,
            playlistType = userItemPlaylist.playlistType,
            profileId = userItemPlaylist.profile.id,
            playlistName = userItemPlaylist.playlistName,
            imageUrl = userItemPlaylist.imageUrl,
            description = userItemPlaylist.description,
            profileName = userItemPlaylist.profile.name,
            profileImageUrl = userItemPlaylist.profile.imageUrl
        )
    }

    /**
     * Type codes 1, 2 and 3. None of the entries uses the -1L default that items get when their
     * type is unknown.
     */
    enum class UserPlaylistType(val type: Long) {
        OFFICIAL(1L),
        OTHER_USER(2L),
        MINE(3L),
    }
}
