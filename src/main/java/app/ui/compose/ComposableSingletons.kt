/*
 * Holds composable lambdas as single shared instances. Each caller gets the same object instead of
 * building a new lambda in every composition. They are a swipe-refresh indicator coloured from
 * resources, a bold centred order-linkage label, and a small index-bar label on a transparent
 * background. Font sizes are written as dp values and converted with dpToSp.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import jp.alvono.recmusic.R

/**
 * Each val is initialised once, when the object is first accessed, so its reference stays equal
 * across recompositions.
 */
object ComposableSingletons {
    /**
     * Pull-to-refresh indicator: the second parameter is the trigger distance; white is the
     * background colour and black the arrow colour.
     */
    val buttonStyleLambda: @Composable (state: SwipeRefreshState, trigger: Dp) -> Unit =
        { state: SwipeRefreshState, trigger: Dp ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                backgroundColor = colorResource(R.color.xd_white),
                contentColor = colorResource(R.color.xd_black),
            )
        }
    /**
     * Content for a Row-scoped slot, such as a button body. It passes the current MaterialTheme
     * colours to AppColors.buttonText, so the label colour follows the active theme.
     */
    val orderLinkageButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.order_linkage),
            color = AppColors.buttonText(MaterialTheme.colors),
            fontSize = 15.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
    /** インデックスバーの項目 */
    val indexBarItemLambda: @Composable (text: String, enableClick: Boolean, sideBar: Boolean) -> Unit =
        { text: String, _: Boolean, _: Boolean ->
            Text(
                text = text,
                modifier = Modifier.background(Color.Transparent),
                color = colorResource(R.color.index_bar_text),
                fontSize = 10.dp.dpToSp(),
            )
        }
}
