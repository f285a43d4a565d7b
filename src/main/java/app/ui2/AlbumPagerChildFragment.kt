/*
 * Runs one child page of a parent pager, showing a vertical list of albums with pull-to-refresh.
 * It uses three view models with different owners: one owned by this fragment for the album list
 * and loading state, one owned by the parent fragment for the identifier of where the page was
 * opened from, and one owned by the activity for whether the player is showing. onCreateView must
 * run first, since it builds the binding, list and adapter. onActivityCreated then attaches the
 * album and loading observers, and these rely on that view existing.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.listener.RefreshListener
import app.observer.ChangeDispatcher
import app.observer.ObserverDispatcher2
import app.ui.list.AlbumAdapter
import app.util.autoClear
import app.viewmodel2.AlbumDetailViewModel2
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.AlbumListBinding
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryAlbumViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel

class AlbumPagerChildFragment : HiltFragmentBase8() {
    val albumViewModel by viewModels<PlaybackHistoryAlbumViewModel>()

    @Inject
    lateinit var assistedFactory: AlbumDetailViewModel2.AlbumDetailViewModelFactory

    /**
     * The owner is the parent fragment, so this page and the parent share one instance.
     * requireParentFragment throws IllegalStateException if this fragment is not nested in another
     * fragment.
     */
    private val pagerViewModel by viewModels<PlaybackHistoryPagerViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Owned by the activity, so every fragment in the activity that asks for it sees the same
     * player-visibility state.
     */
    val playerViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    @Inject lateinit var navigator: AnalyticsLogger

    var binding by autoClear<AlbumListBinding>()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fromIdentifier: String

    /**
     * Launches from the fragment passed in, which need not be this one, and always sends an empty
     * list as the extra album data.
     */
    fun openAlbum(fragment: Fragment, cloud: ItemAlbum.Cloud, fromTag: String, flag: Boolean) {
        AlbumDetailFragment.launch(fragment, cloud, listOf(), flag, fromTag)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again when it is rebuilt.
        albumViewModel.filteredAlbums.observe(viewLifecycleOwner, ObserverDispatcher2(this, 17))
        albumViewModel.isLoading.observe(viewLifecycleOwner, ChangeDispatcher(this, 20))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val bindingLocal = DataBindingUtil.inflate<AlbumListBinding>(
            inflater,
            R.layout.fragment_pager_child_album,
            container,
            false
        ).apply {
            // Lets LiveData expressions in the layout follow the view's lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        binding = bindingLocal
        // Copied once when the view is created, so later changes in the pager view model are not
        // seen until the view is rebuilt.
        fromIdentifier = pagerViewModel.fromIdentifier
        binding.apply {
            toolbar.root.visibility = View.GONE
            list.layoutManager = LinearLayoutManager(
                requireActivity().applicationContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            list.adapter = AlbumAdapter(
                viewLifecycleOwner,
                initialFooter = if (playerViewModel.isPlayerVisible.value == true) {
                    FooterItemsFactory.footerItems()
                } else {
                    emptyList()
                }
            )
            swipeRefresh.setOnRefreshListener(RefreshListener(this@AlbumPagerChildFragment, 9))
        }

        // LiveData gives an active observer its current value, so this observer also runs once for
        // the initial visibility, not only on changes.
        playerViewModel.isPlayerVisible.observe(
            viewLifecycleOwner,
            SwitchObserver3(this, 19)
        )

        return bindingLocal.root
    }

    companion object Companion {
        val TAG = AlbumPagerChildFragment::class.java.simpleName
    }
}
