/*
 * Gives the cloud track's ID as text; a non-Cloud music item throws.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic

class CloudTrackIdLambda2(
    private val music: ItemMusic,
) : () -> String {
    override fun invoke(): String {
        return (music as ItemMusic.Cloud).trackId.toString()
    }
}
