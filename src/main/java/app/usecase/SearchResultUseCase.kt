/*
 * Runs keyword searches per category through SearchRepository and maps each successful response
 * into its search model. Music and tie-up results are combined with the value of
 * MusicRepository.getArtists(), and videos with the downloaded video list from
 * DownloadRepository2. Each success is logged to the crash logger before mapping, and failures
 * pass through unchanged. Free-word search is handed to SearchFreewordContinuation.
 */
package app.usecase

import logging.Logger
import app.repository.MusicRepository
import app.repository.SearchRepository
import app.repository.DownloadRepository2
import app.result.Result
import jp.alvono.recmusic.data.api.response.toSearchAlbum
import jp.alvono.recmusic.data.api.response.toSearchArtists
import jp.alvono.recmusic.data.api.response.toSearchMusic
import jp.alvono.recmusic.data.api.response.toSearchPlaylist
import jp.alvono.recmusic.data.api.response.toSearchTieup
import jp.alvono.recmusic.data.api.response.toSearchVideo
import jp.alvono.recmusic.model.SearchAlbums
import jp.alvono.recmusic.model.SearchArtists
import jp.alvono.recmusic.model.SearchMusics
import jp.alvono.recmusic.model.SearchPlaylists
import jp.alvono.recmusic.model.SearchResult
import jp.alvono.recmusic.model.SearchTieups
import jp.alvono.recmusic.model.SearchVideos

class SearchResultUseCase(
	val searchRepository: SearchRepository,
	val musicRepository: MusicRepository,
	val videoRepository: DownloadRepository2,
)
{
	/**
	 * Returns the repository's search history result as is; unlike the search methods, this one is
	 * not suspending.
	 */
	fun fetchSearchResult(): Result<SearchResult>
	{
		// The result is logged and returned unchanged, with no conversion.
		val result = searchRepository.getSearchHistory()
		Logger.crashLogger.log("$result")
		return result
	}

	/**
	 * アルバム検索
	 *
	 * @param keyword キーワード
	 * @param page ページ
	 * @return アルバム一覧
	 */
	suspend fun invokeSearchAlbum(
		keyword: String,
		page: Int,
	): Result<SearchAlbums>
	{
		// Album, artist and playlist searches request a fixed page size of 20 for the given page.
		return when (val result = searchRepository.searchAlbumByKeyword(keyword, 20, page))
		{
			is Result.Success ->
			{
				// Only successes are logged, and the log records the raw response before
				// conversion.
				Logger.crashLogger.log("$result")
				Result.Success(result.value.toSearchAlbum())
			}
			is Result.Failure -> result
		}
	}

	/**
	 * アーティスト検索
	 *
	 * @param keyword キーワード
	 * @param page ページ
	 * @return アーティスト一覧
	 */
	suspend fun invokeSearchArtist(
		keyword: String,
		page: Int,
	): Result<SearchArtists>
	{
		return when (val result = searchRepository.searchArtistByFreeword(keyword, 20, page))
		{
			is Result.Success ->
			{
				Logger.crashLogger.log("$result")
				Result.Success(result.value.toSearchArtists())
			}
			is Result.Failure -> result
		}
	}

	/**
	 * 楽曲検索
	 *
	 * @param keyword キーワード
	 * @param page ページ
	 * @return 楽曲一覧
	 */
	suspend fun invokeSearchMusic(
		keyword: String,
		page: Int,
	): Result<SearchMusics>
	{
		// The search result is captured first, and getArtists() is then called whatever the
		// outcome, so it runs even when the search failed.
		val result = searchRepository.searchMusic(keyword, page)
		// ダウンロード済み楽曲一覧
		val downloadMusicList = musicRepository.getArtists()
		return when (result)
		{
			is Result.Success ->
			{
				Logger.crashLogger.log("$result")
				Result.Success(result.value.toSearchMusic(downloadMusicList))
			}
			is Result.Failure -> result
		}
	}

	/**
	 * プレイリスト検索
	 *
	 * @param keyword キーワード
	 * @param page ページ
	 * @return プレイリスト一覧
	 */
	suspend fun invokeSearchPlaylist(
		keyword: String,
		page: Int,
	): Result<SearchPlaylists>
	{
		return when (val result = searchRepository.searchPlaylistByKeyword(keyword, 20, page))
		{
			is Result.Success ->
			{
				Logger.crashLogger.log("$result")
				Result.Success(result.value.toSearchPlaylist())
			}
			is Result.Failure -> result
		}
	}

	/**
	 * タイアップ検索
	 *
	 * @param keyword キーワード
	 * @param page ページ
	 * @return タイアップ一覧
	 */
	suspend fun invokeSearchTieup(
		keyword: String,
		page: Int,
	): Result<SearchTieups>
	{
		// Music, tie-up and video searches pass only the keyword and page, with no page size.
		val result = searchRepository.searchTieup(keyword, page)
		// ダウンロード済み楽曲一覧
		val downloadMusicList = musicRepository.getArtists()
		return when (result)
		{
			is Result.Success ->
			{
				Logger.crashLogger.log("$result")
				Result.Success(result.value.toSearchTieup(downloadMusicList))
			}
			is Result.Failure -> result
		}
	}

	/**
	 * 動画検索
	 *
	 * @param keyword キーワード
	 * @param page ページ
	 * @return 動画一覧
	 */
	suspend fun invokeSearchVideo(
		keyword: String,
		page: Int,
	): Result<SearchVideos>
	{
		// As with music, the downloaded video list is loaded even when the search fails.
		val result = searchRepository.searchVideo(keyword, page)
		// ダウンロード済みビデオ一覧
		val downloadedVideoList = videoRepository.getDownloadedVideoList()
		return when (result)
		{
			is Result.Success ->
			{
				Logger.crashLogger.log("$result")
				Result.Success(result.value.toSearchVideo(downloadedVideoList))
			}
			is Result.Failure -> result
		}
	}

	/**
	 * Builds a SearchFreewordContinuation from this use case and the query, then invokes it
	 * immediately.
	 */
	suspend fun searchFreeword(query: String): Result<SearchResult> = SearchFreewordContinuation(this, query)()
}
