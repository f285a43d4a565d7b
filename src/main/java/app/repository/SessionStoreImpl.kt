/*
 * Keeps the session name and bytes in memory only, so they are lost with the instance.
 * setSessionBytes keeps the array reference it is given, so later changes to that array show
 * through.
 */
package app.repository

class SessionStoreImpl : SessionStore {
  private var sessionName: String? = null
  private var sessionBytes: ByteArray? = null

  override fun setSessionName(name: String) {
    sessionName = name
  }

  override fun getSessionName(): String? {
    return sessionName
  }

  override fun getSessionBytes(): ByteArray? {
    return sessionBytes
  }

  override fun setSessionBytes(value: ByteArray) {
    sessionBytes = value
  }

  override fun clearSession() {
    sessionName = null
    sessionBytes = null
  }
}
