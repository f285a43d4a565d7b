/*
 * Serves album art through content URIs. UriMapper.toContentUri rewrites an original URI into a
 * path under this provider's authority and records the pair in albumArtUris. openFile later looks
 * up the original, treats its string form as a file path, and opens that file read-only. If the
 * file is missing, it falls back to a cached no-image drawable, which is rendered and saved the
 * first time it is needed. The other provider operations return null or 0, and every access to the
 * map shown here synchronizes on the map itself.
 */
package jp.alvono.recmusic.common.glide

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.io.FileNotFoundException
import jp.alvono.recmusic.R
import app.usecase.DrawableBitmapConverter

/**
 * AlbumArt用Provider
 *
 * */
@StabilityInferred(parameters = 0)
class AlbumArtContentProvider : ContentProvider() {

    /**
     * Keyed by content URI, so mapping the same path again overwrites the stored original.
     */
    companion object {
        /**
         * 変更後のURIと元のURIをセットにしたプロバイダ用Map
         */
        val albumArtUris = LinkedHashMap<Uri, Uri>()

    }


    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // If the provider has no context yet, openFile returns null instead of a descriptor.
        val context = context ?: return null

        // A URI that was never registered through toContentUri fails with FileNotFoundException.
        val originalUri =
            synchronized(albumArtUris) { albumArtUris[uri] } ?: throw FileNotFoundException(uri.path)

        // The original URI's full string is used as a path, so a URI whose string form is not an
        // existing file path takes the fallback branch.
        var file = File(originalUri.toString())
        if (!file.exists()) {
            // 元ファイルが無い場合はNoImage画像のキャッシュを返す
            val imageResourceRepository =
                EntryPoints.get(
                    context,
                    AlbumArtEntryPoint::class.java
                ).imageRepository
            val cachePath =
                imageResourceRepository.getCachePath(R.drawable.layer_list_music_noimage.toLong())
            // The bitmap is rendered only when the cache file is absent. If getBitmap returns
            // null, nothing is written and the open below can fail.
            if (!File(cachePath).exists()) {
                imageResourceRepository.getBitmap(R.drawable.layer_list_music_noimage)
                    ?.let { bitmap ->
                        imageResourceRepository.saveBitmap(bitmap, cachePath)
                    }
            }
            file = File(cachePath)
        }

        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }


    /**
     * Returning true reports that the provider loaded.
     */
    override fun onCreate() = true

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    /**
     * Lets the provider fetch the singleton DrawableBitmapConverter through EntryPoints.get with
     * its context.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AlbumArtEntryPoint {
        val imageRepository: DrawableBitmapConverter
    }

    class UriMapper {

        companion object  {
            /**
             *
             * URIにコンテントプロバイダーとして必要な情報を追加する
             * @param originalUri media/internal/audio/albumartのURIなどもとのURI
             * @return 追加するURI
             */
            fun toContentUri(originalUri: Uri): Uri {

                // The leading slash is dropped and the remaining slashes become colons, so the
                // encoded path "/external/audio/albumart/12" becomes the path
                // "external:audio:albumart:12". A null encodedPath returns Uri.EMPTY and registers
                // nothing.
                originalUri.encodedPath?.let { srcPath ->
                    val path = srcPath.substring(1).replace('/', ':')
                    val contentUri = Uri.Builder()
                        .scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("jp.alvono.recmusic.albumArt")
                        .path(path)
                        .build()

                    // Registration must happen before openFile is asked for this content URI, or
                    // that lookup fails.
                    synchronized(albumArtUris) { albumArtUris[contentUri] = originalUri }

                    return contentUri
                } ?: return Uri.EMPTY
            }
        }

    }
}
