/*
 * Opens the enrollment web page inside the target fragment, building the URL from the source
 * fragment's context, with back navigation disabled.
 */
package app.ui2

import android.content.Context
import app.dialog.SchemeNavigator
import app.event.Event
import app.net.ApiHostResolver

/**
 * /enrollmentへの遷移
 */
class EnrollmentClickHandler(
	/**
	 * 遷移元のフラグメント
	 */
	private val sourceFragment: ShareFragment,
	/**
	 * 遷移先のフラグメント
	 */
	private val targetFragment: ShareFragment

) : (Event<*>)->Unit {
	override fun invoke(event : Event<*>) {
		// Marking the event handled first means a repeated delivery opens nothing.
		if (event.handled) return else event.handled = true
		val context: Context = sourceFragment.requireContext()
		sourceFragment.openWebFragment(
			fragment = targetFragment,
			url = ApiHostResolver.buildWebUrl(
				context = context,
				path = "/enrollment"
			),
			canBack = false
		)
	}
}
