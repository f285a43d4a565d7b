/*
 * Supplies a cloud album's id as a string, read from the item each time it is invoked.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemAlbum
import kotlin.jvm.internal.Lambda

class AlbumIdString(private val item: ItemAlbum.Cloud) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return item.albumId.toString()
    }
}
