/*
 * Reacts to LiveData emissions for four unrelated screens from one Observer, choosing the branch
 * by which and casting binding, viewModel and context to that branch's types. Branch 0 logs
 * privacy-policy agreement, copies the cached tokenId into campaignId and then shows terms or
 * restarts the main activity. Branch 1 records and logs the history pager's current page, branch 2
 * sets an offline empty-list message, and any other which watches a profile name for change.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.Profile
import app.ui.list.BaseFragmentPagerAdapter
import jp.alvono.recmusic.ui.viewmodel.AgreementPrivacyPolicyViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.repository.ResourceProvider
import app.ui3.MainNavigator
import app.viewmodel2.OfflinePagerViewModel
import app.viewmodel2.OfflinePagerChildVideoListViewModel as OfflineVideoSearchViewModel
import app.viewmodel2.ProfileViewModel2

/**
 * The three fields hold different types in each branch, so a which value paired with the wrong
 * objects throws at the casts in onChanged.
 */
class ScreenLiveDataObserver(val binding: Any, val viewModel: Any, val which: Int, val context: Any) : Observer<Any?> {
    /**
     * Branches 0 and 1 ignore the emitted value and use the emission only as a trigger.
     */
    override fun onChanged(value: Any?) {
        when (which) {
            0 -> {
                val binding = binding as AgreementPrivacyPolicyFragment
                val viewModel = viewModel as AgreementPrivacyPolicyViewModel
                val context = context as FragmentActivity
                binding.run {
                    firebaseAnalyticsHelper.logEvent1(
                        UiEvent.AGREEMENT_PRIVACY_POLICY,
                        BundleKey.screenId, ScreenNames.getScreenId("プライバシーポリシー同意")
                    )

                    // The copy into campaignId happens on every emission and before the update
                    // check.
                    val currentVersion = viewModel.agreementUseCase.cacheRepository.tokenId
                    viewModel.agreementUseCase.cacheRepository.campaignId = currentVersion

                    // Shows the terms fragment when an update is available, or else
                    // restarts the main activity.
                    when (viewModel.agreementUseCase.isUpdateAvailable()) {
                        true -> TermsFragment.showFragment(context)
                        false -> MainNavigator.restartMainActivity(context, true)
                    }
                }
            }
            1 -> {
                val binding = binding as HistoryFragment
                val viewModel = viewModel as PlaybackHistoryPagerViewModel
                val context = context as HistoryFragment
                binding.run {
                    // The page shown now is stored in pageIndex before it is logged.
                    val currentItem = binding.binding.viewPager.currentItem
                    viewModel.pageIndex.value = currentItem
                    // The adapter must be a BaseFragmentPagerAdapter or the cast throws; a page
                    // fragment of any type not listed is logged as unknown.
                    val pageName = when ((binding.binding.viewPager.adapter as BaseFragmentPagerAdapter).getItem(currentItem)) {
                        is HistoryHost -> "ライブラリ_再生履歴_楽曲"
                        is AlbumPagerChildFragment -> "ライブラリ_再生履歴_アルバム"
                        is PagerChildPlaylistFragment -> "ライブラリ_再生履歴_プレイリスト"
                        is PlaybackHistoryVideoFragment2 -> "ライブラリ_再生履歴_ミュージックビデオ"
                        else -> "unknown"
                    }
                    context.firebaseAnalyticsHelper.logEvent1(UiEvent.DISPLAYED_SCREEN, BundleKey.screenId, ScreenNames.getScreenId(pageName))
                }
            }
            2 -> {
                val binding = binding as OfflinePagerViewModel
                val viewModel = viewModel as OfflineVideoSearchViewModel
                val context = context as MediatorLiveData<String>
                // The emitted value must be a List or this cast throws; only its emptiness is
                // used, and only when a keyword is set.
                value as List<*>
                binding.run {
                    // While isDownloading is false the message LiveData keeps its previous value.
                    if (isDownloading) {
                        // With no keyword the emitted list is ignored and videoList decides: an
                        // empty or null videoList shows emptyListMessage, otherwise the message is
                        // cleared to an empty string.
                        if (viewModel.keyword.value.isNullOrEmpty()) {
                            if (viewModel.videoList.value.isNullOrEmpty()) {
                                context.value = viewModel.emptyListMessage
                            } else {
                                context.value = ""
                            }
                        } else {
                            val emptyMessage = ResourceProvider.text(viewModel.stringResources, R.string.search_result_empty)
                            // With a keyword set, an empty emitted list shows the
                            // search_result_empty text and a non-empty one clears the message.
                            context.value = if (value.isEmpty()) {
                                emptyMessage
                            } else {
                                ""
                            }
                        }
                    }
                }
            }
            else -> {
                // Reached for any which other than 0, 1 and 2.
                val binding = binding as Profile
                val viewModel = viewModel as MediatorLiveData<Boolean>
                val context = context as ProfileViewModel2
                binding.run {
                    value as String?
                    if (value != name) {
                        // When the emitted name differs from the profile's name, with null counted
                        // as a value, the flag becomes true and context.name is removed as a
                        // source, so this observer stops receiving it through that mediator; an
                        // equal name changes nothing.
                        viewModel.value = true
                        viewModel.removeSource(context.name)
                    }
                }
            }
        }
    }
}
