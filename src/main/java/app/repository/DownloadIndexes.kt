package app.repository

import com.google.android.exoplayer2.offline.DefaultDownloadIndex

/**
 * Removes every download record the index holds (the records one download manager keeps under
 * its index name), so a manager built on it afterwards starts empty.
 */
fun DefaultDownloadIndex.clearIndex() {
    val ids = ArrayList<String>()
    getDownloads().use { cursor ->
        while (cursor.moveToNext()) {
            ids.add(cursor.download.request.id)
        }
    }
    ids.forEach { removeDownload(it) }
}
