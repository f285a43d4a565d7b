/*
 * Shows a start screen bound to InStorePlayStartViewModel and logs it through ScreenTracker for
 * the view's lifetime. onCreateView inflates the binding and routes the view model's start, home
 * and shop event streams to action objects, each given this fragment. Once the activity exists, a
 * back-press callback tied to the view lifecycle takes over the back button. Instead of leaving,
 * it launches ActivityLauncher and unwinds the parent back stack to its first entry.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.dialog.InStorePlayCloser
import app.dialog.SchemeNavigator
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentInStorePlayStartBinding
import jp.alvono.recmusic.ui.viewmodel.InStorePlayStartViewModel
import app.util.autoClear
import app.util.ActivityLauncher
import app.livedata.observeEvent

class InStorePlayFragment : HiltInStorePlayFragment(), InStorePlayCloser, SchemeNavigator {

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    private val viewModel by viewModels<InStorePlayStartViewModel>()

    private var binding by autoClear<FragmentInStorePlayStartBinding>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If the parent manager can't be obtained and this exception is thrown, the press
                // is still consumed and nothing else happens.
                val parentFragmentManager = try {
                    this@InStorePlayFragment.parentFragmentManager
                } catch (e: IllegalArgumentException) {
                    return
                }
                if (parentFragmentManager.backStackEntryCount > 0) {
                    ActivityLauncher.launch(requireActivity())
                    // バックスタックを先頭のエントリまで戻す
                    for (i in parentFragmentManager.backStackEntryCount - 1 downTo 1) {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ScreenTracker(firebaseAnalyticsHelper, "店頭視聴利用開始", viewLifecycleOwner.lifecycle)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_in_store_play_start, container, false)
        binding.viewModel = viewModel
        // Needed so the layout's LiveData bindings observe and refresh while the view lives.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.run {
            startEventView.observeEvent(viewLifecycleOwner, StoreListeningAction(this@InStorePlayFragment, this@InStorePlayFragment))
            homeEventView.observeEvent(viewLifecycleOwner, StorePlayGuideHandler(this@InStorePlayFragment, this@InStorePlayFragment))
            shopEventView.observeEvent(viewLifecycleOwner, ShowFragmentAction3(this@InStorePlayFragment, this@InStorePlayFragment))
        }

        return binding.root
    }

    companion object {
        val TAG: String = InStorePlayFragment::class.java.simpleName
    }
}
