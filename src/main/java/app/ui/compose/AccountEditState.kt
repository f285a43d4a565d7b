/*
 * Bundles the view models, interaction source, scroll state and observable values that an account
 * edit screen reads, marked @Stable for Compose. The profile view model is a plain constructor
 * parameter rather than a property, so the holder does not keep it.
 */
package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ProfileViewModel2
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

@Stable
class AccountEditState(
    viewModel: ProfileViewModel2,
    val toolbarViewModel: TitleInputViewModel,
    val playerViewModel: MainActivityForPlayerViewModel,
    val interactionSource: InteractionSource,
    val bitmap: State<Bitmap?>,
    val accountName: MutableState<String>,
    val scrollState: LazyListState,
    val isPressed: State<Boolean>,
    val isEnableConfirmButton: State<Boolean?>,
    val isAccountChanged: State<Boolean?>,
)
