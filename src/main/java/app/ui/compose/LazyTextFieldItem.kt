/*
 * Renders the account name edit field as a lazy list item. NameEditField shows and edits the
 * shared query state, and each change goes to an AccountNameSetter built over the profile view
 * model. The field fills the width with 16 dp padding on the start, top and end, then is centered
 * horizontally.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel2.ProfileViewModel2

class LazyTextFieldItem(
	private val query: MutableState<String>,
	private val changed: Int,
	private val contentState: ProfileViewModel2
) {
	@Composable
	operator fun invoke(lazyItemScope: LazyItemScope) {
		// A setter is built on each composition of this item, from the same view model.
		val accountNameSetter = AccountNameSetter(contentState)
		// remember keeps one interaction source across recompositions instead of creating a fresh
		// one each time.
		NameEditField(
			name = query, onNameValueChanged = accountNameSetter, nameInteractionSource = remember { MutableInteractionSource() }, modifier = Modifier
				.fillMaxWidth()
				.padding(start = 16.dp, top = 16.dp, end = 16.dp)
				.wrapContentWidth(Alignment.CenterHorizontally)
		)
	}
}
