/*
 * The screen runs on two view models. The toolbar's is built from the toolbar_title argument with
 * cancel and complete labels. The history one is built from the video list passed in the
 * arguments. Toolbar dialog and toast events go to ItemCopyAction2 and FragmentActivityHandler,
 * each given this fragment. The history view model's items event carries the deletion outcome
 * once: the fragment passes it to its target fragment and pops itself. Observers registered in
 * onViewCreated feed the list, the selection and the refresh indicator, and follow the player's
 * visibility.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentDeletePlaybackHistoryVideoBinding
import app.dialog.NavigationHelper
import app.livedata.observeEvent
import app.observer.ChangeDispatcher
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher2
import app.ui.list.VideoListAdapter
import app.util.autoClear
import app.viewmodel2.DeletePlaybackHistoryVideoViewModelFactory
import app.viewmodel2.HistoryViewModel2
import app.viewmodel2.ItemVideoViewModel3
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ToolbarLeftRightButtonViewModelFactory
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * Deletes music videos from the playback history: the videos of the history page are shown with
 * check boxes and the checked ones are deleted on "complete"; the history page gets the result.
 */
class PlaybackHistoryVideoFragment : HiltComponentFragmentPlaybackHistoryVideo() {

    @Inject
    lateinit var toolbarAssistedFactory: TitleInputViewModel.TitleInputViewModelFactory

    @Inject
    lateinit var assistedFactory: HistoryViewModel2.Factory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var checkableVideoFactory: ItemVideoViewModel3.ItemVideoViewModelFactory

    var binding: FragmentDeletePlaybackHistoryVideoBinding by autoClear()

    /**
     * This holds the Lazy itself rather than delegating to it, so callers read .value. The factory
     * lambda runs on that first read, so by then toolbarAssistedFactory must be injected and the
     * fragment attached for getString.
     */
    val toolbarViewModel = viewModels<TitleInputViewModel> {
        ToolbarLeftRightButtonViewModelFactory(
            toolbarAssistedFactory,
            arguments?.getString("toolbar_title") ?: "",
            getString(R.string.toolbar_cancel),
            getString(R.string.toolbar_complete),
            true
        )
    }

    /** The videos to choose from come from the history page, under the key it uses for both pages. */
    val historyViewModel: HistoryViewModel2 by viewModels {
        // The argument must be present: a missing value is null, and casting it to the non-null
        // list type throws the first time the view model is created.
        @Suppress("UNCHECKED_CAST")
        val videos = arguments?.getSerializable("PLAYBACK_HISTORY_MUSIC_LIST") as ArrayList<ItemVideo.Cloud>
        DeletePlaybackHistoryVideoViewModelFactory(assistedFactory, videos)
    }

    /**
     * This is activity-scoped, so it is the same instance the activity's other fragments see for
     * the player's visibility.
     */
    private val playerViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarViewModel.value.run {
            // Cancel leaves without deleting; complete asks before deleting.
            dialogEvents.observe(this@PlaybackHistoryVideoFragment) { ItemCopyAction2(this@PlaybackHistoryVideoFragment, this@PlaybackHistoryVideoFragment).invoke(it) }
            toastEvents.observe(this@PlaybackHistoryVideoFragment) { event -> event?.let { FragmentActivityHandler(this@PlaybackHistoryVideoFragment, this@PlaybackHistoryVideoFragment).invoke(it) } }
        }
        // The history page learns whether the deletion succeeded, then this screen closes.
        historyViewModel.items.observeEvent(this) { isSucceeded ->
            if (isSucceeded == null || isSucceeded.handled) return@observeEvent else isSucceeded.handled = true
            // Without a target fragment, no result is sent and the screen also stays open, because
            // this return comes before the pop.
            val target = targetFragment ?: return@observeEvent
            // The result code is always RESULT_OK; is_succeeded is true only when the event's
            // value is true, so a false or null value reports failure.
            target.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("is_succeeded", isSucceeded?.value == true))
            NavigationHelper.popBackStack(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new tracker is built with each view, bound to that view's lifecycle.
        ScreenTracker(firebaseAnalyticsHelper, "ライブラリ_再生履歴_ミュージックビデオ_削除", viewLifecycleOwner.lifecycle)
        // Setting the view lifecycle owner lets the layout's LiveData bindings update only while
        // the view exists.
        binding = DataBindingUtil.inflate<FragmentDeletePlaybackHistoryVideoBinding>(
            inflater, R.layout.fragment_delete_playback_history_video, container, false
        ).apply { lifecycleOwner = viewLifecycleOwner }
        // Player visibility is read only once here to choose the initial footer; later changes
        // arrive through the observer registered in onViewCreated.
        val footers = if (playerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        binding.recyclerView.adapter = VideoListAdapter(viewLifecycleOwner, initialFooter = footers)
        // This screen only edits the list it was given, so there is nothing to pull.
        binding.refreshLayout.isEnabled = false
        binding.emptyBar.setModel(toolbarViewModel.value)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four observers use the view lifecycle, so they are removed with the view, before the
        // auto-cleared binding is released.
        historyViewModel.items2.observe(viewLifecycleOwner, DispatchingObserver(this, 5))
        historyViewModel.selection.observe(viewLifecycleOwner, ObserverDispatcher2(this, 4))
        // A null loading value counts as not loading.
        historyViewModel.loading.observe(viewLifecycleOwner) { binding.refreshLayout.isRefreshing = it == true }
        playerViewModel.isPlayerVisible.observe(viewLifecycleOwner, ChangeDispatcher(this, 7))
    }

    companion object {
        val TAG: String = PlaybackHistoryVideoFragment::class.java.simpleName
    }
}
