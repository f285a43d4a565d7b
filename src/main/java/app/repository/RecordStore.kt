/*
 * Looks up a Long by id, or links a value to one.
 */
package app.repository

interface RecordStore {
  fun findRecordId(id: Long): Long?
  fun linkRecord(id: Long, value: Long)
}
