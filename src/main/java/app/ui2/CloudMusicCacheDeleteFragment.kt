/*
 * Builds the cache-delete screen from three fragment-scoped view models (toolbar, select-all
 * header and cached list) plus the activity's player view model. onCreateView inflates the
 * binding, builds the adapter and routes each view model event to a handler or observer bound to
 * this fragment. onActivityCreated then observes the cached track list and sends the system back
 * press to the same back navigation. The binding lives only as long as the view, so listAdapter
 * and the handlers may use it only while the view exists.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.dialog.NavigationHelper
import app.livedata.observeEvent
import app.observer.ChangeDispatcher
import app.observer.ScreenObserver
import app.ui.list.CloudDownloadAdapter
import app.util.autoClear
import app.viewmodel2.FileInfoViewModel
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ToolbarLeftRightButtonViewModelFactory
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentCloudMusicCacheDeleteBinding
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.CloudMusicCacheDeleteViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderSelectAllViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * Lists the cached cloud tracks with a select-all header; the right toolbar button asks to delete
 * the selected caches, the left one goes back.
 */
class CloudMusicCacheDeleteFragment : HiltCloudMusicCacheDeleteFragmentBase() {
    companion object {
        val TAG: String = CloudMusicCacheDeleteFragment::class.java.simpleName
    }

    // Hilt
    @Inject
    lateinit var toolbarAssistedFactory: TitleInputViewModel.TitleInputViewModelFactory

    /**
     * Read in onCreateView by ScreenTracker, so injection must be done before the view is created.
     */
    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * Read by CacheMusicExtrasProducer for each row; because it is lateinit, reading it before
     * injection throws.
     */
    @Inject
    lateinit var viewModelFactory: FileInfoViewModel.FileInfoViewModelFactory

    // View
    var binding by autoClear<FragmentCloudMusicCacheDeleteBinding>()
        /**
         * Other classes may read the binding, but only this fragment assigns it.
         */
        private set

    // ViewModel
    val toolbarViewModel: TitleInputViewModel by viewModels {
        // This factory lambda runs on the first read of toolbarViewModel, which happens in
        // onCreateView, when getString can already resolve resources.
        ToolbarLeftRightButtonViewModelFactory(
            toolbarAssistedFactory,
            "削除",
            getString(R.string.toolbar_cancel),
            getString(R.string.toolbar_complete),
            false,
        )
    }

    val headerViewModel by viewModels<HeaderSelectAllViewModel>()

    val cacheDeleteViewModel by viewModels<CloudMusicCacheDeleteViewModel>()

    /**
     * Activity-scoped and read once below, to choose the list footer.
     */
    private val mainActivityForPlayerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /**
     * Null when the adapter is not a CloudDownloadAdapter.
     */
    val listAdapter: CloudDownloadAdapter?
        get() = binding.recyclerView.adapter as? CloudDownloadAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observed with the view lifecycle, so the old observation ends with the view and each
        // recreated view observes again.
        cacheDeleteViewModel.cloudMusicsView.observe(viewLifecycleOwner, SwitchObserver3(this, 4))
        // Bound to the view lifecycle, so the callback is removed with the view and a recreated
        // view adds one new callback.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.navigateBack(this@CloudMusicCacheDeleteFragment)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Built only for its effect: the tracker gets the view lifecycle and the screen name, and
        // the instance is not kept.
        ScreenTracker(
            firebaseAnalyticsHelper,
            "その他_設定_キャッシュ削除_楽曲",
            viewLifecycleOwner.lifecycle
        )

        val fragmentBinding = DataBindingUtil.inflate<FragmentCloudMusicCacheDeleteBinding>(
            inflater,
            R.layout.fragment_cloud_music_cache_delete,
            container,
            false,
        )
        // The owner is set first so that LiveData used in the layout's bindings follows the view's
        // lifecycle.
        fragmentBinding.lifecycleOwner = viewLifecycleOwner
        binding = fragmentBinding

        binding.run {
            emptyView.setModel(toolbarViewModel)
            recyclerView.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)
            // Player visibility is read only once: true gives FooterMarginItem plus
            // FooterMiniPlayerMarginItem, while false or null gives only FooterMarginItem.
            recyclerView.adapter = CloudDownloadAdapter(
                initialFooter = if (mainActivityForPlayerViewModel.isPlayerVisible.value == true) listOf(
                    ListItem.FooterMarginItem(),
                    ListItem.FooterMiniPlayerMarginItem()
                ) else listOf(ListItem.FooterMarginItem()),
            )
        }

        toolbarViewModel.run {
            // left: cancel
            observeEvent(
                dialogEvents,
                this@CloudMusicCacheDeleteFragment,
                ListItemRemoveHandler(this@CloudMusicCacheDeleteFragment, this@CloudMusicCacheDeleteFragment)
            )
            // right: delete the selected caches after the user confirms
            observeEvent(toastEvents, this@CloudMusicCacheDeleteFragment, RequireActivityLambda(this@CloudMusicCacheDeleteFragment))
        }

        cacheDeleteViewModel.run {
            observeEvent(
                navigationEventsView,
                this@CloudMusicCacheDeleteFragment,
                DeleteCacheAllHandler(this@CloudMusicCacheDeleteFragment, this@CloudMusicCacheDeleteFragment)
            )
            allSelectedView.observe(viewLifecycleOwner, ChangeObserver(this@CloudMusicCacheDeleteFragment, 2))
            // Done (the right word) is shown while a cache is selected, as on the video screen.
            hasSelectionView.observe(viewLifecycleOwner, ChangeDispatcher(this@CloudMusicCacheDeleteFragment, 5))
        }

        headerViewModel.selectAllEvent.observe(viewLifecycleOwner, ScreenObserver(this, 5))
        // Same root as binding, since binding was assigned fragmentBinding above.
        return fragmentBinding.root
    }
}
