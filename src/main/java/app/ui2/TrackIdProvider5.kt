/*
 * Returns the cloud track's id as a string, read again on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic

class TrackIdProvider5(private val cloud: ItemMusic.Cloud) : () -> String {
    override fun invoke(): String = cloud.trackId.toString()
}
