/*
 * Hosts a WebView screen that loads the URL passed in its arguments, sending request headers built
 * by WebViewModel, and keeps the toolbar, loading indicator and error view in step with page
 * events. Page callbacks from ListenerWebViewClient drive two flags on WebViewModel:
 * onPageStarted2 resets isPageLoading, onReceivedError2 may set it, and onPageFinished2 copies it
 * into isLoggedIn, which then shows the error view and a network-error title. handleUrl decides
 * for each navigation whether to go to the app scheme, the external browser or the Facebook login
 * flow, or to load the URL in place. Observers registered in onCreate react to view model events
 * with reloads, new screens and dialog handling. show() builds the argument bundle that the lazy
 * properties read.
 */
package app.ui2

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.fieldid.AuthRedirectPatterns
import app.dialog.SchemeNavigator
import app.dialog.NavigationHelper
import app.event.Event
import app.livedata.observeEvent
import logging.Logger
import app.net.ApiHostResolver
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.viewmodel2.facebookLoginProcess
import app.webclient.ListenerWebViewClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.data.api.ApiCookieJar
import app.databinding.FragmentWebBinding
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel
import jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel
import jp.alvono.recmusic.ui.viewmodel.WebViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Registers itself as a page listener on its own ListenerWebViewClient in onCreateView and removes
 * itself again in onDestroy.
 */
@AndroidEntryPoint
class WebFragment : HiltWebFragmentBase(), SchemeNavigator, ListenerWebViewClient.PageListener {
  lateinit var binding: FragmentWebBinding
  private lateinit var webClient: ListenerWebViewClient

  /**
   * Read once from the arguments. It is true only when the fragment has no arguments, because a
   * bundle without the key gives false.
   */
  val canBack: Boolean by lazy {
    arguments?.getBoolean("can_back") ?: true
  }
  /**
   * Forwarded by handleUrl as repeated identifier query parameters on app-scheme links. It is
   * empty when no identifiers were supplied.
   */
  private val identifiers: Array<String> by lazy {
    arguments?.getStringArray("identifier") ?: arrayOf()
  }

  /**
   * Compares the url argument with the built upgrade address. Because it calls requireContext, the
   * first read must happen while the fragment is attached.
   */
  private val isUpgradeUrl: Boolean by lazy {
    TextUtils.equals(
      arguments?.getString("url"),
      ApiHostResolver.buildWebUrl(requireContext(), "/upgrade")
    )
  }

  @Inject
  lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory
  /**
   * Built through the injected assisted factory with an empty title, a left arrow icon and an
   * empty right icon. The title is set later from the arguments and from page titles.
   */
  private val toolbarViewModel: TitleHeaderViewModel by viewModels(
    factoryProducer = { ToolbarState(toolbarAssistedFactory, "", R.drawable.ic_vector_arrow_left, R.drawable.empty_drawable) })
  val webViewModel: WebViewModel by viewModels()
  private val webViewErrorViewModel: WebViewErrorViewModel by viewModels()
  /**
   * Scoped to the activity, so the loading overlay state is shared with other screens in the same
   * activity.
   */
  val screenBlockViewModel: ScreenBlockLoadingViewModel by viewModels(ownerProducer = { requireActivity() })
  private val mainActivityViewModel: MainActivityForPlayerViewModel by activityViewModels()

  @Inject
  lateinit var firebaseAnalyticsHelper: AnalyticsLogger
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // バックキーで WebView の履歴を戻る
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
      // Order matters. A pending login, set when a /report/complete URL is reached, leaves the
      // screen before WebView history is tried. Otherwise history steps back one page, and the
      // screen pops only from the first page. The callback is tied to viewLifecycleOwner, so it
      // goes away with the view.
      override fun handleOnBackPressed() {
        if (webViewModel.pendingLogin.get()) {
          NavigationHelper.popBackStack(this@WebFragment)
          return
        }
        if (binding.webView.canGoBack()) {
          binding.webView.goBack()
          return
        }
        NavigationHelper.popBackStack(this@WebFragment)
      }
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The handled check marks each event, so a redelivered event pops the screen only once.
    toolbarViewModel.leftClickLiveData.observeEvent(this) {
      if (it == null || it.handled) return@observeEvent else it.handled = true
      NavigationHelper.popBackStack(this)
    }
    // Any WebViewModel error is forwarded to the error view model, and the errorEventData observer
    // below then reloads the current page.
    webViewModel.errorEvents.observeEvent(this) { webViewErrorViewModel.errorEventData.value = Event(Unit) }
    // URLs pushed here are handled with openInBrowser true, so anything other than an app-scheme
    // link goes to the external browser.
    webViewModel.urlEvents.observe(this, Observer {
      handleUrl(binding.webView, it.contentIfNotHandled ?: return@Observer, true)
    })
    // Reloading through loadUrl with freshly built headers sends those headers again on the retry.
    webViewModel.reloadEvents.observe(this, Observer {
      binding.webView.loadUrl(binding.webView.url ?: "", webViewModel.webViewSettings.buildHeaders().toMap())
    })
    // The download's end: the dialog closes with the saved or the save-error toast, once for each end.
    webViewModel.urlEvent.observeEvent(this) { if (it?.contentIfNotHandled != null) LiveDataDispatchObserver(10, this, webViewModel).onChanged(it) }
    webViewModel.reloadEvent.observeEvent(this) { if (it?.contentIfNotHandled != null) app.observer.SwitchObserver(8, this, webViewModel).onChanged(it) }
    // Opens a new WebFragment on the logout page, placed on top of this one in the back stack.
    webViewModel.finishEvents.observeEvent(this) {
      if (it == null || it.handled) return@observeEvent else it.handled = true
      WebFragment.show(requireActivity(), ApiHostResolver.buildWebUrl(requireContext(), "/logout"))
    }
    webViewErrorViewModel.errorEventData.observeEvent(this) { binding.webView.loadUrl(binding.webView.url ?: "", webViewModel.webViewSettings.buildHeaders().toMap()) }
    // The downloading dialog's Cancel: the download stops and the dialog closes.
    screenBlockViewModel.errorStateSource.observeEvent(this) { if (it?.contentIfNotHandled != null) ScreenBlockLoadHandler(this, screenBlockViewModel)(it) }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    ScreenTracker(firebaseAnalyticsHelper, "WebView", viewLifecycleOwner.lifecycle)
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.controlsBinding.viewModel = toolbarViewModel
    binding.webViewModel = webViewModel
    binding.errorViewModel = webViewErrorViewModel
    binding.playerBinding.setViewModel(mainActivityViewModel)
    // The fragment receives page events through this client, and onDestroy removes it from the
    // listeners again.
    webClient = ListenerWebViewClient().apply { listeners.add(this@WebFragment) }
    with(binding.webView) {
      overScrollMode = WebView.OVER_SCROLL_NEVER
      webViewClient = webClient
      webChromeClient = PopupWebChromeClient(this@WebFragment)
      setBackgroundColor(Color.TRANSPARENT)
      setDownloadListener(DownloadStartListener(this@WebFragment))
    }

    binding.webView.settings.run {
      // Form data saving is switched off only on versions before Android O.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        saveFormData = false
      }
      javaScriptEnabled = true // JavaScript に対応する。
      loadWithOverviewMode = true
      useWideViewPort = true
      // Pages loaded from file URLs may not read other file URLs or content from any other origin.
      allowFileAccessFromFileURLs = false
      allowUniversalAccessFromFileURLs = false
      userAgentString = webViewModel.webViewUseCase.playlistRepository.getUserAgent()
      // マルチウィンドウ生成を許可
      setSupportMultipleWindows(true)
    }
    val url = arguments?.getString("url") ?: ""
    // Page titles may replace this argument title later, in onPageFinished2.
    toolbarViewModel.title.set(arguments?.getString("title") ?: "")
    binding.webView.loadUrl(url, webViewModel.webViewSettings.buildHeaders().toMap())
    Logger.d(binding.webView.url)
    return binding.root
  }

  /**
   * Resets isPageLoading before each page, so an error from an earlier page does not carry over.
   * The error view keeps the previous isLoggedIn value until the page finishes.
   */
  override fun onPageStarted2(view: WebView?, url: String?) {
    with(webViewModel) {
      // 指定のURLで始まるページはキャッシュを使わない
      view?.settings?.cacheMode = if (url != null && webViewUseCase.blockedUrlRepository.getBlockedUrls().any {
          url.startsWith(
            it
          )
        }) {
        WebSettings.LOAD_NO_CACHE
      } else {
        WebSettings.LOAD_DEFAULT
      }
      loadingVisible.set(true)
      isPageLoading = false
      webViewErrorViewModel.visible.set(isLoggedIn)
    }
  }

  override fun onReceivedError2(view: WebView?, description: String?, failingUrl: String?) {
    with(webViewModel) {
      // A failure during a Facebook login is handled once. The flag is cleared and a reload is
      // posted, and no error is recorded.
      if (facebookLoginInProgress.getAndSet(false)) {
        reloadEvents.postValue(Event(Unit))
        return
      }
      // Records an error only for URLs the use case allows, so failures on other sites never show
      // the error view.
      isPageLoading = webViewUseCase.isAllowedUrl(failingUrl ?: "")
    }
  }

  override fun onHttpError(webResourceResponse: WebResourceResponse?) {
    // A null response is not in the range, so only real 5xx statuses open the local error page in
    // a new fragment.
    if (webResourceResponse?.statusCode in 500..599) {
      // エラー画面を表示する。
      openWebFragment(requireActivity(), webViewModel.fileUseCase.repository.getLocalPath("500error.html"))
    }
  }

  override fun onPageFinished2(view: WebView?, url: String?) {
    with(webViewModel) {
      loadingVisible.set(false)
      // isPageLoading, set by onReceivedError2, becomes isLoggedIn here. When it is true, the
      // error view shows and the toolbar gets the network error title.
      isLoggedIn = isPageLoading
      webViewErrorViewModel.visible.set(isLoggedIn)
      view?.requestFocus(View.FOCUS_DOWN)
      url?.apply {
        // Cookie のユーザーIDを確認して保存します。
        loginUseCase.updateAndCheckUserId()
        val uri = Uri.parse(url)
        // After a login success, cookies in ApiCookieJar are cleared and the listeners are
        // notified. onLoginSuccess runs on the IO dispatcher and is not awaited. The early return
        // skips the logout check and the title update.
        if (uri.path?.startsWith("/login/success") == true) {
          viewModelScope.launch(Dispatchers.IO) { loginUseCase.onLoginSuccess() }
          ApiCookieJar.getInstance().clearCookies()
          loginUseCase.stateChangeListeners.forEach { listener ->
            listener.onLogin()
          }

          return
        }
      }
      url?.also {
        val uri = Uri.parse(url)
        // Reaching the logout completion path launches the logout in the view model scope.
        if (uri.path?.startsWith("/logout/complete") == true) {
          viewModelScope.launch { loginUseCase.logout() }
        }
      }
      // toolbarタイトルをwebviewのタイトルで更新します（.html で終わるタイトルは除く）。
      val title = toolbarViewModel.title
      // Example: a page titled 500error.html keeps the earlier toolbar title, while a page titled
      // Home replaces it.
      when {
        isLoggedIn -> title.set(context?.getString(R.string.web_view_title_network_error))
        else -> view?.title?.let { pageTitle ->
          if (!Pattern.compile("\\.html$").matcher(pageTitle).find()) {
            title.set(pageTitle)
          }
        }
      }
    }
  }

  override fun shouldOverrideUrl(view: WebView, url: String): Boolean =
    handleUrl(view, url, false)

  /**
   * Returns true when the URL was sent elsewhere, and false after loading it in this WebView with
   * headers. Branch order matters: the app scheme wins even when openInBrowser is true. The allow
   * check also comes before the Facebook patterns, so a Facebook URL must be allowed to reach its
   * branch.
   */
  fun handleUrl(
    view: WebView,
    url: String,
    openInBrowser: Boolean
  ): Boolean {
    when {
      url.startsWith("towerrecordsmusic:") -> {
        val modifiedUri = Uri.parse(url)
          .buildUpon()
          .apply { identifiers.forEach { appendQueryParameter("identifier", it) } }
          .build()
        toScheme(this@WebFragment, requireActivity(), modifiedUri)
        return true
      }
      openInBrowser -> {
        openBrowser(this, url)
        return true
      }
      !webViewModel.webViewUseCase.isAllowedUrl(url) -> {
        openBrowser(this, url)
        return true
      }
      // Facebookのログインの場合のフロー
      AuthRedirectPatterns.facebookLoginUrlPatterns.any {
        Pattern.compile(it).matcher(url).find()
      } -> {
        // Dismisses the Facebook login repository, then runs the login process in the view model
        // scope using the activity captured at this point.
        webViewModel.facebookUseCase.facebookLoginRepository.dismiss()
        with(webViewModel) {
          val activity = requireActivity()
          viewModelScope.launch { facebookLoginProcess(webViewModel, activity) }
          return true
        }
      }
      url.contains("/report/complete") -> {
        // Sets pendingLogin and still falls through to load the page. From then on, the back key
        // leaves the screen.
        webViewModel.pendingLogin.set(true)
      }
    }
    view.loadUrl(url, webViewModel.webViewSettings.buildHeaders().toMap())
    return false
  }

  override fun onDestroy() {
    // Removes this listener before the base class teardown runs.
    webClient.listeners.remove(this)
    super.onDestroy()
  }

  companion object {
    val TAG = WebFragment::class.java.simpleName

    /**
     * Writes the argument keys that the lazy properties and onCreateView read. The title key is
     * written only when a title is given.
     */
    fun show(
      activity: FragmentActivity,
      url: String,
      canBack: Boolean = true,
      title: String? = null,
      identifiers: Array<String> = arrayOf()
    ) {
      val fragment = WebFragment().apply {
        arguments = Bundle().apply {
          putString("url", url)
          putBoolean("can_back", canBack)
          title?.let { putString("title", it) }
          putStringArray("identifier", identifiers)
        }
      }
      // Replaces the current content and adds to the back stack under TAG, so popping the back stack returns
      // to the previous screen.
      activity.supportFragmentManager.beginTransaction()
        .addToBackStack(TAG)
        .replace(R.id.fragment_container, fragment, TAG)
        .commit()
    }
  }
}
