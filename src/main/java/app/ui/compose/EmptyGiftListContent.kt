package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.R

/**
 * Content of the gift list when the user has no gifts: a single message item, centred by
 * EmptyGiftList's LazyColumn.
 */
internal object EmptyGiftListContent : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Text(
                text = stringResource(R.string.gift_empty_list),
                color = MaterialTheme.colors.onBackground,
                fontSize = 14.dp.dpToSp(),
            )
        }
    }
}
