/*
 * Keeps only the history tracks still available, in history order. Local entries must match the
 * device's current local list, while cloud entries are always kept.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemMusic
import app.result.Result

/**
 * 履歴の楽曲のうち、端末に存在するローカル楽曲とクラウド楽曲のリストを返す
 */
class ExistedMusicListCoroutine(
    private val useCase: HistoryUseCase,
    private val musics: List<ItemMusic>,
) {
    suspend operator fun invoke(): Result<List<ItemMusic>> {
        // A failed local listing becomes an empty list, so every local entry is dropped and the
        // result is still Success.
        val musicList =
            when (val result = useCase.musicUseCase.getLocalMusicList()) {
                is Result.Success<List<ItemMusic.Local>> -> result.data
                is Result.Failure -> emptyList<ItemMusic.Local>()
            }
        val existedMusicList = mutableListOf<ItemMusic>()
        musics.forEach { historyItem ->
            when (historyItem) {
                is ItemMusic.Local -> {
                    // Matching compares title, album title and artist name rather than an id, and
                    // the device's first matching entry is added in place of the history entry.
                    val isExisted =
                        musicList.firstOrNull {
                            it.title == historyItem.title &&
                                it.albumTitle == historyItem.albumTitle &&
                                it.artistName == historyItem.artistName
                        }
                    isExisted?.let { existedMusicList.add(it) }
                }
                is ItemMusic.Cloud -> {
                    existedMusicList.add(historyItem)
                }
            }
        }
        return Result.Success(existedMusicList)
    }
}
