/*
 * Tags each item of a music list with whether it exists. Local items are checked against the
 * repository's local music list, and cloud items are always treated as present.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylistWhetherExist
import app.result.Result

class MusicWhetherExistBlock(
    private val libraryUseCase: LibraryUseCase,
    private val musicList: List<ItemMusic>,
) {

    /**
     * Both branches yield an item, so the result has one entry per input item, in the same order.
     */
    suspend operator fun invoke(): List<ItemMyPlaylistWhetherExist> {
        // If the local lookup fails, this list is empty and every Local item comes back with exist
        // = false.
        val localSongList = libraryUseCase.libraryRepository.getLocalMusicList().let { if (it is app.result.Result.Success) it.value else emptyList() }

        // Cloud items always count as existing.
        return musicList.mapNotNull { music ->
            when (music) {
                is ItemMusic.Cloud -> ItemMyPlaylistWhetherExist(
                    exist = true,
                    itemMusic = music
                )

                is ItemMusic.Local -> {
                    // A match needs title, album title and artist name all equal; find returns the
                    // first hit, so duplicates in the local list resolve to the earliest one.
                    val foundLocalMusic = localSongList.find { itemLocal ->
                        itemLocal.title == music.title &&
                            itemLocal.albumTitle == music.albumTitle &&
                            itemLocal.artistName == music.artistName
                    }

                    // When a match is found, the local list's entry replaces the input item;
                    // otherwise the input item is kept.
                    ItemMyPlaylistWhetherExist(
                        exist = foundLocalMusic != null,
                        itemMusic = foundLocalMusic ?: music
                    )
                }
            }
        }
    }
}
