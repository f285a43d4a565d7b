/*
 * Shows a centred validation hint under the account name field. The message is chosen on each
 * composition from the shared MutableState, so editing the name recomposes the hint with the
 * matching text.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.R

/**
 * アカウント名入力テキストのヒント表示.
 */
internal class AccountNameHintItem(val accountName: MutableState<String>) {
    @Composable
    fun Content() {
        // The Box only wraps its content and centres itself horizontally, while the inner Text
        // fills that width and centres its own text.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(top = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                text = if (accountName.value.isEmpty()) {
                    stringResource(id = R.string.profile_edit_message_empty_account_name)
                } else {
                    stringResource(id = R.string.profile_edit_message_too_large_account_name, 20)
                },
                color = MaterialTheme.colors.primary,
                fontSize = 12.dp.dpToSp()
            )
        }
    }
}
