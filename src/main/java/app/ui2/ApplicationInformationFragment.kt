/*
 * Shows a fixed application-information menu with the app name, developer and version name, each
 * under its own header, followed by a license row. onCreateView inflates the list, hands the
 * toolbar view model to the state view and installs a ListMenuAdapter whose footer depends on
 * whether the player is visible at that moment. onActivityCreated runs later, takes that adapter
 * back from the RecyclerView and submits the rows. onCreate subscribes to the toolbar's left
 * click, the license row's menu event and later player-visibility changes.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.databinding.RecyclerIncludeBinding
import app.dialog.NavigationHelper
import app.livedata.observeEvent
import app.observer.ObserverDispatcher2
import app.ui.list.ListMenuAdapter
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ApplicationInformationItem
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.ApplicationInformationViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class ApplicationInformationFragment : HiltFragmentBaseAlpha() {
  @Inject lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory
  @Inject lateinit var firebaseAnalyticsHelper: AnalyticsLogger

  lateinit var binding: RecyclerIncludeBinding

  /**
   * Built through the ToolbarState factory with the screen title, a left-arrow icon and an empty
   * right icon; getString needs the fragment attached, which holds when onCreate first reads this
   * delegate.
   */
  private val toolbarViewModel by viewModels<TitleHeaderViewModel> {
    ToolbarState(
      toolbarAssistedFactory,
      getString(R.string.application_information),
      R.drawable.ic_vector_arrow_left,
      R.drawable.empty_drawable
    )
  }

  val applicationInfoViewModel by viewModels<ApplicationInformationViewModel>()

  private val itemMenuViewModel by viewModels<ItemMenuViewModel>()

  /**
   * Scoped to the hosting activity, so player visibility is the activity-wide state rather than
   * this screen's own.
   */
  private val mainActivityViewModel by activityViewModels<MainActivityForPlayerViewModel>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // A new tracker is created on every view creation and bound to that view's lifecycle.
    ScreenTracker(firebaseAnalyticsHelper, "その他_アプリケーション_アプリケーション情報", viewLifecycleOwner.lifecycle)

    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    binding.stateView.setViewModel(toolbarViewModel)

    binding.list.layoutManager = LinearLayoutManager(
      requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false
    )
    // The footer is chosen once from the current value, and a null or false value gives no footer
    // items; later changes reach the screen only through the observer registered in onCreate.
    val list = if (mainActivityViewModel.isPlayerVisible.value == true) {
      FooterItemsFactory.footerItems()
    } else {
      listOf()
    }
    val adapter = ListMenuAdapter(initialFooter = list)
    binding.list.adapter = adapter
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // These observers use the fragment itself as lifecycle owner, so they last from onCreate until
    // the fragment is destroyed, not just while a view exists.
    toolbarViewModel.leftClickLiveData.observeEvent(this, ItemCopyAction(this, this))
    itemMenuViewModel.menuEvent.observeEvent(this, OpenLicenseAction(this))
    mainActivityViewModel.isPlayerVisible.observe(this, ObserverDispatcher2(this, 2))
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Relies on onCreateView having installed a ListMenuAdapter; any other adapter type makes this
    // cast throw.
    val adapter = binding.list.adapter as ListMenuAdapter
    // Rows are added in display order as header and value pairs, and only the final license row is
    // clickable; its clicks go through itemMenuViewModel, whose menuEvent reaches
    // OpenLicenseAction.
    val list = arrayListOf<ListItem>()

    //アプリ名
    list.add(ListItem.MenuTitleItem(R.string.application_information_app_name_header))
    list.add(
      ListItem.MenuNonClickableItem(
        getString(
          ApplicationInformationItem.APP_NAME.titleRes
        )
      )
    )

    //開発者
    list.add(ListItem.MenuTitleItem(R.string.application_information_developer_header))
    list.add(
      ListItem.MenuNonClickableItem(
        getString(
          ApplicationInformationItem.DEVELOPER_NAME.titleRes
        )
      )
    )

    //アプリバージョン
    list.add(ListItem.MenuTitleItem(R.string.application_information_version_header))
    // The version name is read from the device repository behind the view model's use case, not
    // from a string resource.
    list.add(
      ListItem.MenuNonClickableItem(
        applicationInfoViewModel.deviceUseCase.repository.getVersionName()
      )
    )

    //ライセンス情報
    list.add(ListItem.MenuArrowItem(ApplicationInformationItem.OPEN_LICENSE, itemMenuViewModel))
    adapter.submitContents(list)

    // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed; passing
    // true enables it immediately.
    activity?.onBackPressedDispatcher?.addCallback(this.viewLifecycleOwner, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() = NavigationHelper.navigateBack(this@ApplicationInformationFragment)
    })
  }

  companion object {
    val TAG = ApplicationInformationFragment::class.java.simpleName
  }
}
