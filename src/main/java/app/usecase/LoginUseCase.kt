/*
 * Reads the login status kept in preferences and tears down session data on logout. isLoggedIn,
 * isMember and handleSessionState all read the same status through fetchLoginState: -1 is logged
 * out, 0 is signed in without membership and 1 is a member. updateAndCheckUserId copies the site's
 * cookies into those preferences. logout resets them, clears databases, cookies and caches,
 * reloads the download trackers and finally notifies stateChangeListeners.
 */
package app.usecase

import android.content.Context
import android.webkit.CookieManager
import app.net.ApiHostResolver
import app.analytics2.AnalyticsLogger
import app.analytics2.UiEvent
import app.cache.MusicCache
import logging.Logger
import app.repository.AppPreferences
import app.result.Result
import java.util.concurrent.CopyOnWriteArraySet
import dialog.DialogManager
import jp.alvono.recmusic.data.api.ApiCookieJar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginUseCase(
    private val context: Context,
    private val playbackController: PlaybackController,
    private val sessionCleaner: SessionCleaner,
    private val localDataStore: DownloadUseCase,
    val userPreferences: AppPreferences,
    private val errorHandler: DialogManager,
    private val musicCache: MusicCache,
    private val analytics: AnalyticsLogger
) {
    /**
     * The copy-on-write set lets a listener register or unregister while logout is iterating, and
     * a listener added twice is kept once.
     */
    val stateChangeListeners = CopyOnWriteArraySet<StateChangeListener>()

    fun isLoggedIn(): Boolean {
        val loginState = fetchLoginState()
        return when (loginState) {
            is Result.Success -> {
                // Any value other than -1, including 0 and 1, counts as logged in. A Failure
                // counts as logged out.
                loginState.value != -1L
            }
            is Result.Failure -> {
                false
            }
        }
    }

    fun isMember(): Boolean {
        val loginState = fetchLoginState()
        return when (loginState) {
            is Result.Success -> {
                // Only status 1 is a member. Status 0, status -1 and a Failure all give false.
                loginState.value == 1L
            }
            is Result.Failure -> {
                false
            }
        }
    }

    /**
     * Returns true only for a status other than -1 and 0. Status -1 shows dialog 101 and status 0
     * shows dialog 102, and both return false. A Failure returns false with no dialog.
     */
    fun handleSessionState(): Boolean {
        val loginState = fetchLoginState()
        when (loginState) {
            is Result.Success -> {
                when (loginState.value) {
                    -1L -> {
                        errorHandler.showDialog(101)
                    }
                    0L -> {
                        errorHandler.showDialog(102)
                    }
                    else -> {
                        return true
                    }
                }
            }
            is Result.Failure -> {
                // Intentionally empty
            }
        }
        return false
    }

    fun fetchLoginState(): Result<Long> {
        // Each read is logged, so every status check leaves a crash-log line.
        return userPreferences.getPlayingAlbumId().also { loginResult ->
            Logger.crashLogger.log(loginResult.toString())
        }
    }

    fun getLoginId(): Long {
        // Reads the user id stored from the cookie; logout sets it to -1.
        return userPreferences.getPlayingVideoId().value
    }

    /**
     * Reads the web login's cookies for the site from the web view's cookie store (the session
     * key, the user id, and the user status: 1 member, 0 signed in without membership) and stores
     * each one that is present where logout resets it; absent cookies leave the stored values.
     */
    fun updateAndCheckUserId() {
        // If the store has no cookies for the site, nothing changes.
        val cookies = CookieManager.getInstance().getCookie(ApiHostResolver.buildWebUrl(context, "/")) ?: return
        val values = cookies.split(";").mapNotNull {
            // limit = 2 keeps any '=' inside a value, a fragment without '=' is dropped, and toMap
            // keeps the last of any duplicate names. For example, "a=1; b=x=y" gives a→"1" and
            // b→"x=y".
            val pair = it.trim().split("=", limit = 2)
            if (pair.size == 2) pair[0] to pair[1] else null
        }.toMap()
        values["__Secure-towerRecordsMusicId"]?.let { userPreferences.setMediaRootPath(it) }
        // An id or status that is not a number is ignored by toLongOrNull, so the stored value
        // stays.
        values["towerRecordsMusicUserId"]?.toLongOrNull()?.let { userPreferences.setPlayingVideoId(it) }
        values["towerRecordsMusicUserStatus"]?.toLongOrNull()?.let { userPreferences.setPlayingAlbumId(it) }
    }

    /**
     * Ends the playback started before the login, as logout does through the session cleaner, so
     * nothing keeps playing under the previous session. Safe off the main thread.
     */
    fun onLoginSuccess() {
        playbackController.startPlayOver()
    }

    suspend fun logout() {
        analytics.logEvent(UiEvent.LOGOUT)
        userPreferences.setMediaRootPath("")
        userPreferences.resetPlayPosition()
        userPreferences.setPlayingVideoId(-1L)
        userPreferences.disableAutoPlay()
        userPreferences.resetLastTrackId()
        userPreferences.clearSearchHistory()
        userPreferences.setPlayingAlbumId(-1L)

        // logout suspends until the databases are cleared on the IO dispatcher, so cookies and
        // caches are cleared only after that.
        withContext(Dispatchers.IO) {
            ClearDatabasesCoroutine(this@LoginUseCase).invoke()
        }

        val cookieManager = CookieManager.getInstance()
        // The null callback ignores the removal's result, and flush writes the emptied store to
        // storage. The API client's own cookie jar is cleared separately.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        ApiCookieJar.getInstance().clearCookies()
        musicCache.cache.clear()
        sessionCleaner.clearSession()

        // The trackers reload only after the session has been cleared.
        localDataStore.downloadTracker.reloadTrackedDownloads()
        localDataStore.videoDownloadTracker.restoreTrackedDownloads()

        // Listeners run last, after every piece of state has been reset.
        for (listener in stateChangeListeners) {
            listener.onLogout()
        }
    }

    /**
     * ログイン状態の変更に関するリスナー
     */
    interface StateChangeListener {
        /**
         * ログインした際のリスナー
         */
        fun onLogin()
        /**
         * ログアウトした際のリスナー
         */
        fun onLogout()
    }
}
