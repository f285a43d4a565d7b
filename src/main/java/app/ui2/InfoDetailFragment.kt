/*
 * Shows one notice or maintenance item under a title bar with a back arrow. Navigator.show puts
 * the item and its type into the arguments and replaces the activity's container with this screen.
 * onCreate passes the item to InfoDetailViewModel and sends the toolbar's left click to
 * ItemResetAction. onCreateView binds both view models to the inflated layout.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.databinding.InfoDetailBinding
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.InfoType
import jp.alvono.recmusic.model.ItemInfo
import jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel

/**
 * One notice or maintenance item: title, date and description. The item and its type come in the
 * arguments, so they survive re-creation.
 */
class InfoDetailFragment : InjectableFragment() {

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    lateinit var binding: InfoDetailBinding

    /**
     * Both values are read lazily, so the arguments must be set before first use. A missing key
     * gives null, which fails the cast and throws.
     */
    private val itemInfo: ItemInfo by lazy { requireArguments().getSerializable(ARG_ITEM_INFO) as ItemInfo }
    private val infoType: InfoType by lazy { requireArguments().getSerializable(ARG_INFO_TYPE) as InfoType }

    /**
     * The title is chosen from infoType, so the arguments must exist when this is first read.
     * MAINTENANCE gets the maintenance title and every other type gets the service title.
     */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(
                if (infoType == InfoType.MAINTENANCE) R.string.information_maintenance else R.string.information_service
            ),
            R.drawable.ic_vector_arrow_left,
            R.drawable.empty_drawable,
        )
    }
    private val viewModel: InfoDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val closeAction = ItemResetAction(this, this)
        // This is observed with the fragment as owner, not the view, so the back click keeps
        // working when the view is rebuilt.
        toolbarViewModel.leftClickLiveData.observe(this) { closeAction(it) }
        // Because this runs in onCreate, the item is passed to the view model once per fragment
        // instance, not once per view.
        viewModel.setItemInfo(itemInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<InfoDetailBinding>(
            inflater, R.layout.fragment_info_detail, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // The toolbar view model drives the included title bar layout.
        binding.playbackControls.setViewModel(toolbarViewModel)
        binding.setViewModel(viewModel)
        return binding.root
    }

    companion object Navigator {
        @JvmField
        val TAG = InfoDetailFragment::class.java.simpleName

        private const val ARG_ITEM_INFO = "item_info"
        private const val ARG_INFO_TYPE = "info_type"

        /** Opens the detail over the activity's container, on the back stack. */
        fun show(fragment: Fragment, info: ItemInfo, type: InfoType) {
            // A detached fragment has no activity to open the screen in.
            val activity = fragment.activity ?: return
            val detail = InfoDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ITEM_INFO, info)
                    putSerializable(ARG_INFO_TYPE, type)
                }
            }
            // The transaction goes on the back stack under TAG, so back returns to the screen that
            // opened the detail.
            activity.supportFragmentManager.beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, detail, TAG)
                .commit()
        }
    }
}
