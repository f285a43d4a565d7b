package app.mapping

import app.db.entity.CloudVideoView
import jp.alvono.recmusic.model.ItemVideo

/**
 * A row of cloud_video_view as the list item. The view stores isFavorite as an int (only 1 counts
 * as true) and is_downloaded as the track id of the download row, or -1 when there is none.
 */
fun CloudVideoView.toModel(): ItemVideo.Cloud =
    ItemVideo.Cloud(
        trackId = trackId,
        videoTitle = title,
        artistId = artistId,
        artistName = artistName,
        tieup = tieup,
        thumbnail = imageUrl,
        duration = playTime,
        onetimeUrl = onetimeUrl,
        isFavorite = isFavorite == 1,
        isDownloaded = isDownloaded != -1,
        downloadedFileSize = fileSize,
        downloadUrl = downloadUrl,
        offlineLicense = offlineLicense,
        downloadedAudioBitrate = downloadedAudioBitrate,
        downloadedVideoBitrate = downloadedVideoBitrate,
    )
