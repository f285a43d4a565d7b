package app.ui2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentHistoryBinding
import app.livedata.observeEvent
import app.ui.list.FragmentTabAdapter
import app.util.autoClear
import app.viewmodel2.TitleDialogViewModel
import app.viewmodel2.ToolbarRightButtonViewModelFactory
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel

/**
 * The playback history: a pager of the played songs, albums, playlists and music videos. The
 * toolbar's right button opens the delete screen of the shown page.
 */
class HistoryFragment : HiltHistoryFragment() {

    @Inject
    lateinit var toolbarAssistedFactory: TitleDialogViewModel.TitleDialogViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    var binding: FragmentHistoryBinding by autoClear()

    /** Shared with the pages, which read it through requireParentFragment(). */
    val historyViewModel: PlaybackHistoryPagerViewModel by viewModels()

    private val toolbarViewModel: TitleDialogViewModel by viewModels {
        ToolbarRightButtonViewModelFactory(
            toolbarAssistedFactory,
            arguments?.getString(ARG_TITLE).orEmpty(),
            "削除"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pages send this as the screen that started their playback.
        historyViewModel.fromIdentifier = arguments?.getString(ARG_FROM_TAG).orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(historyViewModel)
        binding.toolbar.setControls(toolbarViewModel)

        // Page order: songs, albums, playlists, music videos (the delete screens use 0 and 3).
        val pagerAdapter = FragmentTabAdapter(childFragmentManager).apply {
            pages += "楽曲" to HistoryHost()
            pages += "アルバム" to AlbumPagerChildFragment()
            pages += "プレイリスト" to PagerChildPlaylistFragment()
            pages += "ミュージックビデオ" to PlaybackHistoryVideoFragment2()
        }
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        historyViewModel.pageSelectedEvent.observe(viewLifecycleOwner, ScreenLiveDataObserver(this, historyViewModel, 1, this))
        toolbarViewModel.closeEventView.observeEvent(viewLifecycleOwner, CloudActionHandler(this, this))
        toolbarViewModel.confirmEventView.observeEvent(viewLifecycleOwner, PlaybackHistoryDeleteNavigator(this, this))
        // The delete button shows while the shown page has something to delete; it is enabled as on the offline screen.
        toolbarViewModel.isBusy.set(true)
        historyViewModel.pagerState.observe(viewLifecycleOwner) { toolbarViewModel.setRightWordVisible(!it) }
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The songs' delete screen deleted: the songs page loads the history again.
        if (requestCode == 101 && data?.getBooleanExtra("is_succeeded", false) == true) {
            childFragmentManager.fragments.filterIsInstance<HistoryHost>().forEach { it.playbackHistoryMusicViewModel.fetchMusicList() }
        }
    }

    companion object {
        @JvmField
        val TAG: String = HistoryFragment::class.java.simpleName

        private const val ARG_TITLE = "title"
        private const val ARG_FROM_TAG = "from_tag"

        /** Opens the history over the activity's container, on the back stack. */
        fun show(fragment: Fragment, tag: String) {
            // A detached fragment has no activity to open the screen in.
            val activity = fragment.activity ?: return
            val history = HistoryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, "再生履歴")
                    putString(ARG_FROM_TAG, tag)
                }
            }
            activity.supportFragmentManager.beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, history, TAG)
                .commit()
        }
    }
}
