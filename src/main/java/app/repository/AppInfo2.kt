/*
 * Declares getters for the app's version name and code, id and user agent.
 */
package app.repository

interface AppInfo2 {
  fun getVersionName(): String
  fun getAppId(): String
  fun getVersionCode(): Long
  fun getUserAgent(): String
}
