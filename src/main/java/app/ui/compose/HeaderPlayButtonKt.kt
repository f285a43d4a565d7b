/*
 * Draws a full-width bar with two equal-width bordered buttons, one to play and one to shuffle,
 * and passes their taps to lambdas supplied by the caller. PlayShuffleButtons does the drawing and
 * holds no state. It only reads isTop to pick the bar background and forwards clicks.
 * HeaderPlayButton builds a HeaderCallbacks bundle from the view model, or accepts one, and passes
 * its members into PlayShuffleButtons. Inside each button a ConstraintLayout places the
 * icon-and-label Row horizontally through the PlayRowLayout or ShuffleRowLayout constraint
 * objects.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel

/**
 * isTop is invoked during composition, so the background follows its value only when this
 * composable recomposes. When it returns true the bar uses header_play_button_background;
 * otherwise it uses the theme background.
 */
@Composable
fun PlayShuffleButtons(onClickPlay: () -> Unit, onClickShuffle: () -> Unit, isTop: () -> Boolean) {
    // spacedBy(16.dp) together with weight(1f) on both children splits the remaining width
    // equally. For example, a 360dp screen minus 32dp of padding minus the 16dp gap leaves 312dp,
    // which gives 156dp per button.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .background(if (isTop()) colorResource(id = R.color.header_play_button_background) else MaterialTheme.colors.background)
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // play button
        ConstraintLayout(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .weight(1f)
                .border(
                    1.dp,
                    colorResource(R.color.detail_play_button),
                    RoundedCornerShape(4.dp)
                )
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.button_play))
                .clickable {
                    // clickable comes after clip, so its press indication is cut to the same 4dp
                    // rounded corners as the background.
                    onClickPlay.invoke()
                }
        ) {
            // createRefs yields a single reference here, used only to attach the PlayRowLayout
            // constraints to the inner Row.
            val (row) = createRefs()
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .constrainAs(row, PlayRowLayout)
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting them.
                // Because contentDescription is null, accessibility services rely on the text
                // label alone.
                Icon(
                    painter           = painterResource(R.drawable.ic_track_list_play_red_vector),
                    contentDescription= null,
                    modifier          = Modifier.align(Alignment.CenterVertically),
                    tint              = Color.Unspecified
                )
                // With maxLines 1 and Ellipsis, a label too wide for its weighted button is cut
                // off with an ellipsis instead of wrapping inside the fixed 40dp height.
                Text(
                    text   = "再生",
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .wrapContentWidth()
                        .align(Alignment.CenterVertically),
                    color = colorResource(R.color.detail_button),
                    fontSize = 14.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    overflow   = TextOverflow.Ellipsis,
                    maxLines   = 1
                )
            }
        }

        // shuffle button
        ConstraintLayout(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .weight(1f)
                .border(
                    1.dp,
                    colorResource(R.color.detail_play_button),
                    RoundedCornerShape(4.dp)
                )
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.button_play))
                .clickable {
                    // When this is built by HeaderPlayButton, this lambda is callbacks.onHide.
                    onClickShuffle.invoke()
                }
        ) {
            val (row) = createRefs()
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .constrainAs(row, ShuffleRowLayout)
            ) {
                Icon(
                    painter           = painterResource(R.drawable.ic_track_list_play_shuffle_red_vector),
                    contentDescription= null,
                    modifier          = Modifier.align(Alignment.CenterVertically),
                    tint              = Color.Unspecified
                )
                // Gives the same 2dp gap between icon and label that the play button gets from its
                // Text start padding.
                Spacer(
                    modifier = Modifier
                        .width(2.dp)
                        .align(Alignment.CenterVertically)
                )
                Text(
                    text   = "シャッフル",
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterVertically),
                    color = colorResource(R.color.detail_button),
                    fontSize = 14.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    overflow   = TextOverflow.Ellipsis,
                    maxLines   = 1
                )
            }
        }
    }
}

/**
 * The default callbacks are remembered with no keys, so they are built once per call site from the
 * first view model and isTop. Later, different values for those arguments reach PlayShuffleButtons
 * only through an explicit callbacks argument.
 */
@Composable
fun HeaderPlayButton(
    headerPlayButtonViewModel: HeaderPlayButtonViewModel,
    isTop: () -> Boolean,
    callbacks: HeaderCallbacks = remember {
        HeaderCallbacks(
            HeaderPlayButtonShowLambda(headerPlayButtonViewModel),
            HeaderPlayButtonHideLambda(headerPlayButtonViewModel),
            isTop
        )
    }
) {
    // The shuffle click goes to callbacks.onHide, and the bar color is read from callbacks.isTop
    // rather than from the isTop parameter directly.
    PlayShuffleButtons(onClickPlay = callbacks.onPlay, onClickShuffle = callbacks.onHide, isTop = callbacks.isTop)
}
