/*
 * Builds a HeaderNextPlayAddViewModelFactory from the sheet's assisted factory and the menu's
 * song; the cast throws unless the menu is CloudMusic.
 */
package app.ui2

import app.viewmodel2.HeaderNextPlayAddViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

class NextPlayAssistedFactoryProvider(
	val fragment: AbstractCtxBottomSheet,
	val menu: CtxMenu,
) : () -> HeaderNextPlayAddViewModelFactory {
	override fun invoke(): HeaderNextPlayAddViewModelFactory = HeaderNextPlayAddViewModelFactory(
		fragment.nextPlayAddAssistedFactory,
		(menu as CtxMenu.CloudMusic).music,
	)
}
