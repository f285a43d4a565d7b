/*
 * Returns the cloud album's ID as a string on each call.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemAlbum

internal class AlbumIdSupplier(private val cloud: ItemAlbum.Cloud) : () -> String {
    override fun invoke(): String = cloud.albumId.toString()
}
