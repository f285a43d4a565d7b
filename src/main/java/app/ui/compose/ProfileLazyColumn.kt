/*
 * Builds the lazy list content of the profile edit form in a fixed order: section, cover, account
 * selector, name field, an optional name hint, then a trailing spacer. When invoked with a
 * LazyListScope, it adds each block as an item.
 */
package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ProfileViewModel2

/**
 * プロフィール編集フォームのLazyColumnコンテンツブロック構築.
 */
internal class ProfileLazyColumn(
    private val isLoggedIn: Boolean,
    private val isPending: Boolean,
    private val selectedId: Int?,
    private val profileHandler: TitleInputViewModel,
    private val avatar: State<Bitmap?>,
    private val stats: ProfileViewModel2,
    private val isEditable: State<Boolean>,
    private val nameState: MutableState<String>,
    private val mode: Int = 0
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            item(content = KeyedSectionLambda(profileHandler))
            item { AlbumCoverItem(avatar, stats) }
            item { SelectableAccountItem(isEditable, stats) }
            item { LazyTextFieldItem(nameState, mode, stats)(this) }
            // Only logged-in users with no pending state get the hint, so otherwise the item count
            // drops by one.
            if (isLoggedIn && !isPending) {
                item { AccountNameHintItem(nameState).Content() }
            }
            spacerItem(selectedId)
        }
    }
}
