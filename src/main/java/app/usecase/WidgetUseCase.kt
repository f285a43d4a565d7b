/*
 * Gathers data for three groups of Glance widgets and pushes it to them through WidgetUpdater:
 * favorite songs sorted by a fetched sort order, up to six library playlists, and play history.
 * Each update method reads the current widget IDs for its group and builds header text and a list
 * of artwork file paths. Then, for every widget, it sets the login state, stores the data and
 * calls that group's refresh method. Artwork goes through createArtImage, which reuses a cache
 * file named from the URL's hash or downloads and saves it. Other methods reapply only the
 * night-mode value or only the login state across all three groups, and the send methods call a
 * group-wide repository method only when that group has widgets.
 */
package app.usecase

import androidx.glance.GlanceId
import app.result.Result
import java.io.File
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.sortedBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.ImageCache
import app.repository.MyPlaylistDataSource
import app.repository.WidgetUpdater
import app.net.StringUtils

/**
 * Keeps no mutable state of its own; every method reads the widget IDs from widgetRepository
 * again, so each call acts on the widgets present at that moment.
 */
class WidgetUseCase(
    private val widgetRepository: WidgetUpdater,
    private val imageResourceRepository: ImageCache,
    private val myPlaylistRepository: MyPlaylistDataSource,
    val settingUseCase: SettingsUseCase2,
    private val loginUseCase: LoginUseCase,
    private val historyUseCase: HistoryUseCase,
) {
    // アートワークの画像を保存したパスを取得
    private suspend fun createArtImage(imageUrl: String): String {
        // imageUrlのハッシュコードをFileNameとするキャッシュファイルのPath
        val imageKey = imageUrl.hashCode().toLong()
        // The key is the URL's String.hashCode widened to Long, so the same URL always maps to the
        // same cache path; updateFavorite and updatePlayHistory compute this same path to detect
        // repeated artwork.
        val imageFilePath = imageResourceRepository.getCacheKey(imageKey)
        // キャッシュファイルがある場合はPathを返す
        if (File(imageFilePath).exists()) {
            return imageFilePath
        } else {
            val imageBitmap =
                imageResourceRepository.fetchImage(imageUrl)
            // 画像を保存
            if (imageBitmap != null) {
                imageResourceRepository.saveBitmap(imageBitmap, imageFilePath)
            } else {
                // When the download yields no bitmap, nothing is written and the caller gets an
                // empty string instead of a path; every caller still appends that result to its
                // path list.
                return ""
            }
            return imageFilePath
        }
    }

    /**
     * Reads library playlists on the IO dispatcher and turns Failure into null, which
     * updateMyPlaylist treats as a reason to stop without touching any widget.
     */
    private suspend fun fetchMyPlaylist(): List<ItemMyPlaylist.Library>? {
        val result = withContext(Dispatchers.IO) {
            myPlaylistRepository.getLibraryPlaylists(false)
        }
        return when (result) {
            is Result.Success -> result.data
            is Result.Failure -> null
        }
    }

    /**
     * Runs WidgetFavoriteSortOrderLambda on the IO dispatcher; any Failure falls back to
     * SortOrder.NEW, so sorting always has an order to use.
     */
    private suspend fun fetchSortOrder(): SortOrder {
        val sortOrderResult = withContext(Dispatchers.IO) {
            WidgetFavoriteSortOrderLambda(this@WidgetUseCase)()
        }
        return when (sortOrderResult) {
            is Result.Success -> sortOrderResult.data
            is Result.Failure -> SortOrder.NEW
        }
    }

    /**
     * FavoriteWidget用のBroadcastを送信
     */
    suspend fun sendUpdateWidgetBroadcastFavorite() {
        // Favoriteウィジェットの最新情報を取得
        val favoriteWidgetIds = widgetRepository.refreshAllWidgets()

        // Favoriteウィジェットが存在する場合はリセット
        if (favoriteWidgetIds.isNotEmpty()) {
            // Unlike the logged-in variant below, this path calls resetWidgets rather than
            // clearWidgets; both are skipped when the favorite widget collection is empty.
            widgetRepository.resetWidgets()
        }
    }

    /**
     * FavoriteWidget用のBroadcastを送信 ※ログイン時
     */
    suspend fun sendUpdateWidgetBroadcastFavoriteLoggedIn() {
        // Favoriteウィジェットの最新情報を取得
        val favoriteWidgetIds = widgetRepository.refreshAllWidgets()

        // Favoriteウィジェットが存在する場合はクリア
        if (favoriteWidgetIds.isNotEmpty()) {
            widgetRepository.clearWidgets()
        }
    }

    /**
     * MyPlaylistWidget用のBroadcastを送信
     */
    suspend fun sendUpdateWidgetBroadcastMyPlaylist() {
        val myPlaylistWidgetIds = widgetRepository.loadAllWidgets()
        // MyPlaylistウィジェットが存在する場合はリロード
        if (myPlaylistWidgetIds.isNotEmpty()) {
            widgetRepository.clearWidgetCache()
        }
    }

    /**
     * PlayHistoryWidget用のBroadcastを送信
     */
    suspend fun sendUpdateWidgetBroadcastPlayHistory() {
        // Same pattern for the play-history group: whether onWidgetsUpdated runs depends on the
        // collection from updateAllWidgets being non-empty.
        val playHistoryWidgetIds = widgetRepository.updateAllWidgets()
        // PlayHistoryウィジットが存在する場合はリロード
        if (playHistoryWidgetIds.isNotEmpty()) {
            widgetRepository.onWidgetsUpdated()
        }
    }

    /**
     * ウィジットにユーザーのログイン状態を設定
     */
    suspend fun updateWidgetUser(widgetId: GlanceId) {
        // The update loops call this once per widget, so the login state is fetched again for each
        // widget; on Success it is written with updateWidgetTrack.
        when (val loginStateResult = loginUseCase.fetchLoginState()) {
            is Result.Success -> widgetRepository.updateWidgetTrack(widgetId, loginStateResult.data)
            // 取得に失敗した場合は何もしない
            is Result.Failure -> Unit
        }
    }

    /**
     * お気に入りデータの並び替え
     */
    private suspend fun sortFavoriteMusicData(): List<ItemFavorite.Music> {
        // widgetRepository.widgetIds is read on the IO dispatcher; its elements carry title,
        // artistName and imageUrl and are wrapped here as favorite music items.
        val itemMusicCloudListDeferred = withContext(Dispatchers.IO) {
            widgetRepository.widgetIds
        }
        // The index stored on each item is its position before sorting, e.g. the third element
        // gets 2, while sortedBy then reorders the list by the fetched SortOrder.
        val itemFavoriteMusicListBeforeSort = itemMusicCloudListDeferred.mapIndexed { index, cloud ->
            ItemFavorite.Music(
                cloud,
                // 曲名
                StringUtils.toSortKey(cloud.title, 1),
                // アーティスト名
                StringUtils.toSortKey(cloud.artistName, 1),
                // 表示順
                index,
            )
        }

        // 並び替え
        return itemFavoriteMusicListBeforeSort.sortedBy(fetchSortOrder())
    }

    /**
     * ウィジットを更新
     */
    suspend fun updateFavorite() {
        val itemFavoriteMusicListSort = sortFavoriteMusicData()
        // 画像パスを格納するリストを初期化
        val imageFilePathList = mutableListOf<String>()

        // 画像の保存
        itemFavoriteMusicListSort.forEach {
            // 同じ画像のパスが未登録の場合のみ画像を取得して保存
            val imageKey =
                imageResourceRepository.getCacheKey(it.itemMusic.imageUrl.hashCode().toLong())

            // Dedupes by cache path: for songs A, B, C where C reuses A's URL and A's download
            // succeeded, the list ends with two paths. Paths stay in first-appearance order and
            // are not aligned one-to-one with songs.
            if (!(imageKey in imageFilePathList)) {
                imageFilePathList += createArtImage(it.itemMusic.imageUrl)
            }
        }

        // １曲目の情報をヘッダーに表示
        var headTrack = ""
        // The header comes from the first item after sorting; headTrack is assigned inside the
        // branch, so both header strings stay empty when there are no favorites.
        val headArtist = if (itemFavoriteMusicListSort.isNotEmpty()) {
            headTrack = itemFavoriteMusicListSort[0].itemMusic.title
            itemFavoriteMusicListSort[0].itemMusic.artistName
        } else {
            ""
        }
        // Favoriteウィジェットの最新情報を取得
        val favoriteWidgetIds = widgetRepository.refreshAllWidgets()
        // 各ウィジェットにデータを保存
        for (item in favoriteWidgetIds) {
            // For each widget the login state is set first, then its data is stored, and
            // refreshFavoriteWidget is called only after that write.
            updateWidgetUser(item)
            // データを保存
            widgetRepository.settingTopWidgetData(
                item, imageFilePathList, headTrack, headArtist
            )
            // ウィジェットを更新
            widgetRepository.refreshFavoriteWidget(item)
        }
    }

    /**
     * マイプレイリストウィジェットを更新
     */
    suspend fun updateMyPlaylist() {
        // MyPlaylistウィジェットの最新情報を取得
        val myPlaylistWidgetIds = widgetRepository.loadAllWidgets()
        // Returning here means no playlist fetch and no artwork download happen when no playlist
        // widget exists.
        if (myPlaylistWidgetIds.isEmpty()) return

        // マイプレイリストを取得
        val myPlaylists: List<ItemMyPlaylist.Library> = fetchMyPlaylist() ?: return
        // プレイリスト画像パスを格納するリストを初期化
        val imageFilePathList = mutableListOf<String>()
        // プレイリストIDを格納するリストを初期化
        val myPlaylistIdList = mutableListOf<String>()
        // ヘッダーを設定
        val headPlaylist = if (myPlaylists.isNotEmpty()) {
            // The header is the first playlist's name in the order the data source returns.
            myPlaylists[0].playlistName
        } else {
            ""
        }
        // 所有画像パターンに分岐
        myPlaylists.forEachIndexed { i, it ->
            // 表示件数を超えた場合は処理を終了
            if (myPlaylists.size <= i || 6 <= i) {
                // Returning from the lambda only skips this playlist, so the loop visits every
                // item but collects indices 0 to 5 only; with eight playlists both lists end with
                // six entries.
                return@forEachIndexed
            }
            // プレイリストIDを追加
            myPlaylistIdList += it.myPlaylistId.toString()

            // アートワークの画像があるかどうか
            imageFilePathList += if (it.imageUrl.isNotEmpty()) {
                // An empty string is appended when a playlist has no artwork, and createArtImage
                // also returns one on a failed download. This keeps imageFilePathList and
                // myPlaylistIdList index-aligned, so entry i of each refers to the same playlist.
                createArtImage(it.imageUrl)
            } else {
                ""
            }
        }
        // 各ウィジェットにデータを保存
        for (item in myPlaylistWidgetIds) {
            // Every playlist widget receives the same header, paths and IDs;
            // settingFavoriteWidgetData is the store call for this group and loadPlaylistWidget
            // its refresh.
            updateWidgetUser(item)
            // データを保存
            widgetRepository.settingFavoriteWidgetData(
                item, headPlaylist, imageFilePathList, myPlaylistIdList
            )
            // ウィジェットを更新
            widgetRepository.loadPlaylistWidget(item)
        }
    }

    /**
     * プレイヒストリーウィジェットを更新
     */
    suspend fun updatePlayHistory() {
        // PlayHistoryWidgetの最新情報を取得
        val playHistoryWidgetIds = widgetRepository.updateAllWidgets()
        // With no history widgets, the history fetch and all artwork work are skipped.
        if (playHistoryWidgetIds.isEmpty()) {
            return
        }
        // プレイリスト画像パスを格納するリストを初期化
        val imageFilePathList = mutableListOf<String>()
        // 再生履歴を取得
        val result = withContext(Dispatchers.IO) {
            // A Failure from fetchMusicList returns from updatePlayHistory, leaving every history
            // widget with its previous data.
            historyUseCase.fetchMusicList()
        }
        val itemMusicSortedByPlayDateResult = when (result) {
            is Result.Success -> result.data
            is Result.Failure -> return
        }

        var headTrack = ""
        val headArtist =
            if (itemMusicSortedByPlayDateResult.isNotEmpty()) {
                headTrack = itemMusicSortedByPlayDateResult[0].title
                itemMusicSortedByPlayDateResult[0].artistName
            } else {
                ""
            }

        // 所有画像パターンに分岐
        itemMusicSortedByPlayDateResult.forEach {
            // 同じ画像のパスが未登録の場合のみ画像を取得して保存
            val imageKey =
                imageResourceRepository.getCacheKey(it.imageUrl.hashCode().toLong())
            // Same path-based dedup as updateFavorite, but a song without artwork adds an empty
            // string without downloading, so the path list need not line up with the song list.
            if (!(imageKey in imageFilePathList)) {
                // アートワークの画像があるかどうか
                imageFilePathList += if (it.imageUrl.isNotEmpty()) {
                    createArtImage(it.imageUrl)
                } else {
                    ""
                }
            }
        }

        // 各ウィジェットにデータを保存
        for (item in playHistoryWidgetIds) {
            updateWidgetUser(item)
            // データを保存
            widgetRepository.settingPlaylistWidgetData(
                item, imageFilePathList, headTrack, headArtist
            )
            // ウィジェットを更新
            widgetRepository.loadFavoriteWidgetData(item)
        }
    }

    /**
     * UIのモードを更新
     */
    suspend fun updateUiNightMode(isNightMode: Int) {
        // Favoriteウィジットの最新情報を取得
        val favoriteWidgetIds = widgetRepository.refreshAllWidgets()
        // -1 means the mode is unchanged: updateUiNightMode(-1) reuses
        // widgetRepository.widgetCount, while updateUiNightMode(2) first persists 2 with
        // setWidgetSize and then applies 2.
        val notUpdated = -1

        // ナイトモードが更新された場合
        val widgetMode = if (isNightMode != notUpdated) {
            // ナイトモード状態を保存
            widgetRepository.setWidgetSize(isNightMode)
            isNightMode
        } else {
            widgetRepository.widgetCount
        }

        // The same widgetMode is written to all three widget groups, each write followed by that
        // group's refresh call, so every listed widget ends up with one mode.
        for (item in favoriteWidgetIds) {
            widgetRepository.updateWidgetState(item, widgetMode)
            widgetRepository.refreshFavoriteWidget(item)
        }
        // マイプレイリストウィジットの最新情報を取得
        val myPlaylistWidgetIds = widgetRepository.loadAllWidgets()
        // マイプレイリストウィジットにナイトモード状態を保存
        for (item in myPlaylistWidgetIds) {
            widgetRepository.updateWidgetState(item, widgetMode)
            // マイプレイリストウィジットのモードを更新
            widgetRepository.loadPlaylistWidget(item)
        }
        // PlayHistoryウィジットの最新情報を取得
        val playHistoryWidgetIds = widgetRepository.updateAllWidgets()
        // PlayHistoryウィジットにナイトモード状態を保存
        for (item in playHistoryWidgetIds) {
            widgetRepository.updateWidgetState(item, widgetMode)
            // プレイヒストリーウィジットのモードを更新
            widgetRepository.loadFavoriteWidgetData(item)
        }
    }

    /**
     * Reapplies only the login state: no list data is stored, so each widget keeps its previous
     * content, gets updateWidgetTrack when the login fetch succeeds, and then its refresh call.
     */
    suspend fun updateUserStatus() {
        // Favoriteウィジットの最新情報を取得
        val favoriteWidgetIds = widgetRepository.refreshAllWidgets()
        // Favoriteウィジットにユーザー状態を設定
        for (widgetId in favoriteWidgetIds) {
            updateWidgetUser(widgetId)
            // ウィジェットを更新
            widgetRepository.refreshFavoriteWidget(widgetId)
        }
        // マイプレイリストウィジットの最新情報を取得
        val myPlaylistWidgetIds = widgetRepository.loadAllWidgets()
        // マイプレイリストウィジットにユーザー状態を設定
        for (widgetId in myPlaylistWidgetIds) {
            updateWidgetUser(widgetId)
            // ウィジェットを更新
            widgetRepository.loadPlaylistWidget(widgetId)
        }
        // PlayHistoryウィジットの最新情報を取得
        val playHistoryWidgetIds = widgetRepository.updateAllWidgets()
        // PlayHistoryウィジットにユーザー状態を設定
        for (widgetId in playHistoryWidgetIds) {
            updateWidgetUser(widgetId)
            // ウィジェットを更新
            widgetRepository.loadFavoriteWidgetData(widgetId)
        }
    }
}
