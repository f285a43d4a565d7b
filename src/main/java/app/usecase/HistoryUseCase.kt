/*
 * Acts as the music, video, album and playlist source by forwarding each fetch to the matching
 * history call of CloudRepository; results, failures included, come back unchanged. Both
 * constructor properties are public, so callers such as DeleteHistoryMusicCoroutine reach the
 * repository through this class.
 */
package app.usecase

import app.result.Result
import app.repository.CloudRepository
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 再生履歴（曲・動画・アルバム・プレイリスト）の一覧を取得するユースケース。
 * 取得処理は IO ディスパッチャ上で行う。
 *
 * @param historyRepository 履歴取得リポジトリ
 * @param musicUseCase 曲のユースケース
 */
class HistoryUseCase(
    val historyRepository: CloudRepository,
    val musicUseCase: MusicUseCase
) : MusicListSource<ItemMusic>, AlbumListSource<ItemAlbum>, VideoListSource<ItemVideo.Cloud>, PlaylistSource<ItemPlaylist> {

    /** 履歴の曲一覧を取得 */
    override suspend fun fetchMusicList(): Result<List<ItemMusic>> =
        withContext(Dispatchers.IO) {
            // withContext only moves the call onto IO; the caller resumes on its own dispatcher
            // with the same Result.
            historyRepository.historyMusic()
        }

    /** 履歴の動画一覧を取得 */
    override suspend fun fetchVideoList(): Result<List<ItemVideo.Cloud>> =
        withContext(Dispatchers.IO) {
            historyRepository.historyVideo()
        }

    /** 履歴のアルバム一覧を取得 */
    override suspend fun loadAlbums(): Result<List<ItemAlbum>> =
        withContext(Dispatchers.IO) {
            historyRepository.historyAlbum()
        }

    /** 履歴のプレイリスト一覧を取得 */
    override suspend fun fetchPlaylists(): Result<List<ItemPlaylist>> =
        withContext(Dispatchers.IO) {
            historyRepository.historyPlaylist()
        }
}
