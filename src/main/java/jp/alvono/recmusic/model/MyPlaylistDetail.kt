/*
 * Models a user's playlist detail in three shapes that share the same header fields: Default holds
 * plain music items, Mixed pairs each item with an exist flag, and Edit holds position-numbered
 * items. Data moves Mixed to Default (optionally dropping items whose exist flag is false),
 * ItemMyPlaylist to a header-only Default, and Default to Edit. Default can also be turned into a
 * PlaylistEntity2 record. Each variant has an EMPTY placeholder with id -1L, and the two top-level
 * extension functions only delegate to Default's companion converters.
 */
package jp.alvono.recmusic.model

import app.db.entity.PlaylistEntity2
import java.io.Serializable

/**
 * Being sealed lets a when over the three variants be exhaustive; serializing an instance also
 * serializes its profile and item list.
 */
sealed class MyPlaylistDetail : Serializable {
    abstract val myPlaylistId: Long
    abstract val playlistName: String
    abstract val description: String
    abstract val imageUrl: String
    abstract val profile: Profile
    abstract val isPublished: Boolean
    abstract val availableFlag: Boolean

    data class Default(
        override val myPlaylistId: Long,
        override val playlistName: String,
        override val description: String,
        override val imageUrl: String,
        val musics: List<ItemMusic>,
        override val profile: Profile,
        override val isPublished: Boolean,
        override val availableFlag: Boolean
    ) : MyPlaylistDetail() {
        companion object {
            val EMPTY: Default = Default(
                myPlaylistId = -1L,
                playlistName = "",
                description = "",
                imageUrl = "",
                musics = listOf(),
                profile = Profile.EMPTY,
                isPublished = true,
                availableFlag = true,
            )

            /**
             * Arguments are positional and three of them are Strings, so a reorder of
             * PlaylistEntity2's constructor would silently swap name, description and image URL.
             * Published becomes 1 or 0, and the last value is the current time on every call. The
             * two clock reads happen separately, so a new playlist's two times may differ
             * slightly.
             */
            fun convertMyPlaylistDetailToRoomEntity(
                myPlaylistDetail: Default,
                isNewCreate: Boolean,
            ): PlaylistEntity2 {
                // The creation time is only set for a newly created playlist, otherwise -1
                return PlaylistEntity2(
                    0L,
                    myPlaylistDetail.myPlaylistId,
                    myPlaylistDetail.playlistName,
                    myPlaylistDetail.description,
                    myPlaylistDetail.imageUrl,
                    if (myPlaylistDetail.isPublished) 1 else 0,
                    if (isNewCreate) System.currentTimeMillis() else -1L,
                    System.currentTimeMillis()
                )
            }

            /**
             * Builds a header-only Default: musics is always empty and availableFlag is always
             * false whatever the source holds; profile falls back to Profile.EMPTY when not
             * passed.
             */
            fun convertMyPlaylistDetail(
                itemMyPlaylist: ItemMyPlaylist,
                profile: Profile = Profile.EMPTY,
            ): Default {
                return Default(
                    myPlaylistId = itemMyPlaylist.myPlaylistId,
                    playlistName = itemMyPlaylist.playlistName,
                    description = itemMyPlaylist.description,
                    imageUrl = itemMyPlaylist.imageUrl,
                    musics = emptyList(),
                    profile = profile,
                    isPublished = itemMyPlaylist.isPublished,
                    availableFlag = false,
                )
            }

            /**
             * Keeps order and unwraps each entry to its ItemMusic; all header fields, including
             * availableFlag, are copied unchanged.
             */
            fun convertMyPlaylistDetail(
                myPlaylistDetail: Mixed,
                existMusicOnly: Boolean,
            ): Default {
                return Default(
                    myPlaylistId = myPlaylistDetail.myPlaylistId,
                    playlistName = myPlaylistDetail.playlistName,
                    description = myPlaylistDetail.description,
                    imageUrl = myPlaylistDetail.imageUrl,
                    musics = if (existMusicOnly) {
                        // Example: entries whose exist flags are true, false, true yield two
                        // musics, the first and third.
                        myPlaylistDetail.musics.filter { it.exist }.map { it.itemMusic }
                    } else {
                        // Without filtering, all three entries from that example are kept,
                        // including ones whose exist flag is false.
                        myPlaylistDetail.musics.map { it.itemMusic }
                    },
                    profile = myPlaylistDetail.profile,
                    isPublished = myPlaylistDetail.isPublished,
                    availableFlag = myPlaylistDetail.availableFlag,
                )
            }
        }
    }

    /**
     * Keeps every music together with its exist flag, so the caller of toDefault decides whether
     * missing ones are dropped.
     */
    data class Mixed(
        override val myPlaylistId: Long,
        override val playlistName: String,
        override val description: String,
        override val imageUrl: String,
        val musics: List<ItemMyPlaylistWhetherExist>,
        override val profile: Profile,
        override val isPublished: Boolean,
        override val availableFlag: Boolean
    ) : MyPlaylistDetail() {
        companion object {
            val EMPTY: Mixed = Mixed(
                myPlaylistId = -1L,
                playlistName = "",
                description = "",
                imageUrl = "",
                musics = listOf(),
                profile = Profile.EMPTY,
                isPublished = true,
                availableFlag = true,
            )
        }
    }

    data class Edit(
        override val myPlaylistId: Long,
        override val playlistName: String,
        override val description: String,
        override val imageUrl: String,
        val myPlaylistItemList: List<ItemMyPlaylistItem>,
        override val profile: Profile,
        override val isPublished: Boolean,
        override val availableFlag: Boolean
    ) : MyPlaylistDetail() {
        companion object {
            val EMPTY: Edit = Edit(
                myPlaylistId = -1L,
                playlistName = "",
                description = "",
                imageUrl = "",
                myPlaylistItemList = listOf(),
                profile = Profile.EMPTY,
                isPublished = true,
                availableFlag = true,
            )

            /**
             * mapIndexed numbers items by their zero-based position in musics: [a, b] becomes
             * ItemMyPlaylistItem(0, a) and ItemMyPlaylistItem(1, b). Header fields are copied as
             * they are.
             */
            fun convertMyPlaylistDetail(
                myPlaylistDetail: Default,
            ): Edit {
                return Edit(
                    myPlaylistId = myPlaylistDetail.myPlaylistId,
                    playlistName = myPlaylistDetail.playlistName,
                    description = myPlaylistDetail.description,
                    imageUrl = myPlaylistDetail.imageUrl,
                    myPlaylistItemList = myPlaylistDetail.musics.mapIndexed { index, itemMusic ->
                        ItemMyPlaylistItem(
                            index,
                            itemMusic,
                        )
                    },
                    profile = myPlaylistDetail.profile,
                    isPublished = myPlaylistDetail.isPublished,
                    availableFlag = myPlaylistDetail.availableFlag,
                )
            }
        }
    }
}

/**
 * Same as calling Default.convertMyPlaylistDetail with this Mixed; pass true to drop entries whose
 * exist flag is false.
 */
fun MyPlaylistDetail.Mixed.toDefault(existMusicOnly: Boolean): MyPlaylistDetail.Default {
    return MyPlaylistDetail.Default.convertMyPlaylistDetail(this, existMusicOnly)
}

/**
 * Same as calling convertMyPlaylistDetailToRoomEntity; pass true only when the playlist is newly
 * created, so that a creation time is recorded.
 */
fun MyPlaylistDetail.Default.toRoomEntity(isNewCreate: Boolean): PlaylistEntity2 {
    return MyPlaylistDetail.Default.convertMyPlaylistDetailToRoomEntity(this, isNewCreate)
}
