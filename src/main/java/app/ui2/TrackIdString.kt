/*
 * Supplies the cloud track's id as a string, read anew on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic

class TrackIdString(val cloud: ItemMusic.Cloud) : () -> String {

    override fun invoke(): String {
        return cloud.trackId.toString()
    }
}
