/*
 * Hosts the search screen. It inflates the data-bound layout, wires the search, player and toolbar
 * view models into it, and sends their events to small handler objects tied to the view lifecycle.
 * If the submitted keyword is empty when the view is created, it focuses the input and shows the
 * keyboard and the search history. A null keyword source clears focus and hides the history. Back
 * presses pop the parent back stack when it has entries. Browser and scheme navigation go straight
 * to the SchemeNavigator defaults.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.databinding.SearchBindingBase
import app.dialog.SchemeNavigator
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.util.autoClear
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchViewModel
import app.livedata.observeChanges
import app.livedata.observeEvent
import logging.Logger

@AndroidEntryPoint
class SearchFragment : HiltSearchFragment(), SchemeNavigator {

  @Inject
  lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

  @Inject
  lateinit var firebaseAnalyticsHelper: AnalyticsLogger

  /**
   * Assigned in onCreateView before onViewCreated reads it, so that call order must hold; only
   * this class can set it.
   */
  var binding: SearchBindingBase by autoClear()
    private set

  /**
   * Scoped to this fragment, unlike the player view model, which is shared with the activity.
   */
  private val searchViewModelOwner by viewModels<SearchViewModel>()

  private val playerViewModelOwner by activityViewModels<MainActivityForPlayerViewModel>()

  /**
   * The lambda is the factory, so getString runs only when the view model is first created, and
   * that needs an attached fragment.
   */
  private val toolbarViewModelOwner by viewModels<TitleHeaderViewModel> {
    ToolbarState(
      toolbarAssistedFactory,
      getString(R.string.search_header),
      R.drawable.ic_vector_arrow_left,
      R.drawable.empty_drawable
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Receives the view lifecycle, so tracking follows this view rather than the fragment
    // instance.
    ScreenTracker(
      firebaseAnalyticsHelper,
      "\u691c\u7d22_\u691c\u7d22\u7d50\u679c_\u3059\u3079\u3066\u30bf\u30d6",
      viewLifecycleOwner.lifecycle,
    )
    val searchBinding =
      DataBindingUtil.inflate<SearchBindingBase>(inflater, R.layout.fragment_search, container, false)
    // Lets LiveData expressions in the layout update only while the view is alive.
    searchBinding.lifecycleOwner = viewLifecycleOwner
    binding = searchBinding
    searchBinding.playbackControls.setViewModel(toolbarViewModelOwner)

    // Every observer uses viewLifecycleOwner, so it is removed with the view and added again on
    // the next onCreateView without stacking duplicates.
    searchViewModelOwner.searchClick.observeEvent(viewLifecycleOwner, PopBackStackAction(this))
    searchViewModelOwner.backEvent.observeEvent(viewLifecycleOwner, FocusClearHandler(this, this))
    searchViewModelOwner.keyEvent.observeEvent(viewLifecycleOwner, KeyboardSubmitHandler(this))
    searchViewModelOwner.keyword.observeChanges(viewLifecycleOwner, TitleUpdateHandler(this, this))
    searchViewModelOwner.keyboardListener.observeChanges(viewLifecycleOwner, SearchFragmentTagHandler(this, this))
    searchViewModelOwner.submit.observeChanges(viewLifecycleOwner, ClearSearchFocusAction(this))
    toolbarViewModelOwner.leftClickLiveData.observeEvent(viewLifecycleOwner, ItemDismissCallback(this, this))
    return searchBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.run {
      // A null keyword source means the search was cleared: the input loses focus and the history
      // is hidden.
      searchViewModelOwner.keywordSource.observe(viewLifecycleOwner) {
        if (it == null) {
          searchInput.clearFocus()
          SearchHistoryFragment.hide(this@SearchFragment)
        }
      }
      setViewmodel(searchViewModelOwner)
      playerView.setViewModel(playerViewModelOwner)
      val keyword = searchViewModelOwner.submittedKeyword.value
      // An empty keyword focuses the search box and opens the keyboard.
      if (keyword != null && keyword.isEmpty()) {
        val view = this.searchInput
        view.requestFocus()
        val inputMethodManager =
          requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request that the system may ignore, so the keyboard is not guaranteed
        // to appear.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        SearchHistoryFragment.show(this@SearchFragment)
      }
    }

    val activity = activity
    if (activity != null) {
      val onBackPressedDispatcher = activity.onBackPressedDispatcher
      // Tied to the view lifecycle, so the callback is only active while this view exists.
      onBackPressedDispatcher?.addCallback(this.viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
          override fun handleOnBackPressed() {
            Logger.CrashLogger.debug("back from SearchResult")
            // The callback is always enabled, so with an empty back stack the press is consumed
            // and nothing happens.
            if (parentFragmentManager.backStackEntryCount > 0) {
              parentFragmentManager.popBackStack()
            }
          }
        })
    }
  }

  /**
   * This override and the ones after it only delegate; the super qualifier picks the
   * SchemeNavigator default implementation.
   */
  override fun openBrowser(fragment: Fragment, url: String) {
    super<SchemeNavigator>.openBrowser(fragment, url)
  }

  override fun openBrowser(activity: FragmentActivity, url: String) {
    super<SchemeNavigator>.openBrowser(activity, url)
  }

  override fun openWebFragment(fragment: Fragment, url: String, saveParam: Boolean, vararg tags: String) {
    super<SchemeNavigator>.openWebFragment(
      fragment, url, saveParam, *tags
    )
  }

  override fun openWebFragment(activity: FragmentActivity, url: String, saveParam: Boolean, vararg tags: String) {
    super<SchemeNavigator>.openWebFragment(
      activity, url, saveParam, *tags
    )
  }

  override fun toScheme(fragment: Fragment, activity: Activity, schemeURI: Uri) {
    super<SchemeNavigator>.toScheme(
      fragment, activity, schemeURI
    )
  }

  override fun toScheme(fragment: Fragment, schemeURI: Uri) {
    super<SchemeNavigator>.toScheme(
      fragment, schemeURI
    )
  }

  override fun toScheme(fragment: Fragment, navigations: List<SchemeTransition>) {
    super<SchemeNavigator>.toScheme(fragment, navigations)
  }

  companion object {

    /**
     * Exposes TAG to Java callers as a plain static field instead of through the companion object.
     */
    @JvmField
    val TAG: String = SearchFragment::class.java.simpleName

  }

}
