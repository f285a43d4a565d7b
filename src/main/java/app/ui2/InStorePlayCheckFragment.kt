package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.databinding.InStorePlayCheckBinding
import app.dialog.InStorePlayCloser
import app.dialog.SchemeNavigator
import app.net.ApiHostResolver
import app.livedata.observeEvent
import app.util.autoClear
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.InStorePlayCheckViewModel

/**
 * 店頭視聴の利用確認画面: opens the shop's login page, asks for the permissions in-store listening
 * needs, then takes the shop session and Wi-Fi and closes the in-store screens with the set-up
 * complete; its link opens the in-store listening guide.
 */
class InStorePlayCheckFragment : HiltInStorePlayCheckFragment(), InStorePlayCloser {

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    val viewModel by viewModels<InStorePlayCheckViewModel>()

    private var binding by autoClear<InStorePlayCheckBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ScreenTracker(firebaseAnalyticsHelper, "店頭視聴利用確認", viewLifecycleOwner.lifecycle)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_in_store_play_check, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.permissionResult.observeEvent(viewLifecycleOwner, InStorePlayCheckHandler(viewModel, this, this))
        viewModel.shopResult.observeEvent(viewLifecycleOwner, OpenStoreGuideAction(this, this))
        // The shop's login page: the shop session it sets stays in the web view's cookies until
        // the set-up completes (InStorePlayCheckHandler).
        viewModel.loginResult.observeEvent(viewLifecycleOwner) { event ->
            if (event == null || event.handled) return@observeEvent else event.handled = true
            SchemeNavigator.FragmentNavigationHelper.openWebView(this, ApiHostResolver.buildWebUrl(requireContext(), "/store-play/login"), true)
        }
        return binding.root
    }

    companion object {
        val TAG: String = InStorePlayCheckFragment::class.java.simpleName
    }
}
