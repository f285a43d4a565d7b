/*
 * Supplies the video's track id as text; the video must be ItemVideo.Cloud.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo

class TrackIdSupplier2(
    private val video: ItemVideo
) : (() -> String) {
    override fun invoke(): String {
        return (video as ItemVideo.Cloud).trackId.toString()
    }
}
