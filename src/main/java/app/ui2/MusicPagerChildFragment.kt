/*
 * Builds one pager tab that lists tracks filtered by the parent's search query. Three view models
 * are read through scoped owners: the pager state and the search bar from the parent fragment, the
 * player state from the activity. musicViewModel is this fragment's own, built from the injected
 * factory and the parent's pager view model. The query goes from the search bar into
 * musicViewModel.searchQueryMutable; the filtered list comes back through filteredItemsMutable to
 * a ChangeDispatcher. The fragment must be hosted as a child fragment, since requireParentFragment
 * throws otherwise.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentPagerChildMusicBinding
import app.observer.ChangeDispatcher
import app.ui.list.SectionedMusicAdapter
import app.util.autoClear
import app.viewmodel2.AddMusicSearchViewModel
import app.viewmodel2.AddMusicViewModelFactory
import app.viewmodel2.ItemAddMusicViewModel.ItemAddMusicFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

/** Myプレイリストへの楽曲追加: お気に入りタブ */
@AndroidEntryPoint
class MusicPagerChildFragment : BaseHiltFragmentH() {

    /**
     * Cleared with the view, so access it only between onCreateView and view destruction.
     */
    var binding22: FragmentPagerChildMusicBinding by autoClear()

    /**
     * Read only by musicViewModel's factory; it is injected before onCreateView first reads that
     * view model.
     */
    @Inject
    lateinit var assistedFactory: AddMusicSearchViewModel.Factory

    @Inject
    lateinit var childViewModelFactory: ItemAddMusicFactory

    /**
     * Shared with the parent fragment so every pager child sees the same pager state.
     */
    val addMusicPagerViewModel: AddMusicPagerViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Each child gets its own instance, but all of them are built on the one parent-scoped pager
     * view model. Reading it also creates addMusicPagerViewModel.
     */
    val musicViewModel: AddMusicSearchViewModel by viewModels {
        AddMusicViewModelFactory(assistedFactory, addMusicPagerViewModel)
    }

    /**
     * The parent owns the search bar state, so query changes reach each child.
     */
    val searchBarViewModel: SearchBarViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Activity scope, so this reads the same player visibility as the other screens of the
     * activity.
     */
    private val mainActivityViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<FragmentPagerChildMusicBinding>(inflater, R.layout.fragment_pager_child_music, container, false)
        binding22 = dataBinding
        dataBinding.lifecycleOwner = viewLifecycleOwner
        with(dataBinding) {
            headerBar.root.visibility = View.GONE
            with(recyclerView) {
                layoutManager = LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)
                // The footer is chosen from the player visibility at view creation. If it is true,
                // the list starts with FooterItemsFactory.footerItems(); if it is false or not yet
                // set, the list starts with none.
                adapter = SectionedMusicAdapter(
                    viewLifecycleOwner,
                    initialFooter = if (mainActivityViewModel.isPlayerVisible.value == true) {
                        FooterItemsFactory.footerItems()
                    } else {
                        emptyList()
                    }
                )
                // The listener gets this fragment and the constant 0 as they stand.
                setOnTouchListener(SearchBarTouchListener3(this@MusicPagerChildFragment, 0))
            }
            // Pull-to-refresh is disabled for this list.
            refreshLayout.isEnabled = false
        }

        with(musicViewModel) {
            // Kind 2 of ChangeDispatcher receives each filtered list, and only while the view
            // lifecycle is active.
            filteredItemsMutable.observe(viewLifecycleOwner, ChangeDispatcher(this@MusicPagerChildFragment, 2))
            // The query typed in the parent's search bar filters the favorite tracks.
            searchBarViewModel.queryLiveData.observe(viewLifecycleOwner) { query ->
                searchQueryMutable.value = query
            }
        }
        // Later changes of player visibility go to SwitchObserver3 (kind 1), because the footer
        // above reads the value only once.
        mainActivityViewModel.isPlayerVisible.observe(viewLifecycleOwner, SwitchObserver3(this, 1))
        // Returns the root of the same binding that binding22 holds. Per its own comment,
        // binding22 is cleared with the view.
        return dataBinding.root
    }
}
