/*
 * Holds a session name and byte payload that can be cleared together.
 */
package app.repository

interface SessionStore {
  fun setSessionName(name: String)
  fun getSessionName(): String?
  fun getSessionBytes(): ByteArray?
  fun setSessionBytes(value: ByteArray)
  fun clearSession()
}
