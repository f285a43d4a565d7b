package app.mapper

import app.db.entity.CloudMusicView
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.OfflineItem

/**
 * Rows of cloud_music_view (downloaded cloud tracks) as list items. The view stores isFavorite as
 * an int (only 1 counts as true) and is_downloaded as the track id of the download row, or -1.
 */
object OfflineMusicMapper {

    fun toItemMusic(view: CloudMusicView): ItemMusic.Cloud =
        ItemMusic.Cloud(
            trackId = view.trackId,
            title = view.title,
            artistId = view.artistId,
            artistName = view.artistName,
            albumId = view.albumId,
            albumTitle = view.albumTitle,
            tieup = view.tieup,
            playTimeNormal = view.playTimeNormal,
            playTimeHigh = view.playTimeHigh,
            dataSizeNormal = view.dataSizeNormal.toFloat(),
            dataSizeHigh = view.dataSizeHigh.toFloat(),
            imageUrl = view.imageUrl,
            onetimeUrl = view.onetimeUrl,
            trackNo = view.trackNo,
            discNo = view.discNo,
            isFavorite = view.isFavorite == 1,
            isDownloaded = view.isDownloaded != -1,
            downloadSoundQuality = view.soundQuality,
            downloadedFileSize = view.fileSize,
        )

    fun toOfflineMusicList(views: List<CloudMusicView>): List<OfflineItem.Music> =
        views.map { view ->
            OfflineItem.Music(toItemMusic(view), view.musicSortKey, view.albumSortKey, view.artistSortKey)
        }
}
