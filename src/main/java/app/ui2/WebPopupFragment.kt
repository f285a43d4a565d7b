/*
 * Dialog that shows a web page in a WebView sized to 90% of the screen, with load and error state
 * kept in two view models. A ListenerWebViewClient routes page callbacks back here. Page start
 * sets loading and clears the error, an error on an allowed URL marks failure, and page finish
 * copies that failure into the retry flag that drives the error view. Link navigation splits three
 * ways: the app's custom scheme goes to a listener or to scheme navigation and closes the dialog,
 * disallowed URLs open in the browser, and allowed ones load in place with custom headers.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.databinding.WebErrorBindingBase
import app.dialog.SchemeNavigator
import app.event.Event
import app.livedata.observeEvent
import logging.Logger.CrashLogger
import app.viewmodel2.WebPopupViewModelFactory
import app.viewmodel2.WebViewerViewModel
import app.webclient.ListenerWebViewClient
import javax.inject.Inject
import jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel

class WebPopupFragment : InjectableDialogFragment(), SchemeNavigator,
	ListenerWebViewClient.PageListener {

	interface WebPopupListener {
		fun onUrlOpened(url: String)
	}

	companion object {
		/**
		 * Fragment tag used by WebPopupFactory.show.
		 */
		val TAG = WebPopupFragment::class.java.simpleName
	}

	lateinit var binding: WebErrorBindingBase

	@Inject
	lateinit var assistedFactory: WebViewerViewModel.WebViewerViewModelFactory

	/**
	 * The factory receives the url and the never_show flag, which defaults to false.
	 */
	private val viewModel: WebViewerViewModel by viewModels {
		WebPopupViewModelFactory(
			assistedFactory,
			url,
			flag = arguments?.getBoolean("never_show") ?: false
		)
	}

	private val errorViewModel: WebViewErrorViewModel by viewModels()

	private val url: String by lazy { arguments?.getString("url") ?: "" }
	/**
	 * Defaults to true, so the dialog is cancelable unless the caller says otherwise.
	 */
	private val canClose: Boolean by lazy { arguments?.getBoolean("can_close") ?: true }
	/**
	 * Set only when the attached context implements WebPopupListener.
	 */
	private var listener: WebPopupListener? = null
	private lateinit var webClient: ListenerWebViewClient

	@SuppressLint("SetJavaScriptEnabled")
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate<WebErrorBindingBase>(inflater, jp.alvono.recmusic.R.layout.fragment_web_popup, container, false).apply {
			lifecycleOwner = viewLifecycleOwner
			setWebItem(this@WebPopupFragment.viewModel)
			setWebViewErrorViewModel(this@WebPopupFragment.errorViewModel)
		}

		binding.webView.also {
			webClient = ListenerWebViewClient().also {
				// Registers this fragment for page callbacks; it is removed again in onDestroy.
				it.listeners.add(this)
			}

			it.overScrollMode = View.OVER_SCROLL_NEVER

			it.webViewClient = webClient
			it.webChromeClient = WebChromeClient()
			it.setBackgroundColor(Color.TRANSPARENT)

			it.settings.apply {
				// JavaScript 有効化
				javaScriptEnabled = true
				// WebView の表示エリアをWebページの幅に合わせる(WRAP_CONTENT)
				loadWithOverviewMode = true
				// Webページのmetaに従う
				useWideViewPort = true
				// Pages loaded from file URLs may not read other files or content from other
				// origins.
				allowFileAccessFromFileURLs = false
				allowUniversalAccessFromFileURLs = false
				// WebViewに渡すUserAgentをカスタマイズする
				userAgentString = viewModel.webViewUseCase.playlistRepository.getUserAgent()
			}

			CrashLogger.debug("WebView loadUrl: $url")
			// Headers from the view model go with the first load; shouldOverrideUrl sends the same
			// headers on later navigations.
			it.loadUrl(url, viewModel.webSettings.buildHeaders().toMap())
		}
		return binding.root
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Observed with the fragment as lifecycle owner, so observation starts at creation rather
		// than with the view.
		viewModel.refreshEvents.observeEvent(this, DismissDialogAction(this))
		errorViewModel.errorEventData.observeEvent(this, ReloadHandler(this))
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		dialog?.window?.apply {
			attributes = attributes.apply {
				// For example, a 1080×2340 screen gives a 972×2106 window.
				width = resources.displayMetrics.let { (it.widthPixels * 0.9f).toInt() }
				height = resources.displayMetrics.let { (it.heightPixels * 0.9f).toInt() }
			}
		}
		// Back first walks the WebView history and dismisses only when no page remains; the
		// callback is tied to this fragment's lifecycle.
		activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				when (binding.webView.canGoBack()) {
					true -> binding.webView.goBack()
					else -> dismissAllowingStateLoss()
				}
			}
		})
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The can_close argument decides whether the dialog can be cancelled.
		isCancelable = canClose
		return super.onCreateDialog(savedInstanceState).apply {
			requestWindowFeature(Window.FEATURE_NO_TITLE)
		}
	}

	override fun onDestroy() {
		webClient.listeners.remove(this)
		super.onDestroy()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is WebPopupListener) {
			listener = context
		}
	}

	override fun onPageStarted2(view: WebView?, url: String?) {
		// ロード開始を検知
		viewModel.isLoading.set(true)

		// Reset error state
		viewModel.hasError = false
		// The error view follows isRetrying, which was set when the previous page finished.
		errorViewModel.visible.set(viewModel.isRetrying)
	}

	override fun onReceivedError2(view: WebView?, description: String?, failingUrl: String?) {
		// Only failures on allowed URLs count as errors; any other failure sets hasError to false.
		viewModel.hasError = viewModel.webViewUseCase.isAllowedUrl(failingUrl ?: "")
	}

	override fun onHttpError(response: WebResourceResponse?) {
		// A null response fails the range check, so only real 5xx statuses fire closeEvents and
		// pass the local 500error.html path to openWebFragment.
		if (response?.statusCode in 500..599) {
			viewModel.closeEvents.value = Event(Unit)
			with(requireActivity()) {
				openWebFragment(this, viewModel.fileUseCase.repository.getLocalPath("500error.html"))
			}
		}
	}

	override fun onPageFinished2(view: WebView?, url: String?) {
		// ロード終了を検知
		viewModel.isLoading.set(false)

		// A page that finished with an error sets isRetrying, so the next page start keeps the
		// error view shown.
		viewModel.isRetrying = viewModel.hasError
		errorViewModel.visible.set(viewModel.isRetrying)
	}

	override fun shouldOverrideUrl(view: WebView, url: String): Boolean {
		// Returning true stops the WebView from loading the URL itself.
		return if (url.startsWith("towerrecordsmusic:")) {
			// The listener takes precedence; the activity's fragment manager is used for scheme
			// navigation only when no listener is set.
			listener?.onUrlOpened(url) ?: activity?.apply {
				supportFragmentManager?.apply {
					toScheme(this, url.toUri())
				}
			}
			dismissAllowingStateLoss()
			true
		} else if (!viewModel.webViewUseCase.isAllowedUrl(url)) {
			openBrowser(this, url)
			true
		} else {
			// Allowed URLs are loaded here again with the custom headers, so each navigation
			// carries them.
			view.loadUrl(url, viewModel.webSettings.buildHeaders().toMap())
			false
		}
	}

	object WebPopupFactory {
		fun show(
			fragmentManager: FragmentManager,
			url: String,
			canClose: Boolean,
			neverShow: Boolean
		) = WebPopupFragment()
			.apply {
				// The keys must match those read by the lazy properties and the view model factory
				// above.
				val bundle = Bundle()
				bundle.putString("url", url)
				bundle.putBoolean("can_close", canClose)
				bundle.putBoolean("never_show", neverShow)
				arguments = bundle
			}
			.show(fragmentManager, TAG)
	}
}
