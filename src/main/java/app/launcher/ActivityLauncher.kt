package app.launcher

import app.db.entity.CloudVideoView
import app.mapping.toModel
import jp.alvono.recmusic.model.OfflineItem

/**
 * Downloaded videos (rows of cloud_video_view) as offline list items.
 */
object ActivityLauncher {

    fun toOfflineItems(videos: List<CloudVideoView>): List<OfflineItem> =
        videos.map { video -> OfflineItem.Video(video.toModel(), video.videoSortKey, video.artistSortKey) }
}
