package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.dialog.SchemeNavigator
import javax.inject.Inject
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.CommunityGuidelineViewModel

/**
 * The community guideline agreement screen of CommunityGuidelineActivity. The guideline link opens
 * the guideline page; agreeing records the version and closes the activity with RESULT_OK.
 */
class CommunityGuidelineFragment : InjectableFragmentC(), SchemeNavigator {

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    val viewModel: CommunityGuidelineViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ScreenTracker(firebaseAnalyticsHelper, "コミュニティガイドライン同意", viewLifecycleOwner.lifecycle)
        val view = ComposeView(requireContext()).apply {
            setContent { CommunityGuidelineContent(this@CommunityGuidelineFragment)() }
        }
        // Keeps the Compose content out from under the system bars.
        view.fitsSystemWindows = true

        viewModel.guidelineEventsView.observe(viewLifecycleOwner) {
            OpenCommunityGuidelinesAction(this, this)(it)
        }
        viewModel.agreementEventsView.observe(viewLifecycleOwner) {
            CommunityGuidelineAgreeHandler(viewModel, this)(it)
        }
        return view
    }

    companion object {
        @JvmField
        val TAG = CommunityGuidelineFragment::class.java.simpleName
    }
}
