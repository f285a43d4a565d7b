/*
 * Lists cloud music for adding, in a vertical sectioned list inside a parent pager fragment.
 * onCreateView inflates the binding, hides the header bar, disables pull-to-refresh, and observes
 * the parent's search query and the activity's player visibility. onActivityCreated then observes
 * the child view model's merged items and title. The pager and search bar view models are shared
 * with the parent fragment. The child view model is built from assistedFactory and the pager view
 * model.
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
import app.util.autoClear as autoCleared
import app.observer.ChangeDispatcher
import app.observer.VisibilityObserver
import app.viewmodel2.AddMusicFromCloudPagerChildViewModel
import app.viewmodel2.AddMusicCloudChildViewModelFactory
import app.viewmodel2.ItemAddMusicViewModel.ItemAddMusicFactory
import app.ui.list.SectionedMusicAdapter
import jp.alvono.recmusic.R
import app.databinding.FragmentPagerChildMusicBinding
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

class PagerChildMusicFragment2: BaseHiltFragmentD() {

    /**
     * Set in onCreateView; its lifetime is managed by the autoClear delegate.
     */
    var binding: FragmentPagerChildMusicBinding by autoCleared()

    /**
     * Must be assigned before musicViewModel is first read, because its factory producer uses this
     * field.
     */
    lateinit var assistedFactory: AddMusicFromCloudPagerChildViewModel.Factory

    lateinit var childViewModelFactory: ItemAddMusicFactory

    /**
     * Scoped to the parent fragment, so the parent and other fragments using that scope get the
     * same instance.
     */
    val addMusicPagerViewModel: AddMusicPagerViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Created lazily on first access, so assistedFactory and the parent fragment must be available
     * by then.
     */
    val musicViewModel: AddMusicFromCloudPagerChildViewModel by viewModels(
        factoryProducer = {
            AddMusicCloudChildViewModelFactory(assistedFactory, addMusicPagerViewModel)
        }
    )

    val searchBarViewModel: SearchBarViewModel by viewModels(
        ownerProducer = ::requireParentFragment
    )

    /**
     * Shared by every fragment of the activity that uses activity scope.
     */
    private val mainActivityViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(musicViewModel) {
            // This runs after onCreateView, so the view lifecycle owner exists and the observers
            // stop with the view.
            mergedCloudItems.observe(viewLifecycleOwner, DispatchingObserver(this@PagerChildMusicFragment2, 1))
            title.observe(viewLifecycleOwner, ChangeObserver(this@PagerChildMusicFragment2, 1))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val dataBinding = DataBindingUtil.inflate<FragmentPagerChildMusicBinding>(inflater, R.layout.fragment_pager_child_music, container, false)
        binding = dataBinding
        // Lets LiveData bound in the layout update only while the view lifecycle is active.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        with(binding) {
            headerBar.root.visibility = View.GONE
            with(recyclerView) {
                layoutManager = LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)
                // The footer is decided once, at creation: a null or false visibility gives an
                // empty footer, and later changes reach VisibilityObserver.
                adapter = SectionedMusicAdapter(
                    viewLifecycleOwner,
                    initialFooter =
                    if (mainActivityViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
                )
                setOnTouchListener(SearchBarTouchListener(this@PagerChildMusicFragment2, 0))
            }
            // Pull-to-refresh stays off for this list.
            refreshLayout.isEnabled = false
            /**
             * 検索バーの変更通知受け取り
             */
            searchBarViewModel.queryLiveData.observe(viewLifecycleOwner, ChangeDispatcher(this@PagerChildMusicFragment2, 1))
            // This observer is also tied to the view lifecycle, so it is not left on a destroyed
            // view.
            mainActivityViewModel.isPlayerVisible.observe(viewLifecycleOwner, VisibilityObserver(this@PagerChildMusicFragment2))
        }

        return dataBinding.root
    }
}
