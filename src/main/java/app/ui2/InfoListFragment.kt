/*
 * Lists the service notices vertically under a title bar with a back arrow. Each time
 * noticeEventView emits, every notice gets a row view model from this fragment's store, keyed by
 * its id. Each row's infoEvent goes to one shared ItemInfoNoticeHandler, and the new rows replace
 * the adapter's contents. noticeListView feeds SwitchObserver2 with 1. The player's visibility
 * adds a mini-player margin footer or removes it.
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
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.databinding.RecyclerInfoBinding
import app.ui.ViewModelLazy2
import app.ui.list.ListInfoAdapter
import app.ui3.ViewModelFactoryProducer
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.InfoViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemInfoViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * The service notice list. Unread notices are marked; a row opens the notice's detail.
 */
class InfoListFragment : HiltFragmentHostOne() {

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    lateinit var binding: RecyclerInfoBinding

    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.information_service),
            R.drawable.ic_vector_arrow_left,
            R.drawable.empty_drawable,
        )
    }
    internal val infoViewModel: InfoViewModel by viewModels()
    /**
     * This one is activity-scoped, so other fragments of the activity get the same InfoViewModel
     * instance. infoViewModel above belongs to this fragment alone.
     */
    internal val mainInfoViewModel: InfoViewModel by activityViewModels()
    private val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is built once and reused for every left click. It is tied to the fragment's
        // lifecycle, not the view's.
        val dismissObserver = DismissObserver(this, this)
        toolbarViewModel.leftClickLiveData.observe(this) { dismissObserver(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The tracker is bound to the view's lifecycle, so each new view gets its own tracker.
        ScreenTracker(
            firebaseAnalyticsHelper,
            "その他_お知らせ_サービスからのお知らせ一覧",
            viewLifecycleOwner.lifecycle
        )
        binding = DataBindingUtil.inflate<RecyclerInfoBinding>(
            inflater, R.layout.fragment_info_list, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.progressBinding.setViewModel(toolbarViewModel)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        // The first footer follows the player's state when the view is created. A null visibility
        // counts as hidden, which gives no footer.
        val footerItems = if (playerViewModel.isPlayerVisible.value == true) {
            FooterItemsFactory.footerItems()
        } else {
            listOf()
        }
        binding.recyclerView.adapter = ListInfoAdapter(initialFooter = footerItems)

        val noticeHandler = ItemInfoNoticeHandler(this, this)
        infoViewModel.noticeEventView.observe(viewLifecycleOwner) { notices ->
            // One row view model per notice id, kept in this fragment's store, so SwitchObserver2
            // finds the same instance when it marks the unread notices.
            val rows = notices.map { info ->
                val itemViewModel = ViewModelLazy2(
                    ItemInfoViewModel::class,
                    NoticeIdProvider2(info),
                    ViewModelStoreProducer(FragmentProvider(this)),
                    ViewModelFactoryProducer(this),
                ).value
                // Every row's tap goes to the same noticeHandler built before the observer.
                itemViewModel.infoEvent.observe(viewLifecycleOwner) { noticeHandler(it) }
                ListItem.InformationItem(info, itemViewModel)
            }
            (binding.recyclerView.adapter as ListInfoAdapter).submitContents(ArrayList(rows))
        }
        // SwitchObserver2 gets 1 here. The maintenance list passes 0 for its own list.
        infoViewModel.noticeListView.observe(viewLifecycleOwner, SwitchObserver2(1, infoViewModel, this))
        // On later changes the footer is replaced with one mini-player margin item when the player
        // is shown, or with nothing when it is hidden. The as? cast skips the update if the
        // adapter is of another type.
        playerViewModel.isPlayerVisible.observe(viewLifecycleOwner) { shown ->
            (binding.recyclerView.adapter as? ListInfoAdapter)?.submitFooters(
                if (shown) arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else arrayListOf()
            )
        }
        return binding.root
    }

    companion object {
        @JvmField
        val TAG = InfoListFragment::class.java.simpleName
    }
}
