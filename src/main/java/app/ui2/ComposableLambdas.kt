/*
 * Holds two composable lambdas: one draws OtherProfileBanScreen, and the other places that same
 * lambda as the content of ScreenScaffold.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.OtherProfileBanScreen
import app.ui.compose.ScreenScaffold

object ComposableLambdas {
    val composableHeader: @Composable () -> Unit = {
        OtherProfileBanScreen()
    }

    val composableSwitch: @Composable () -> Unit = {
        ScreenScaffold(
            content = composableHeader
        )
    }
}
