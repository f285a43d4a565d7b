/*
 * Builds the track lists and album-detail data shown on offline screens, returning the first
 * repository Failure unchanged. Two subclasses pick the data source: Offline reads the whole
 * library and all downloads, and ArtistDetail narrows both to one artist name. Each
 * invokeOfflineMusicList merges plain tracks with tracks derived from albums and sorts them by
 * musicSortKey, while loadAllOfflineItems turns downloaded items into OfflineItem values.
 * invokeOfflineAlbumDetail is shared by both subclasses: local albums are grouped by disc from
 * their playlist tracks, and any other album goes to offlineCloudAlbumDetail.
 */
package app.usecase

import app.launcher.ActivityLauncher
import app.mapper.OfflineMusicMapper
import app.repository.DownloadRepository2
import app.repository.MusicRepository
import app.settings.AudioBitrate
import app.widget.util.WidgetHelper
import app.result.Result
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.OfflineItem

/**
 * オフライン機能に関するユースケース
 */
abstract class OfflineUseCase(
    val musicUseCase: MusicUseCase,
    val musicRepository: MusicRepository,
    val videoRepository: DownloadRepository2
) {

    /**
     * オフラインで再生可能な音楽一覧を取得する
     */
    abstract suspend fun invokeOfflineMusicList(): Result<List<OfflineItem.Music>>

    /** ダウンロード済みの全アイテムを取得する */
    abstract fun loadAllOfflineItems(): Result<List<OfflineItem>>

    /**
     * 全曲画面を表示する用のデータを取得する
     */
    class Offline(
        musicUseCase: MusicUseCase,
        musicRepository: MusicRepository,
        videoRepository: DownloadRepository2
    ) : OfflineUseCase(musicUseCase, musicRepository, videoRepository) {
        // Favourite tracks are loaded first and albums second; a Failure from either call is
        // returned as is, so a partial list is never produced.
        override suspend fun invokeOfflineMusicList(): Result<List<OfflineItem.Music>> {
            val trackResult = musicRepository.getFavoriteMusic()
            if (trackResult is Result.Failure) return trackResult
            val trackList = OfflineMusicMapper.toOfflineMusicList((trackResult as Result.Success).value)
            val albumListResult = musicRepository.getAllAlbums()
            if (albumListResult is Result.Failure) return albumListResult
            val albumList = (albumListResult as Result.Success).value
            // The helper's result is cast to a list of OfflineItem.Music so it can be merged with
            // the mapped tracks.
            val albumTrackList = WidgetHelper.toOfflineMusicItems(albumList) as List<OfflineItem.Music>
            val list = arrayListOf<OfflineItem.Music>().apply {
                addAll(trackList)
                addAll(albumTrackList)
            }
            // Sorting runs after the merge, so the order does not depend on which source an item
            // came from; sortBy is stable, so items with equal keys keep favourites ahead of album
            // items.
            list.sortBy { it.musicSortKey }
            return Result.Success(list)
        }

        // No filter is applied here: every downloaded item is converted by
        // ActivityLauncher.toOfflineItems.
        override fun loadAllOfflineItems(): Result<List<OfflineItem>> {
            val videoResult = videoRepository.getDownloadedMusic()
            if (videoResult is Result.Failure) return videoResult
            val offlineList = ActivityLauncher.toOfflineItems((videoResult as Result.Success).value)
            return Result.Success(offlineList)
        }
    }

    /**
     * アーティスト詳細画面を表示する用のデータを取得する
     */
    class ArtistDetail(
        val artistName: String,
        musicUseCase: MusicUseCase,
        musicRepository: MusicRepository,
        videoRepository: DownloadRepository2
    ) : OfflineUseCase(musicUseCase, musicRepository, videoRepository) {
        /**
         * Lets callers build an ArtistDetail from the artist name alone, with the other
         * dependencies supplied by the factory's implementation.
         */
        interface ArtistDetailFactory {
            fun create(artistName: String): ArtistDetail
        }

        /**
         * Follows the same merge-and-sort steps as Offline, but both repository queries are
         * filtered by artistName.
         */
        override suspend fun invokeOfflineMusicList(): Result<List<OfflineItem.Music>> {
            val songResult = musicRepository.getMusicsByArtist(artistName)
            if (songResult is Result.Failure) return songResult
            val songList = OfflineMusicMapper.toOfflineMusicList((songResult as Result.Success).value)
            val albumResult = musicRepository.getAlbumsByArtist(artistName)
            if (albumResult is Result.Failure) return albumResult
            val albumList = (albumResult as Result.Success).value
            val albumSongList = WidgetHelper.toOfflineMusicItems(albumList) as List<OfflineItem.Music>
            val mergedList = arrayListOf<OfflineItem.Music>().apply {
                addAll(songList)
                addAll(albumSongList)
            }
            mergedList.sortBy { it.musicSortKey }
            return Result.Success(mergedList)
        }

        override fun loadAllOfflineItems(): Result<List<OfflineItem>> {
            // Downloads are searched by artistName instead of being listed in full.
            val videoResult = videoRepository.searchDownloadedMusic(artistName)
            if (videoResult is Result.Failure) return videoResult
            val offlineList = ActivityLauncher.toOfflineItems((videoResult as Result.Success).value)
            return Result.Success(offlineList)
        }
    }
    /**
     * アルバム詳細画面を表示する用のデータを取得する
     */
    suspend fun invokeOfflineAlbumDetail(albumItem: ItemAlbum): Result<AlbumDetail.Offline> {
        // Only ItemAlbum.Local is handled below; every other album goes to
        // offlineCloudAlbumDetail.
        if (albumItem !is ItemAlbum.Local) return offlineCloudAlbumDetail(albumItem as ItemAlbum.Cloud)

        // The local album id is passed to getMusicsByPlaylist to fetch the album's tracks.
        val trackListResult = musicRepository.getMusicsByPlaylist(albumItem.msAlbumId)
        if (trackListResult is Result.Failure) return trackListResult
        val trackList = (trackListResult as Result.Success).value
        // An empty track list becomes a Failure, because the header is built from the first track.
        val firstTrack = trackList.firstOrNull()
            ?: return Result.Failure(IllegalStateException("Album not found"))

        // The artist name is trimmed, and a blank or whitespace-only name is replaced by a fixed
        // fallback string.
        val artistName = firstTrack.albumArtistName.trim().ifBlank { "\u4e0d\u660e\u306a\u30a2\u30fc\u30c6\u30a3\u30b9\u30c8" }
        // The header reuses the first track's album id, name and image, with -1 in both count
        // positions.
        val item = ItemAlbum.Local(
            firstTrack.msAlbumId,
            firstTrack.albumName,
            -1,
            artistName,
            firstTrack.imageUrl,
            -1
        )
        // Tracks are ordered by disc, then track number, then title, then content URI, so ties are
        // broken deterministically.
        val sortedTrackList = trackList.sortedWith(compareBy(
            { it.discNumber },
            { it.trackNumber },
            { it.title },
            { it.musicContentUri }
        ))
        val totalSongCount = sortedTrackList.size
        // Both sums use integer division by 1000; for example, durations of 61500 and 30200 sum to
        // 91700, which gives 91.
        val totalPlayTime = sortedTrackList.sumOf { it.duration } / 1000
        val totalFileSize = sortedTrackList.sumOf { it.fileSize } / 1000
        // Disc numbers keep the order in which they first appear in the sorted list, so they come
        // out ascending.
        val totalDiscNumberList = sortedTrackList
            .distinctBy { it.discNumber }
            .map { it.discNumber }
        // Each disc number maps to its tracks converted to ItemMusic.Local with -1L in the second
        // position, kept in sorted order; for example, discs 1 and 2 produce two entries.
        val discNumberToTrackListMap = totalDiscNumberList.map { discNumber ->
            val list = sortedTrackList
                .filter { it.discNumber == discNumber }
                .map { item ->
                    ItemMusic.Local(
                        item.msMediaId,
                        -1L,
                        item.title,
                        item.msArtistId,
                        item.artistName,
                        item.msAlbumId,
                        item.albumName,
                        item.duration,
                        item.fileSize,
                        item.musicContentUri,
                        item.imageUrl,
                        item.trackNumber,
                        item.discNumber
                    )
                }
            Pair(discNumber, list)
        }.toMap()
        return Result.Success(
            AlbumDetail.Offline(
                totalSongCount,
                totalPlayTime,
                totalFileSize,
                item,
                discNumberToTrackListMap
            )
        )
    }

    /**
     * These selector objects serve as comparator keys for cloud tracks: disc number first, then
     * track number.
     */
    private object DiscNoSelector : (ItemMusic.Cloud) -> Int {
        override fun invoke(item: jp.alvono.recmusic.model.ItemMusic.Cloud): Int =
            item.discNo
    }

    private object TrackNoSelector : (ItemMusic.Cloud) -> Int {
        override fun invoke(item: jp.alvono.recmusic.model.ItemMusic.Cloud): Int =
            item.trackNo
    }

    suspend fun offlineCloudAlbumDetail(albumItem: ItemAlbum.Cloud): Result<AlbumDetail.Offline> {
        // Tracks are fetched with albumItem.albumId through getMusicsByGenre and then mapped to
        // cloud items.
        val genreTrackListResult = musicRepository.getMusicsByGenre(albumItem.albumId)
        if (genreTrackListResult is Result.Failure) return genreTrackListResult
        val genreTrackList = (genreTrackListResult as Result.Success).value
        val trackList = genreTrackList.map { item -> OfflineMusicMapper.toItemMusic(item) }
        val sortedTrackList = trackList.sortedWith(compareBy(DiscNoSelector, TrackNoSelector))
        var totalPlayTimeSecond: Long = 0
        for (cloud in sortedTrackList) {
            // Play time is summed only for tracks that have a downloadSoundQuality. A track
            // without one, or one whose file-info lookup fails, adds 0 instead of failing the
            // whole call.
            totalPlayTimeSecond += if (cloud.downloadSoundQuality != null) {
                val fileInfoResult = musicUseCase.fileInfoUseCase.fileInfoRepository.getMusicFileInfo(cloud.trackId)
                if (fileInfoResult is Result.Failure) {
                    0L
                } else {
                    // An identity comparison picks playTimeHigh for QUALITY_HIGH and
                    // playTimeNormal for any other quality.
                    if (cloud.downloadSoundQuality === AudioBitrate.QUALITY_HIGH) {
                        (fileInfoResult as Result.Success).value.playTimeHigh
                    } else {
                        (fileInfoResult as Result.Success).value.playTimeNormal
                    }
                }
            } else {
                0L
            }
        }
        // File size is summed from downloadedFileSize without the division by 1000 used for local
        // albums.
        val totalFileSize = sortedTrackList.sumOf { it.downloadedFileSize }
        val totalSongCount = sortedTrackList.size
        // Grouping by disc number is delegated to ItemMusic.convertMusicMapGroupByDiscNo together
        // with the album id.
        val mapTrackList =
            ItemMusic.convertMusicMapGroupByDiscNo(sortedTrackList, albumItem.albumId)
        return Result.Success(
            AlbumDetail.Offline(
                totalSongCount,
                totalPlayTimeSecond,
                totalFileSize,
                albumItem,
                mapTrackList
            )
        )
    }
}
