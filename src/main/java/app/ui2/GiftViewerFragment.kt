/*
 * Shows a gift's image contents in a full-screen pager and lets the user download the page being
 * shown. The gift detail and the selected content come from the fragment arguments. onCreate must
 * store the detail before the view model is first used, because its factory reads giftDetail.value
 * with !!. The pager starts on the selected content's page. The controls' visibility is Compose
 * state that a screen tap toggles and the view model's reset event sets back to visible.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsLogger
import app.dialog.GiftImageDownloadClickListener
import app.livedata.observeEventDistinct as observeLiveData
import app.ui.compose.GiftDetailPager
import app.viewmodel2.GiftViewModel
import app.viewmodel2.GiftViewerViewModelFactory
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import jp.alvono.recmusic.model.GiftContent
import jp.alvono.recmusic.model.GiftDetail

/**
 * 特典画像ビューワー: pages through the gift's images (GiftViewerActivity passes the gift detail and
 * the tapped content as arguments). A tap on the image shows or hides the controls; the download
 * button saves the page shown.
 */
class GiftViewerFragment : HiltFragmentBaseB() {

    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    lateinit var giftViewModelFactory: GiftViewModel.GiftViewModelFactory

    /**
     * 特典詳細 (read by the download listener for the analytics gift id)
     */
    @JvmField
    val giftDetail = MutableLiveData<GiftDetail>()

    private val selectedContent: GiftContent by lazy {
        // Read lazily on first use; the cast to a non-null type throws if the argument is missing
        // or is not a GiftContent.
        arguments?.getSerializable("EXTRA_GIFT_CONTENT") as GiftContent
    }

    /**
     * Created on first access; the factory dereferences giftDetail.value, so reading this before
     * onCreate has set it throws.
     */
    val giftViewerViewModel: GiftViewModel by createViewModelLazy(
        viewModelClass = GiftViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            GiftViewerViewModelFactory(giftViewModelFactory, giftDetail.value!!, selectedContent)
        })

    val viewModel: GiftViewModel
        get() = giftViewerViewModel

    /**
     * Compose state read by the pager, so changing it recomposes the controls; starts as shown.
     */
    private val controlsVisible = mutableStateOf(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument throws at this non-null cast.
        giftDetail.value = arguments?.getSerializable("EXTRA_GIFT_DETAIL") as GiftDetail
    }

    @OptIn(ExperimentalPagerApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val contents by giftViewerViewModel.contentList.observeAsState(emptyList())
                // indexOf returns -1 when the selected content is not in the list, as with the
                // empty initial list, and coerceAtLeast(0) turns that into page 0.
                val pagerState = rememberPagerState(contents.indexOf(selectedContent).coerceAtLeast(0))
                val configuration = LocalConfiguration.current
                GiftDetailPager(
                    width = configuration.screenWidthDp,
                    height = configuration.screenHeightDp,
                    pagerState = pagerState,
                    giftContents = contents,
                    visible = controlsVisible.value,
                    onClickCross = { requireActivity().finish() },
                    onClickDownload = {
                        val index = pagerState.currentPage
                        contents.getOrNull(index)?.url?.let {
                            // Runs only when the current page exists in the list and its content
                            // has a URL; getOrNull yields null for an index past the end, so
                            // nothing is downloaded.
                            GiftImageDownloadClickListener(index, it, this@GiftViewerFragment, -1).onClick(null, index)
                        }
                    },
                    onClickScreen = ToggleStateAction(controlsVisible)
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A failed download posts the image URL; case 11 shows the error toast.
        giftViewerViewModel.saveResult.observe(viewLifecycleOwner, DispatchingObserver(this, 11))
        // Bound to the view lifecycle, so the observer is removed with the view; every reset event
        // makes the controls visible again.
        observeLiveData(giftViewerViewModel.resetDisplayStateEvent, viewLifecycleOwner) { controlsVisible.value = true }
    }
}
