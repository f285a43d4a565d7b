/*
 * Shows cached cloud videos for deletion, with a select-all header and a footer toolbar that has
 * cancel and complete labels. onCreateView inflates the binding and installs a
 * CloudDownloadAdapter. It also wires the toolbar, delete and player-visibility LiveData to
 * handler objects that receive this fragment. onActivityCreated, which runs after onCreateView,
 * observes the video list, binds the delete view model and sends back presses through
 * NavigationHelper. The binding is held through autoClear, and videoAdapter reads back whatever
 * adapter the recycler view holds at that moment.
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
import app.viewmodel2.FileInfoViewModel2
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ToolbarLeftRightButtonViewModelFactory
import javax.inject.Inject
import jp.alvono.recmusic.BR
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentCloudVideoCacheDeleteBinding
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.CloudVideoCacheDeleteViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderSelectAllViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import app.util.autoClear

class CloudVideoCacheDeleteFragment : HiltCloudVideoCacheDeleteFragmentBase() {
    companion object {
        val TAG: String = CloudVideoCacheDeleteFragment::class.java.simpleName
    }

    // Hilt
    @Inject
    lateinit var toolbarAssistedFactory: TitleInputViewModel.TitleInputViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var viewModelFactory: FileInfoViewModel2.Factory

    // View
    var binding by autoClear<FragmentCloudVideoCacheDeleteBinding>()
        /**
         * Handlers given this fragment can read the binding, but only this class assigns it, in
         * onCreateView.
         */
        private set

    // ViewModel
    val toolbarViewModel: TitleInputViewModel by viewModels {
        // The factory lambda runs on first access to toolbarViewModel, so getString needs the
        // fragment to be attached by then; it passes a fixed title plus the cancel and complete
        // labels.
        ToolbarLeftRightButtonViewModelFactory(
            toolbarAssistedFactory,
            "削除",
            getString(R.string.toolbar_cancel),
            getString(R.string.toolbar_complete),
            false,
        )
    }

    val headerSelectAllViewModel by viewModels<HeaderSelectAllViewModel>()

    val deleteViewModel by viewModels<CloudVideoCacheDeleteViewModel>()

    /**
     * Scoped to the hosting activity, so player visibility is shared with it rather than owned by
     * this screen.
     */
    private val mainActivityForPlayerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /**
     * The safe cast yields null when no adapter is set or it is another type, instead of throwing
     * ClassCastException.
     */
    val videoAdapter: CloudDownloadAdapter?
        get() = binding.recyclerView.adapter as? CloudDownloadAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreateView has already run here, so binding and viewLifecycleOwner are available.
        deleteViewModel.cloudVideosView.observe(viewLifecycleOwner, DispatchingObserver(this, 5))
        binding.setVariable(BR.viewModel, deleteViewModel)
        // Because the callback is registered with viewLifecycleOwner, it is removed when the view
        // is destroyed. While it exists, it is always enabled and replaces default back handling
        // with NavigationHelper.navigateBack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.navigateBack(this@CloudVideoCacheDeleteFragment)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Tracks this screen under a fixed label, tied to the view lifecycle rather than the
        // fragment lifecycle.
        ScreenTracker(
            firebaseAnalyticsHelper,
            "その他_設定_キャッシュ削除_動画",
            viewLifecycleOwner.lifecycle
        )

        val fragmentBinding = DataBindingUtil.inflate<FragmentCloudVideoCacheDeleteBinding>(
            inflater,
            R.layout.fragment_cloud_video_cache_delete,
            container,
            false,
        )

        // Lets LiveData expressions in the layout update only while this view's lifecycle is
        // active.
        fragmentBinding.lifecycleOwner = viewLifecycleOwner
        binding = fragmentBinding

        binding.run {
            footer.setModel(toolbarViewModel)
            recyclerView.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)
            // Player visibility is read once, when the adapter is created. For example, true gives
            // a footer margin followed by a mini-player margin, while false or null gives only the
            // footer margin.
            recyclerView.adapter = CloudDownloadAdapter(
                initialFooter = if (mainActivityForPlayerViewModel.isPlayerVisible.value == true) listOf(
                    ListItem.FooterMarginItem(),
                    ListItem.FooterMiniPlayerMarginItem()
                ) else listOf(ListItem.FooterMarginItem()),
            )
        }

        // Both toolbar event streams are observed with the fragment itself as owner, not
        // viewLifecycleOwner.
        toolbarViewModel.run {
            observeEvent(
                dialogEvents,
                this@CloudVideoCacheDeleteFragment,
                ItemActionHandler(this@CloudVideoCacheDeleteFragment, this@CloudVideoCacheDeleteFragment)
            )
            observeEvent(
                toastEvents,
                this@CloudVideoCacheDeleteFragment,
                ToolbarRightEventAction(this@CloudVideoCacheDeleteFragment)
            )
        }

        deleteViewModel.run {
            observeEvent(
                navigationEventsView,
                this@CloudVideoCacheDeleteFragment,
                DeleteAllCacheAction(this@CloudVideoCacheDeleteFragment, this@CloudVideoCacheDeleteFragment)
            )
            // This observer and the two below use viewLifecycleOwner, so they detach together with
            // the view.
            hasSelectionView.observe(viewLifecycleOwner, ChangeDispatcher(this@CloudVideoCacheDeleteFragment, 5))
        }

        mainActivityForPlayerViewModel.isPlayerVisible.observe(viewLifecycleOwner, ScreenObserver(this, 6))
        headerSelectAllViewModel.selectAllEvent.observe(viewLifecycleOwner, ChangeObserver(this, 3))
        return fragmentBinding.root
    }
}
