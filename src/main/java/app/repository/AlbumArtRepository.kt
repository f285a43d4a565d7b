/*
 * Reads album art embedded in media through a metadata retriever, fetches remote images as bitmaps
 * through Glide, turns drawables into bitmaps and stores image bytes as files. getCacheKey and
 * getThumbnailKey build file paths in one directory that differ only by a name prefix. saveBitmap
 * encodes to PNG and passes the bytes to saveBytes, which writes to such a path. Failures are
 * logged and become an empty array, a null bitmap or a skipped write rather than being thrown.
 */
package app.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Environment
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import image.ImageKey
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import jp.alvono.android.lib.recometalibrary.MetadataRetriever
import jp.alvono.android.lib.recometalibrary.AlvoNoMediaMetadataRetrieverWrapper
import jp.alvono.recmusic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class AlbumArtRepository(private val context: Context) : ImageCache {

    override fun loadBitmapResource(id: Int): Bitmap? {
        // Null when the id yields no drawable.
        return ContextCompat.getDrawable(context, id)?.let { drawableToBitmap(it) }
    }

    override fun readCachedBytes(key: String): ByteArray {
        var albumArt = byteArrayOf()
        // A key the retriever cannot open, media without art, or any read error all give an empty
        // array, never null.
        try {
            val retriever: MetadataRetriever = AlvoNoMediaMetadataRetrieverWrapper(context)
            try {
                retriever.apply {
                    setDataSource(key)
                    albumArt = this.albumArt ?: byteArrayOf()
                }
                Logger.debug("getMetadataAlbumArt contentUri:$key meta art size:${albumArt.size}")
            } finally {
                // Released even when reading throws.
                retriever.release()
            }
        } catch (e: Exception) {
            Logger.error(e)
            albumArt = byteArrayOf()
        }
        return albumArt
    }

    override fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Needs a positive intrinsic width and height: createBitmap rejects smaller sizes, and
        // drawables without an intrinsic size, such as ColorDrawable, report -1.
        val result = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return result
    }

    override suspend fun fetchImage(url: String): Bitmap? {
        // submit().get() blocks until Glide finishes, hence the IO dispatcher; a failed load makes
        // get() throw, which runCatching turns into null.
        return withContext(Dispatchers.IO) {
            runCatching {
                // The ImageKey signature is part of Glide's cache key, which keeps these entries
                // apart from other loads of the same URL.
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .placeholder(R.drawable.layer_list_music_noimage)
                    .error(R.drawable.layer_list_music_noimage)
                    .signature(ImageKey("JACKET"))
                    .submit().get()
            }.getOrNull()
        }
    }

    override fun saveBitmap(bitmap: Bitmap, key: String) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val imageBytes = byteArrayOutputStream.toByteArray()
        saveBytes(key, imageBytes)
    }

    override fun saveBytes(key: String, bytes: ByteArray) {
        // An empty array, as readCachedBytes returns when there is no art, writes no file.
        if (bytes.isEmpty()) {
            return
        }
        try {
            val metaDataFile = File(key)
            val dir = metaDataFile.parentFile

            if (!dir.exists()) {
                dir.mkdirs()
            }

            // createNewFile returns false when the file exists; the IOException is then caught and
            // logged, so an existing file is never overwritten.
            if (metaDataFile.createNewFile()) {
                FileOutputStream(metaDataFile).use {
                    it.write(bytes)
                    it.flush()
                }
            } else {
                throw IOException("albumArt Metadata create failure! path:${metaDataFile.absolutePath}")
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun getCacheKey(itemId: Long?): String {
        return buildAlbumThumbPath(itemId, "WD")
    }

    override fun getThumbnailKey(itemId: Long?): String {
        return buildAlbumThumbPath(itemId, "RC")
    }

    private fun buildAlbumThumbPath(itemId: Long?, prefix: String): String {
        val storageDir = (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir).path
        // Pads to at least five digits: 42 gives "00042", so getThumbnailKey(42) ends in
        // "albumthumbs/RC00042", while 1234567 keeps all seven digits.
        val musicIdStr = String.format("%05d", itemId)
        return "$storageDir/Android/data/com.android.providers.media/albumthumbs/$prefix$musicIdStr"
    }
}
