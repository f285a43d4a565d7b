/*
 * Handles taps on the other-menu list by mapping each menu item event to a screen. Three items
 * replace the main fragment container with a new fragment and push that change on the back stack
 * under the fragment's tag. Settings opens through its own launcher, and FAQ opens a web view of
 * the FAQ URL built for the current context.
 */
package app.ui2

import app.dialog.SchemeNavigator.FragmentNavigationHelper
import app.event.Event
import app.net.ApiHostResolver
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.MenuItem
import jp.alvono.recmusic.model.OtherItem
import jp.alvono.recmusic.ui.viewmodel.OtherViewModel

class OtherMenuClickHandler(
	val fragment: OtherMenuFragment,
	val viewModelFragment: OtherMenuFragment,
) : (Event<*>?) -> Unit {
	override fun invoke(menuItem: Event<*>?) {
		menuItem ?: return
		// If the content is null the handler returns early, and content that is not a MenuItem
		// makes the cast throw.
		val menuItem = menuItem.contentIfNotHandled as MenuItem? ?: return

		// Menu items not listed in this when do nothing.
		when (menuItem) {
			OtherItem.ABOUT_SERVICE -> {
				// サービスについて
				val fragmentTag = MenuFragment.TAG
				// This check skips the transaction when the fragment has no activity, since
				// requireActivity would throw then.
				if (fragment.activity != null) {
					val newFragment = MenuFragment()
					// Because the replace is added to the back stack, pressing back reverses it
					// and returns to this menu.
					fragment.requireActivity().supportFragmentManager
						.beginTransaction()
						.addToBackStack(fragmentTag)
						.replace(R.id.fragment_container, newFragment, fragmentTag)
						.commit()
				}
			}
			OtherItem.SETTINGS -> {
				// 設定
				val fragmentTag = SettingItemFragment.TAG
				if (fragment.activity != null) {
					SettingItemFragment.Launcher.open(fragment.requireActivity())
				}
			}
			OtherItem.CONTRACT_REGARDING -> {
				// 契約に関して
				val fragmentTag = OtherContractFragment.TAG
				if (fragment.activity != null) {
					val newFragment = OtherContractFragment()
					fragment.requireActivity().supportFragmentManager
						.beginTransaction()
						.addToBackStack(fragmentTag)
						.replace(R.id.fragment_container, newFragment, fragmentTag)
						.commit()
				}
			}
			OtherItem.FAQ -> {
				// よくあるご質問
				FragmentNavigationHelper.openWebView(
					viewModelFragment,
					url = ApiHostResolver.buildWebUrl(fragment.requireContext(), "/faq"),
				)
			}
			OtherItem.APPLICATION -> {
				// アプリについて
				val fragmentTag = OtherApplicationFragment.TAG
				if (fragment.activity != null) {
					val newFragment = OtherApplicationFragment()
					fragment.requireActivity().supportFragmentManager
						.beginTransaction()
						.addToBackStack(fragmentTag)
						.replace(R.id.fragment_container, newFragment, fragmentTag)
						.commit()
				}
			}
		}
	}
}
