/*
 * Loads the home data according to connectivity. Offline, or with no active network, it returns
 * the cached home, else the repository's stored one. Online, it delegates to the repository's load
 * with the caller's force flag and whether the refresh interval has elapsed.
 */
package app.usecase

import android.net.ConnectivityManager
import app.result.Result
import app.repository.AppPreferences
import app.repository.AppSettings
import app.repository.HomeRepository
import app.repository.SearchHistoryRepository
import jp.alvono.recmusic.model.Home
import java.util.concurrent.TimeUnit

class HomeLoader(
	private val homeRepository: HomeRepository,
	private val settingsRepository: AppSettings,
	val dataSource: SearchHistoryRepository,
	private val loginRepository: AppPreferences,
	private val connectivityManager: ConnectivityManager
) {
	companion object {
		/**
		 * Fallback refresh interval of 10,800,000 ms, used when the interval setting fails.
		 */
		private val cacheExpiryMillis = TimeUnit.HOURS.toMillis(3)
	}

	suspend fun loadHome(forceRefresh: Boolean): Result<Home> {
		return if (connectivityManager.activeNetworkInfo?.isConnected != true) {
			// Offline: use the cached home, falling back to the stored one
			val cachedHome = homeRepository.getCachedHome()
			when (cachedHome) {
				is Result.Failure -> homeRepository.getHome()
				is Result.Success -> cachedHome
			}
		} else {
			// The setting is in minutes, so 30 becomes 1,800,000 ms.
			val interval = settingsRepository.homeRefreshInterval.let {
				when (it) {
					is Result.Failure -> cacheExpiryMillis
					is Result.Success -> TimeUnit.MINUTES.toMillis(it.value)
				}
			}
			// With a 3-hour interval and a last update 4 hours ago, 14,400,000 > 10,800,000, so
			// the flag is true.
			val lastUpdated = homeRepository.getLastUpdated()
			// Refresh when the last update is older than the interval
			homeRepository.loadHome(
				forceRefresh,
				interval < System.currentTimeMillis() - lastUpdated
			)
		}
	}

	val isGuest: Boolean
		get() {
			// The guest check compares the stored value with 0.
			val status = loginRepository.getPlayingPlaylistId().value
			return status == 0L
		}
}
