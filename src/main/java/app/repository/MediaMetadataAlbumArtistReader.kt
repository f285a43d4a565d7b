package app.repository

import android.content.Context
import jp.alvono.android.lib.recometalibrary.AlvoNoMediaMetadataRetrieverWrapper

/**
 * Creates a new retriever for each call and releases it before returning.
 */
class MediaMetadataAlbumArtistReader(
    private val context: Context
) : AlbumArtistReader {
    override fun readAlbumArtist(contentUri: String): String {
        val retriever = AlvoNoMediaMetadataRetrieverWrapper(context)
        try {
            retriever.setDataSource(contentUri)
            return retriever.getAlbumArtist()
        } finally {
            // Runs whether or not setDataSource or getAlbumArtist throws, so the retriever is always
            // released.
            retriever.release()
        }
    }
}
