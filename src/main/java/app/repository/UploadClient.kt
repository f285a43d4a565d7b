/*
 * Contract for suspending uploads from bytes or from a URL, plus cache clearing and a cancel that
 * does not suspend.
 */
package app.repository

import java.io.FileNotFoundException
import java.net.URL

interface UploadClient {
    @Throws(FileNotFoundException::class)
    suspend fun uploadBytes(bytes: ByteArray, filename: String, mimeType: String)

    @Throws(FileNotFoundException::class)
    suspend fun uploadFromUrl(url: URL, filename: String, mimeType: String, metadata: Map<String, String>)

    suspend fun clearCache()
    fun cancel()
}
