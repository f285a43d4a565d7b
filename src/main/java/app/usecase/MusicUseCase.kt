/*
 * Gathers music operations over several repositories: listing device and cloud tracks, saving and
 * deleting downloads, totaling download size and choosing a sound quality. Repository Results are
 * passed on, reshaped with mapSuccess, or collapsed to a default such as an empty list or
 * QUALITY_NORMAL. Deletion runs from the id list down to per-track calls. Each call touches the
 * file-info repository before the music repository.
 */
package app.usecase

import app.db.entity.LocalAlbumWithMusics
import app.repository.AlbumArtistReader
import app.repository.PlaylistRepository
import app.repository.ContentsRemoteSource
import app.repository.MusicRepository
import app.settings.AudioBitrate
import jp.alvono.recmusic.model.FileInfo
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.toRoomEntity
import migrations.AlbumReplicator
import migrations.ArtistReplicator
import migrations.MusicReplicator
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success

/**
 * Every dependency is a public property, so callers can reach these repositories through this
 * class.
 */
class MusicUseCase(
    val artistRepository: ContentsRemoteSource,
    val albumRepository: PlaylistRepository,
    val musicRepository: MusicRepository,
    val albumArtistReader: AlbumArtistReader,
    val fileInfoUseCase: FileInfoUseCase,
    val artistReplicator: ArtistReplicator,
    val albumReplicator: AlbumReplicator,
    val musicReplicator: MusicReplicator,
 ) {
    /**
     * The device library's albums, each with its tracks; empty when they can't be read.
     */
    fun getLocalAlbumWithMusics(): List<LocalAlbumWithMusics> =
        when (val result = albumRepository.getCachedPlaylists()) {
            is Success -> result.value
            is Failure -> emptyList()
        }

    /**
     * Reads the stored track ids and deletes each one. If the id result is not a Success, it
     * returns without deleting anything.
     */
    suspend fun deleteAllDownloadedCloudMusic() {
        val task = getDownloadedCloudMusicIds()
        if (task !is Success){
            return
        }

        val trackIds: List<Long> = task.value
        deleteDownloadedCloudMusicList(trackIds)

    }

    suspend fun deleteDownloadedCloudMusic(trackId: Long) {
        // For each track, prepareDownload is awaited before deleteMusic, and both get the same id.
        fileInfoUseCase.fileInfoRepository.prepareDownload(trackId)
        musicRepository.deleteMusic(trackId)
    }

    suspend fun deleteDownloadedCloudMusicList(trackIds: List<Long>) {
        // Tracks are handled one at a time in list order. An empty list does nothing, and an
        // exception from one track stops the rest.
        trackIds.forEach { deleteDownloadedCloudMusic(it) }
    }

    /**
     * Wraps the repository's value in a new Success, so this never yields Failure here. It returns
     * the same list as getDownloadedCloudMusicIds.
     */
    fun getCloudMusicIds(): Result<List<Long>> =
        Success(musicRepository.getMusicIds().value)

    fun getDownloadedCloudMusicIds(): Result<List<Long>> =
        Success(musicRepository.getMusicIds().value)

    /**
     * Each row becomes a (ItemMusic.Cloud, FileInfo.Music) pair sharing trackId.
     */
    fun getCloudMusicWithFileInfo(): Result<List<Pair<ItemMusic.Cloud, FileInfo.Music>>> {
        // The favorite-music rows are converted inside mapSuccess, giving one output pair per row
        // in row order.
        return musicRepository.getFavoriteMusic()
            .mapSuccess { list ->
                list.map {
                    val cloud = ItemMusic.Cloud(
                        trackId =  it.trackId,
                        title =  it.title,
                        artistId =  it.artistId,
                        artistName =  it.artistName,
                        albumId =  it.albumId,
                        albumTitle =  it.albumTitle,
                        tieup =  it.tieup,
                        imageUrl =  it.imageUrl,
                        onetimeUrl =  it.onetimeUrl,
                        trackNo =  it.trackNo,
                        discNo =  it.discNo,
                        isFavorite =  1 == it.isFavorite,
                        isDownloaded =  it.isDownloaded > 0,
                        downloadSoundQuality =  it.soundQuality,
                        downloadedFileSize =  it.fileSize
                    )

                    // Carries play times and data sizes at both normal and high quality under the
                    // same trackId as the cloud item.
                    val music = FileInfo.Music(
                        trackId =  it.trackId,
                        playTimeNormal =  it.playTimeNormal,
                        playTimeHigh =  it.playTimeHigh,
                        dataSizeNormal =  it.dataSizeNormal,
                        dataSizeHigh =  it.dataSizeHigh
                    )

                    cloud to music
                }
            }
    }

    /**
     * The item is stored as its database entity together with the chosen quality and the
     * downloaded file size.
     */
    fun saveMusic(item: ItemMusic.Cloud, soundQuality: AudioBitrate, fileSize: Long) =
        musicRepository.insertMusic(item.toRoomEntity(), soundQuality, fileSize)

    fun getTotalDownloadedSize(): Result<Float> = musicRepository.getTotalSize()

    /**
     * Each row becomes one ItemMusic.Local. Its cloudTrackId fills trackId, and musicContentUri,
     * fileSize, trackNumber and discNumber are renamed to contentUri, dataSize, trackNo and
     * discNo.
     */
    fun getLocalMusicList(): Result<List<ItemMusic.Local>> {
        return musicRepository.getAllAlbums()
            .mapSuccess {  list ->
                list.map {
                    ItemMusic.Local(
                        msMediaId = it.msMediaId,
                        trackId = it.cloudTrackId,
                        title = it.title,
                        artistId = it.msArtistId,
                        artistName = it.artistName,
                        albumId =  it.msAlbumId,
                        albumTitle =  it.albumName,
                        duration = it.duration,
                        dataSize =  it.fileSize,
                        contentUri =  it.musicContentUri,
                        imageUrl =  it.imageUrl,
                        trackNo =  it.trackNumber,
                        discNo =  it.discNumber
                    )
                }
            }

    }

    // 取得できない場合は標準音質
    fun getQuality(): AudioBitrate =
        when (val result = fileInfoUseCase.settingUseCase.getDisplaySettings()) {
            is Failure -> AudioBitrate.QUALITY_NORMAL
            is Success -> result.value
        }
}
