/*
 * Shows the gift list screen. onCreateView inflates a data-bound layout tied to the view
 * lifecycle, starts screen tracking, and wires the retry event and the toolbar's left click to
 * their handlers. onViewCreated then fills the compose area and binds the header. The list and
 * toolbar view models live with this fragment, while the player view model is shared with the
 * activity. Both lateinit fields must be set before onCreateView, because tracking and the toolbar
 * factory read them there.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.ui.compose.ScreenScaffold
import app.util.autoClear as autoClearNullable
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentGiftListBinding
import jp.alvono.recmusic.ui.viewmodel.GiftListViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class GiftListFragment : BaseFragment() {
    /**
     * Held through autoClear, so it is only valid while the view exists; onViewCreated relies on
     * onCreateView having set it.
     */
    private var binding: FragmentGiftListBinding by autoClearNullable()

    val giftListViewModel: GiftListViewModel by viewModels()
    /**
     * Built lazily on first access, which is the observe call in onCreateView, so
     * toolbarAssistedFactory must already be set by then.
     */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels(
        factoryProducer = {
            ToolbarState(
                toolbarAssistedFactory,
                getString(R.string.gift_title),
                R.drawable.ic_vector_arrow_left,
                R.drawable.empty_drawable
            )
        }
    )
    val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Given the view lifecycle rather than the fragment's, so tracking is tied to each created
        // view.
        ScreenTracker(
            firebaseAnalyticsHelper,
            "特典一覧",
            viewLifecycleOwner.lifecycle
        )
        val binding = DataBindingUtil.inflate<FragmentGiftListBinding>(inflater, R.layout.fragment_gift_list, container, /* attachToParent= */ false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Stored before the observers are added and before onViewCreated runs, which reads it for
        // the compose view and header.
        this.binding = binding
        
        giftListViewModel.retryEventLiveData.observe(viewLifecycleOwner, GiftItemClickListener(this, this))

        toolbarViewModel.leftClickLiveData.observe(viewLifecycleOwner, SheetDismissAction(this, this))
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The composable receives this fragment, so it can reach giftListViewModel and
        // playerViewModel.
        binding.composeView.setContent {
            ScreenScaffold {
                GiftListComposable(this@GiftListFragment)()
            }
        }
        binding.header.setViewModel(toolbarViewModel)
    }

    companion object {
        @kotlin.jvm.JvmField
        val TAG = GiftListFragment::class.java.simpleName
    }
}
