/*
 * A Hilt-injected fragment that shows a playback history music list for deletion, under a toolbar
 * with cancel and complete buttons. Its view models are created lazily from the fragment
 * arguments: the toolbar title comes from "toolbar_title" and the music list from
 * "PLAYBACK_HISTORY_MUSIC_LIST". They are first touched in onCreate, so the arguments must be set
 * before the fragment is created. onCreate routes one-shot view model events to handlers tied to
 * the fragment. onCreateView builds the list. onActivityCreated then observes the loading state
 * and the list on the view lifecycle.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.databinding.ListScreenBinding
import app.livedata.observeEvent
import app.ui.list.SectionedMusicAdapter
import app.viewmodel2.DeletePlaybackHistoryViewModelFactory
import app.viewmodel2.HistoryViewModel
import app.viewmodel2.MusicItemViewModel2
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ToolbarLeftRightButtonViewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeletePlaybackHistoryFragment : HiltComponentFragmentDeletePlaybackHistory() {

  @Inject
  lateinit var toolbarAssistedFactory: TitleInputViewModel.TitleInputViewModelFactory
  /**
   * A missing arguments bundle or title key gives an empty title. The two button labels come from
   * string resources.
   */
  val toolbarViewModel by viewModels<TitleInputViewModel> {
    ToolbarLeftRightButtonViewModelFactory(
      toolbarAssistedFactory,
      arguments?.getString("toolbar_title") ?: "",
      getString(R.string.toolbar_cancel),
      getString(R.string.toolbar_complete),
      true
    )
  }

  @Inject
  lateinit var assistedFactory: HistoryViewModel.HistoryViewModelFactory
  val playbackHistoryViewModel by viewModels<HistoryViewModel> {
    // The arguments must hold an ArrayList under this key. If it is absent, the null fails the
    // non-null cast the first time the view model is accessed.
    val playbackHistoryList = arguments?.getSerializable("PLAYBACK_HISTORY_MUSIC_LIST") as ArrayList<ItemMusic>
    DeletePlaybackHistoryViewModelFactory(
      assistedFactory,
      playbackHistoryList
    )
  }

  /**
   * Scoped to the activity, so the player visibility read below is the one shared across the
   * activity's screens.
   */
  private val playerViewModel by activityViewModels<MainActivityForPlayerViewModel>()

  @Inject
  lateinit var playlistAssistedFactory: MusicItemViewModel2.Factory

  //region javadoc
  /**
   * Analyticsを制御する。
   */
  //endregion
  @Inject
  lateinit var firebaseAnalyticsHelper: AnalyticsLogger

  lateinit var binding: ListScreenBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The fragment itself is the owner, since no view exists yet in onCreate, so these observers
    // live for the whole fragment rather than one view.
    playbackHistoryViewModel.resultLive.observeEvent(this, FragmentResultSetter(this, this))
    toolbarViewModel.run {
      dialogEvents.observeEvent(
        this@DeletePlaybackHistoryFragment,
        CloseFragment(this@DeletePlaybackHistoryFragment, this@DeletePlaybackHistoryFragment)
      )
      toastEvents
        .observeEvent(
          this@DeletePlaybackHistoryFragment,
          FragmentPermissionAction(this@DeletePlaybackHistoryFragment, this@DeletePlaybackHistoryFragment)
        )
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Screen tracking is bound to the view lifecycle, so it follows each creation of the view
    // rather than the fragment.
    ScreenTracker(
      firebaseAnalyticsHelper,
      "ライブラリ_再生履歴_楽曲_削除",
      viewLifecycleOwner.lifecycle
    )
    binding =
      DataBindingUtil.inflate(inflater, R.layout.fragment_delete_playback_history_music, container, false)
    binding.apply {
      lifecycleOwner = viewLifecycleOwner
      // The application context is used here instead of the activity.
      list.layoutManager = LinearLayoutManager(requireActivity().applicationContext)
      // A footer is added only if the player is visible when the view is made; a null value counts
      // as hidden. Later visibility changes are not read here.
      val initialItems = if (playerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
      list.adapter = SectionedMusicAdapter(
        viewLifecycleOwner,
        initialFooter = initialItems
      )

      // Pull-to-refresh is turned off on this screen.
      refresher.isEnabled = false
    }
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The empty-state view binds to the toolbar view model, not the history view model.
    binding.emptyState.setModel(toolbarViewModel)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    playbackHistoryViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
      if (isLoading) showProgress(this@DeletePlaybackHistoryFragment)
      else hideProgress(this@DeletePlaybackHistoryFragment)
    }
    // List changes are handed to ChangeObserver with the value 4 passed as it stands.
    playbackHistoryViewModel.musicListLive.observe(viewLifecycleOwner, ChangeObserver(this, 4))
  }

  companion object {
    /**
     * Evaluates to "DeletePlaybackHistoryFragment".
     */
    val TAG: String = DeletePlaybackHistoryFragment::class.java.simpleName
  }
}
