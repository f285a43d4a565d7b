/*
 * Three closed states; only Keyed holds a key, possibly null.
 */
package app.webclient

/**
 * Session state.
 */
sealed class SessionState {
    object Guest : SessionState()
    object LoggedIn : SessionState()
    class Keyed(val key: String?) : SessionState()
}
