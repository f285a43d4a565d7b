/*
 * Holds a profile header's click handler and observable, nullable user profile.
 */
package app.ui.compose

import androidx.compose.runtime.State
import jp.alvono.recmusic.model.Profile

class ProfileHeaderState(
    val onClickUserProfile: () -> Unit,
    val userProfile: State<Profile?>
)
