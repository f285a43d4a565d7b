/*
 * Returns the header view model's current title on each call; a null title throws.
 */
package app.ui.compose

import app.viewmodel2.TitleHeaderViewModel

internal class NameValueProvider(private val nameHolder: TitleHeaderViewModel) : () -> String {
    override fun invoke(): String {
        return nameHolder.title.get()!!
    }
}
