/*
 * Builds a data-bound pager screen with three tab fragments and a toolbar whose buttons read
 * cancel and complete. The pager and search-bar view models are scoped to this fragment, so a
 * child that resolves them with requireParentFragment() gets the same instances. onCreateView
 * inflates the binding and attaches the adapter and tab layout. It then hands page selection, the
 * music list and the two toolbar event streams to handler objects tied to the view lifecycle.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentAddMusicBinding
import app.livedata.observeEvent
import app.observer.ChangeDispatcher
import app.ui.list.FragmentTabAdapter
import app.util.autoClear
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ToolbarLeftRightButtonViewModelFactory
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

/**
 * Picks songs to add to a my-playlist from three tabs (streaming, favourites, on this device); the
 * right toolbar button hands the picked songs back to the target fragment.
 */
class AddMusicFragment : HiltFragmentBaseA() {

    @Inject
    lateinit var toolbarAssistedFactory: TitleInputViewModel.TitleInputViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    var binding: FragmentAddMusicBinding by autoClear()

    /**
     * The tabs read and change the picked songs through this model, scoped to this fragment.
     */
    val pagerViewModel by viewModels<AddMusicPagerViewModel>()

    /**
     * The tabs share this search bar through requireParentFragment().
     */
    val searchBarViewModel by viewModels<SearchBarViewModel>()

    /**
     * Lazily built from the ARG_TITLE argument, or an empty title when there are no arguments or
     * no such key. Cancel and complete are the left and right button labels.
     */
    val toolbarViewModel: TitleInputViewModel by viewModels {
        ToolbarLeftRightButtonViewModelFactory(
            toolbarAssistedFactory,
            arguments?.getString(ARG_TITLE) ?: "",
            getString(R.string.toolbar_cancel),
            getString(R.string.toolbar_complete),
            false,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_music, container, false)
        // The lifecycle owner must be set so the layout's LiveData bindings update and stop with
        // the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(pagerViewModel)
        binding.emptyState.setModel(toolbarViewModel)
        binding.toolbarInclude.setViewModel(searchBarViewModel)

        // The order of insertion fixes the page indices: 0 is streaming songs, 1 is favourites, 2
        // is offline songs. Reordering these changes which page any index-based handler sees.
        val adapter = FragmentTabAdapter(childFragmentManager).apply {
            pages += "配信楽曲" to PagerChildMusicFragment2()
            pages += "お気に入り" to MusicPagerChildFragment()
            pages += "オフライン楽曲" to ChildMusicFragment()
        }
        binding.viewPager.adapter = adapter
        // The pager view model's listener is added before setupWithViewPager, so tab taps and
        // swipes both reach it through the ViewPager.
        binding.viewPager.addOnPageChangeListener(pagerViewModel.pageSelectedListener)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        pagerViewModel.pageSelectedEvent.observe(viewLifecycleOwner, LiveDataDispatchObserver(0, this, this))
        pagerViewModel.musicListView.observe(viewLifecycleOwner, ChangeDispatcher(this, 3))

        // left: cancel, right: hand the picked songs back
        observeEvent(toolbarViewModel.dialogEvents, viewLifecycleOwner, ItemSelectAction(this, this))
        // The two toolbar streams go through observeEvent, so each click is handled once even if
        // the view is recreated.
        observeEvent(toolbarViewModel.toastEvents, viewLifecycleOwner, ReturnAddMusicResult(this, this))
        return binding.root
    }

    companion object {
        val TAG: String = AddMusicFragment::class.java.simpleName

        /**
         * Bundle key for the toolbar title read by toolbarViewModel.
         */
        private const val ARG_TITLE = "title"
    }
}
