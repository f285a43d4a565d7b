/*
 * Shows a full-screen loading dialog that cannot be cancelled, whose Compose content renders the
 * downloading screen from an activity-scoped view model. onCreateView builds the Compose view and
 * attaches a loading-state observer that hands events to DismissDialogHandler. onViewCreated then
 * makes the window transparent and full-size and swallows back presses while the view lives. The
 * "downloading" argument decides which variant the screen shows.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import app.ui.compose.DownloadingScreen
import app.ui.compose.ScreenScaffold
import androidx.fragment.app.viewModels
import app.dialog.SchemeNavigator
import app.livedata.observeEvent
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel

class LoadingDialogFragment : HiltDialogFragment(), SchemeNavigator {
    /**
     * Scoped to the activity, so it is the same instance that other fragments of that activity get
     * with activity scope.
     */
    private val viewModel: ScreenBlockLoadingViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Missing arguments or a missing key give false; the value is read once, on first access.
     */
    private val isDownloading by lazy { arguments?.getBoolean("downloading") ?: false }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ScreenScaffold {
                    DownloadingScreen(viewModel, isDownloading)
                }
            }
            // Observed with the view lifecycle, so the observer is dropped when the view is
            // destroyed.
            viewModel.loadingStateSource.observeEvent(viewLifecycleOwner, DismissDialogHandler(this@LoadingDialogFragment))
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            // A transparent background without dimming, stretched to MATCH_PARENT, lets the
            // Compose content cover the whole screen.
            setBackgroundDrawableResource(R.color.transparent)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(MATCH_PARENT, MATCH_PARENT)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.transparent)
        }
        // The callback is tied to viewLifecycleOwner, so it is removed with the view and normal
        // back handling returns.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are swallowed while this dialog is shown
            }
        })
    }

    companion object {
        /**
         * Simple class name, usable as the tag when showing the dialog.
         */
        val TAG = LoadingDialogFragment::class.java.simpleName
    }
}
