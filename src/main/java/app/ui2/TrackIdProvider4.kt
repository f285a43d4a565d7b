/*
 * Supplies the cloud video's track id as text on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo

class TrackIdProvider4(private val cloud: ItemVideo.Cloud) : () -> String by {
    cloud.trackId.toString()
}
