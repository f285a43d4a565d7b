/*
 * Keeps key-to-record-id links in memory; linkRecord ignores negative keys and replaces a key's
 * earlier link.
 */
package app.repository

class ResultCache : RecordStore {
  private val entries = LinkedHashMap<Long, Long>()

  override fun findRecordId(key: Long): Long? = entries[key]

  override fun linkRecord(key: Long, recordId: Long) {
    if (key >= 0) {
      entries.put(key, recordId)
    }
  }
}
