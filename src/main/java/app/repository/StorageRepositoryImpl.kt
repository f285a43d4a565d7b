/*
 * Saves either a downloaded URL body or an in-memory byte array into the shared Downloads
 * collection. On Android 10 and later it inserts a pending MediaStore row and writes through its
 * file descriptor; on older versions it writes a file in the public Downloads directory, then
 * registers it with a MediaStore Files row. Each writer lambda returns true or false instead of
 * throwing, and false makes the save helper call clearCache. action and savedLocation are shared
 * state: clearCache disconnects the connection, deletes the saved item and then resets both
 * through cancel.
 */
package app.repository

import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.net.toUri
import app.net.ApiHostResolver
import app.settings.BootDao
import app.settings.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.ByteString.Companion.encode
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.Channels
import java.nio.charset.StandardCharsets

internal class StorageRepositoryImpl(
    private val contentResolver: ContentResolver,
    config: AppPreferences
) : UploadClient {
    /**
     * Passed to ApiHostResolver to decide which hosts get an Authorization header.
     */
    private val config: BootDao = config

    /**
     * Connection of the download in progress, kept so clearCache can disconnect it.
     */
    private var action: HttpURLConnection? = null

    /**
     * Where the current item was written: a content URI string on Android 10 and later, an
     * absolute path before that.
     */
    private var savedLocation: String? = null

    override suspend fun uploadFromUrl(url: URL, fileName: String, mimeType: String, headers: Map<String, String>) {
        // Each branch hands the writer its own target: a file descriptor of the new MediaStore
        // row, or a File in the public Downloads folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveContent(fileName, mimeType) {
                // Any exception from the download, including one thrown when the response body is
                // opened for an HTTP error status, becomes false, so the partial item is removed.
                runCatching {
                    downloadTo(url, FileOutputStream(it), headers)
                }.onFailure {
                    return@saveContent false
                }
                return@saveContent true
            }
        } else {
            saveLegacy(fileName, mimeType) {
                runCatching {
                    it.outputStream().use { out -> downloadTo(url, out, headers) }
                }.onFailure {
                    return@saveLegacy false
                }
                return@saveLegacy true
            }
        }
    }

    /**
     * Only forgets the connection and location; nothing is deleted or disconnected here.
     */
    override fun cancel() {
        action = null
        savedLocation = null
    }

    override suspend fun clearCache() {
        // Runs on the IO dispatcher; a disconnect failure is swallowed so deletion still happens.
        withContext(Dispatchers.IO) {
            runCatching {
                action?.disconnect()
            }

            savedLocation?.let {
                // The branch mirrors how savedLocation was stored: as a URI on Android 10 and
                // later, as a path before.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val uri = it.toUri()
                    contentResolver.delete(uri, null, null)
                } else {
                    val file = File(it)
                    if (file.exists()) file.delete()
                }
            }
            cancel()
        }
    }

    override suspend fun uploadBytes(bytes: ByteArray, fileName: String, mimeType: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveContent(fileName, mimeType) { param ->
                runCatching {
                    FileOutputStream(param).apply {
                        write(bytes)
                        flush()
                        close()
                    }
                }.onFailure {
                    return@saveContent false
                }
                return@saveContent true
            }
        } else {
            saveLegacy(fileName, mimeType) { param ->
                runCatching {
                    // append is false, so an existing file at this path is overwritten from the
                    // start.
                    FileOutputStream(param, false).apply {
                        write(bytes)
                        flush()
                        close()
                    }
                }.onFailure {
                    return@saveLegacy false
                }
                return@saveLegacy true
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private suspend fun saveContent(fileName: String, mimeType: String, l: (FileDescriptor) -> Boolean) {
        val values = ContentValues()
        // fileName must contain a dot; the title is everything before the last one, e.g. "a.b.mp3"
        // gives "a.b".
        val name = fileName.substring(0, fileName.lastIndexOf("."))
        values.put(MediaStore.Downloads.DISPLAY_NAME, fileName)
        values.put(MediaStore.Downloads.TITLE, name)
        values.put(MediaStore.Downloads.MIME_TYPE, mimeType)
        // IS_PENDING 1 keeps the new Downloads item hidden from other apps until the write
        // finishes and it is set back to 0 below.
        values.put(MediaStore.Downloads.IS_PENDING, 1)

        val uri = contentResolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
        uri?.let {
            // Recorded before writing so a failed write can be removed by clearCache.
            savedLocation = it.toString()
            val param = contentResolver.openFileDescriptor(uri, "w", null)
            param?.use { componentInfo ->
                if (!l.invoke(componentInfo.fileDescriptor)) {
                    clearCache()
                    return
                }
            }

            values.clear()
            values.put(MediaStore.Downloads.IS_PENDING, 0)
            contentResolver.update(uri, values, null, null)
        }
    }

    private suspend fun saveLegacy(fileName: String, mimeType: String, l: (File) -> Boolean) {
        val filePath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
        // Set before the writer runs so clearCache can delete a partly written file.
        savedLocation = filePath.absolutePath
        if (!l.invoke(filePath)) {
            clearCache()
            return
        }

        val title = filePath.name.substring(
            0,
            filePath.name.lastIndexOf(".")
        )

        val values = ContentValues()

        // The row is inserted only after writing, so SIZE holds the finished file's length.
        values.put(MediaStore.Downloads.DATA, filePath.absolutePath)
        values.put(MediaStore.Downloads.DISPLAY_NAME, filePath.name)
        values.put(MediaStore.Downloads.TITLE, title)
        values.put(MediaStore.Downloads.SIZE, filePath.length())
        values.put(MediaStore.Downloads.MIME_TYPE, mimeType)

        contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
    }

    private fun downloadTo(url: URL, stream: FileOutputStream, headers: Map<String, String>) {
        val connection = url.openConnection().apply {
            headers.forEach { (k, v) -> addRequestProperty(k, v) }
        }

        // hosts recognized by the resolver get basic auth
        val environment = ApiHostResolver.detectSiteEnvironment(config, url.host)
        // A non-zero resolver result adds an Authorization header in the Basic scheme, whose value
        // is the Base64 of a fixed user-info constant encoded as ISO-8859-1.
        if (environment != 0) {
            val USER_INFO = "USERNAME:PASSWORD"
            val auth = "Basic " + USER_INFO.encode(StandardCharsets.ISO_8859_1).base64()
            connection.addRequestProperty("Authorization", auth)
        }

        (connection as HttpURLConnection).apply {
            // Stored before inputStream opens the connection, so clearCache called during the
            // transfer can disconnect it.
            action = this

            inputStream?.let {
                val rbc = Channels.newChannel(it)
                // transferFrom writes from file position 0 with count Long.MAX_VALUE, so it copies
                // until the body ends; use then closes both the channel and the file stream.
                rbc.use { stream.use { out -> out.channel.transferFrom(rbc, 0, Long.MAX_VALUE) } }
            }
        }
    }
}
