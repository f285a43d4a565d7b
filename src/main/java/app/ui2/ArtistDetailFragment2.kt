/*
 * Shows one artist as a three-tab pager of songs, albums and music videos. The artist name comes
 * from the fragment arguments and feeds both the offline pager view model, through two injected
 * factories, and the toolbar title. onCreateView builds the tabs and attaches the event observers,
 * and onViewCreated then hands the toolbar and header their view models, so the binding must
 * already be set. show() is the entry point: it fills the arguments, replaces the main container
 * and pushes the change onto the back stack. A back press is sent to NavigationHelper instead of
 * the default handling.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.dialog.NavigationHelper
import app.livedata.observeEvent
import app.ui.list.FragmentTabAdapter
import app.usecase.OfflineUseCase
import app.util.autoClear
import app.viewmodel2.OfflinePagerViewModel
import app.viewmodel2.OfflinePagerViewModelFactory
import app.viewmodel2.TitleDialogViewModel
import app.viewmodel2.ToolbarRightButtonViewModelFactory
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.FragmentOfflineBinding
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

class ArtistDetailFragment2 : BaseHiltFragmentF() {
    /**
     * Missing arguments or a missing key give an empty string, not null, so the factories below
     * always get a String.
     */
    private val artistName by lazy {
        arguments
            ?.getString("artist_name")
            .orEmpty()
    }

    var binding by autoClear<FragmentOfflineBinding>()

    private val searchBarViewModel by viewModels<SearchBarViewModel>()

    @Inject
    lateinit var offlineArtistDetailFactory: OfflineUseCase.ArtistDetail.ArtistDetailFactory

    @Inject
    lateinit var assistedFactory: OfflinePagerViewModel.Factory

    /**
     * The lambda runs on first access, which happens when the binding's model is set in
     * onCreateView. By then the arguments and injected factories it reads must be in place.
     */
    private val offlineViewModel: OfflinePagerViewModel by viewModels {
        OfflinePagerViewModelFactory(
            provider = assistedFactory,
            params = offlineArtistDetailFactory.create(artistName)
        )
    }

    @Inject
    lateinit var toolbarAssistedFactory: TitleDialogViewModel.TitleDialogViewModelFactory

    /**
     * Uses the "title" argument, which show() sets to the same value as the artist name. The
     * content is always empty.
     */
    val toolbarViewModel: TitleDialogViewModel by viewModels {
        ToolbarRightButtonViewModelFactory(
            assistedFactory = toolbarAssistedFactory,
            title = arguments
                ?.getString("title")
                .orEmpty(),
            content = ""
        )
    }

    @Inject
    lateinit var navigator: AnalyticsLogger

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner and enabled from the start, so while the view exists every
        // back press goes to NavigationHelper. The callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    NavigationHelper.navigateBack(this@ArtistDetailFragment2)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bindingLocal = DataBindingUtil.inflate<FragmentOfflineBinding>(
            inflater,
            R.layout.fragment_offline,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            model = offlineViewModel
        }
        binding = bindingLocal
        // childFragmentManager nests the pages in this fragment. The tab order is songs, albums,
        // then music videos, and each page gets TAG as its origin; the album page also gets the
        // artist name.
        val adapter = FragmentTabAdapter(childFragmentManager).apply {
            pages += "楽曲" to OfflineChildMusicFragment().apply {
                arguments = Bundle().apply {
                    putString("from_tag", TAG)
                }
            }
            pages += "アルバム" to ChildAlbumFragment.newInstance(TAG, artistName)
            pages += "ミュージックビデオ" to ArtistMusicVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("from_tag", TAG)
                }
            }
        }
        binding.viewPager.apply {
            // Keeps one page on each side alive. With three tabs, the middle album tab keeps both
            // neighbours.
            offscreenPageLimit = 1
            this.adapter = adapter
            // 楽曲タブをデフォルトにする
            currentItem = adapter.indexOfFragment(OfflineChildMusicFragment::class.java)
        }
        // This call must come after the adapter is set, because TabLayout builds its tabs from the
        // adapter's pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.isHorizontalScrollBarEnabled = true

        // Each tab the user turns to is logged as a displayed screen (SwitchObserver4 case 3).
        offlineViewModel.pageSelectedEvent.observe(
            viewLifecycleOwner,
            SwitchObserver4(3, this, this)
        )
        // Bound to the view lifecycle, like the other observers here, so each is attached again
        // when the view is recreated.
        searchBarViewModel.clearEventView.observe(
            viewLifecycleOwner,
            SearchClearObserver(this)
        )
        toolbarViewModel.closeEventView.observeEvent(
            viewLifecycleOwner,
            ToolbarTitleObserver(this, this)
        )

        return bindingLocal.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView, so the binding read here has already been
        // assigned.
        binding.toolbar.apply {
            setControls(toolbarViewModel)
        }
        binding.header.apply {
            setViewModel(searchBarViewModel)
        }
    }

    companion object {
        val TAG = ArtistDetailFragment2::class.java.simpleName

        fun show(fragment: Fragment, artistName: String) {
            // Returns silently when the given fragment is detached, because requireActivity below
            // would otherwise throw.
            if (fragment.activity == null) return

            val artistFragment = ArtistDetailFragment2().apply {
                arguments = Bundle().apply {
                    putString("title", artistName)
                    putString("artist_name", artistName)
                }
            }
            // replace plus addToBackStack means a back-stack pop restores the fragment that was in
            // the container. commit schedules the change and does not run it at once.
            fragment
                .requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .addToBackStack(TAG)
                .replace(
                    R.id.fragment_container,
                    artistFragment,
                    TAG
                )
                .commit()
        }
    }
}
