package app.usecase

import app.repository.AlbumArtistReader
import app.repository.PlaylistRepository
import app.repository.ContentsRemoteSource
import app.repository.MusicRepository
import app.settings.AudioBitrate
import jp.alvono.recmusic.model.FileInfo
import jp.alvono.recmusic.model.ItemMusic
import migrations.AlbumReplicator
import migrations.ArtistReplicator
import migrations.MusicReplicator
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success

class MusicUseCase(
    val artistRepository: ContentsRemoteSource,
    val albumRepository: PlaylistRepository,
    val musicRepository: MusicRepository,
    private val metadataRepository: AlbumArtistReader,
    val fileInfoUseCase: FileInfoUseCase,
    val artistReplicator: ArtistReplicator,
    val albumReplicator: AlbumReplicator,
    val musicReplicator: MusicReplicator,
 ) {
    /**
     * If the id lookup fails, nothing is deleted and the failure is not reported.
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
        // The file is deleted before the music row. If the row deletion is interrupted, a row with
        // no file can remain.
        fileInfoUseCase.fileRepository.deleteFile(trackId)
        musicRepository.deleteMusic(trackId)
    }

    suspend fun deleteDownloadedCloudMusicList(trackIds: List<Long>) {
        // Deletes one track at a time in list order. An exception stops the remaining deletions,
        // and an empty list does nothing.
        trackIds.forEach { deleteDownloadedCloudMusic(it) }
    }

    /**
     * Rewraps the Success so the declared type is Result<List<Long>>; the ids themselves are
     * unchanged.
     */
    fun getCloudMusicIds(): Result<List<Long>> =
        when (val result = musicRepository.getCloudMusicIds()) {
            is Failure -> result
            is Success -> Success(result.value)
        }

    fun getDownloadedCloudMusicIds(): Result<List<Long>> =
        when (val result = musicRepository.getMusicIds()) {
            is Failure -> result
            is Success -> Success(result.value)
        }

    /**
     * Each row becomes a (ItemMusic.Cloud, FileInfo.Music) pair sharing trackId. The pair type is
     * not in the signature, so callers must cast.
     */
    fun getCloudMusicWithFileInfo(): Result<*> {
        return musicRepository.getCloudMusicWithFileInfo()
            .map { list ->
                list.map {
                    val cloud = ItemMusic.Cloud(
                        trackId =  it.trackId,
                        title =  it.title,
                        artistId =  it.artistId,
                        artistName =  it.artistName,
                        albumId =  it.albumId,
                        albumName =  it.albumTitle,
                        tieUp =  it.tieup,
                        imageUrl =  it.imageUrl,
                        oneTimeUrl =  it.onetimeUrl,
                        trackNo =  it.trackNo,
                        discNo =  it.discNo,
                        isFavorite =  1 == it.isFavorite,
                        isDownload =  it.isDownloaded > 0,
                        soundQuality =  it.soundQuality,
                        downloadSize =  it.fileSize
                    )

                    val music = FileInfo.Music(
                        trackId =  it.trackId,
                        timeNormal =  it.playTimeNormal,
                        timeHigh =  it.playTimeHigh,
                        sizeNormal =  it.dataSizeNormal,
                        sizeHigh =  it.dataSizeHigh
                    )

                    cloud to music
                }
            }
    }

    fun getLocalMusicList(): Result<List<ItemMusic.Local>> {
        return musicRepository.getLocalMusicList()
            .map {  list ->
                list.map {
                    // Maps the local row to an ItemMusic.Local, with cloudTrackId as trackId and
                    // the ms ids as media, artist and album ids.
                    ItemMusic.Local(
                        mediaId = it.msMediaId,
                        trackId = it.cloudTrackId,
                        title = it.musicTitle,
                        artistId = it.msArtistId,
                        artistName = it.artistName,
                        albumId =  it.msAlbumId,
                        albumName =  it.albumName,
                        duration = it.duration,
                        fileSize =  it.fileSize,
                        fileUri =  it.musicContentUri,
                        imageUrl =  it.imageUrl,
                        trackNo =  it.trackNumber,
                        discNo =  it.discNumber
                    )
                }
            }

    }

    // 取得できない場合は標準音質
    fun getQuality(): AudioBitrate =
        when (val result = fileInfoUseCase.settingRepository.getAudioBitrate()) {
            is Failure -> AudioBitrate.QUALITY_NORMAL
            is Success -> result.value
        }
}
