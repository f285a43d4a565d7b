/*
 * Whenever the offline filter changes, logs an analytics event under a fixed screen id that names
 * the chosen filter, then stores the choice in the child view model.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import jp.alvono.recmusic.model.OfflineFilter

class OfflineFilterObserver(val owner: OfflineChildMusicFragment) : Observer<OfflineFilter?> {
	override fun onChanged(filter: OfflineFilter?) {
		when (filter) {
			// A null filter is not logged, but it is still written to the view model below.
			null -> {}
			OfflineFilter.ALL -> owner.firebaseAnalyticsHelper.logEvent2(UiEvent.OFFLINE_FILTER, BundleKey.screenId, ScreenNames.getScreenId("ライブラリ_オフライン_楽曲"), BundleKey.filterCondition, "全て")
			OfflineFilter.CLOUD -> owner.firebaseAnalyticsHelper.logEvent2(UiEvent.OFFLINE_FILTER, BundleKey.screenId, ScreenNames.getScreenId("ライブラリ_オフライン_楽曲"), BundleKey.filterCondition, "配信のみ")
			OfflineFilter.LOCAL -> owner.firebaseAnalyticsHelper.logEvent2(UiEvent.OFFLINE_FILTER, BundleKey.screenId, ScreenNames.getScreenId("ライブラリ_オフライン_楽曲"), BundleKey.filterCondition, "お手持ちのみ")
		}
		owner.offlineChildViewModel.filter.value = filter
	}
}
