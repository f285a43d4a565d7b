/*
 * Returns the cloud artist's artistId converted to a string on every call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemArtist
import kotlin.jvm.internal.Lambda

class ArtistIdProvider2(private val item: ItemArtist.Cloud) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return item.artistId.toString()
    }
}
