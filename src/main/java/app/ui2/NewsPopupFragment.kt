/*
 * A dialog fragment that shows a news popup drawn with Compose. Each time its view is created, it
 * starts fetching the news list in the popup view model's scope. It then builds a ComposeView that
 * renders NewsPopupContent inside ScreenScaffold, and wires the view model's close and URL events
 * to handlers. Once the activity exists, it sizes the dialog window and routes the back button to
 * a dismissal that tolerates saved state.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.dialog.SchemeNavigator
import app.livedata.observeEvent
import app.observer.ChangeDispatcher
import app.ui.compose.ScreenScaffold
import app.viewmodel2.MainViewModel
import app.viewmodel2.NewsPopupFetchNewsListCoroutine
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.NewsPopupViewModel
import kotlinx.coroutines.launch

internal class NewsPopupFragment : HiltDialogFragment2(), SchemeNavigator {
    val newsPopupViewModel: NewsPopupViewModel by viewModels()
    val secondaryViewModel: MainViewModel by activityViewModels()

    @Inject
    lateinit var analyticsHelper: AnalyticsLogger

    companion object {
        val TAG = NewsPopupFragment::class.java.simpleName
    }

    private lateinit var composeView: ComposeView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { window ->
            val attr: WindowManager.LayoutParams = window.attributes
            val dm = resources.displayMetrics

            // The window takes 82% of the screen's width and 72% of its height; a 1080x2400 px
            // screen gives 885x1728, since toInt truncates 885.6.
            attr.width = (dm.widthPixels * 0.82f).toInt()
            attr.height = (dm.heightPixels * 0.72f).toInt()
            // The changed attributes only take effect once they are assigned back to the window.
            window.attributes = attr
        }

        // デバイスのバックボタン対応
        activity?.let {
            // Registering with this fragment as lifecycle owner removes the callback when the
            // fragment is destroyed.
            it.onBackPressedDispatcher.addCallback( this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Unlike dismiss, this does not throw when the fragment's state has
                        // already been saved.
                        this@NewsPopupFragment.dismissAllowingStateLoss()
                    }
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val viewModel = newsPopupViewModel
        // The fetch runs in the view model's scope, so it is cancelled only when the view model is
        // cleared, and a fetch starts again on every view creation.
        viewModel.viewModelScope.launch { NewsPopupFetchNewsListCoroutine(viewModel)() }

        return ComposeView(requireContext()).also {
            // A touch outside the popup does not close it, so only the back button or a close
            // event does.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
            it.setContent { ScreenScaffold { NewsPopupContent(this@NewsPopupFragment).Content() } }

            composeView = it
        }.also {
            val vm = newsPopupViewModel
            // Both observers are bound to the view's lifecycle, so they stop with the view and do
            // not pile up when it is rebuilt.
            vm.closeEvents.observe(viewLifecycleOwner, ChangeDispatcher(this, 16))
            vm.urlEvent.observeEvent(viewLifecycleOwner, StringSearchHandler(this, this))
        }
    }
}
