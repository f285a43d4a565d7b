/*
 * Lays out a link-coloured sentence around an album title with ConstraintLayout. A start label,
 * the title and an end label form one packed horizontal chain, and a buy label sits under the
 * title in a vertical chain. All four texts share one colour, font size and bold weight. Each
 * constraint block is wrapped in remember, keyed on the refs it receives, so it is rebuilt only
 * when those refs change.
 */
package app.ui.compose

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import jp.alvono.recmusic.R
import app.ui.theme.AppColors

@Composable
internal fun AlbumOnlineLinksContent(
    albumTitle: String
) {
    ConstraintLayout {
        // Four refs are destructured in the order start, title, end, buy, and every constrainAs
        // call below must use the matching ref.
        val (startRef, titleRef, endRef, buyRef) = createRefs()
        // Packed with bias 0f keeps the three pieces next to each other and pushes the group
        // against the start edge instead of centring it.
        createHorizontalChain(
            startRef,
            titleRef,
            endRef,
            chainStyle = ChainStyle.Packed(0.0f)
        )
        // Packed with bias 0f stacks the title and the buy label tightly from the top, so the buy
        // label ends up directly under the title row.
        createVerticalChain(
            titleRef,
            buyRef,
            chainStyle = ChainStyle.Packed(0.0f)
        )

        val linkColor = AppColors.linkColor(MaterialTheme.colors)
        // The size is derived from a dp value through dpToSp, so it starts from 14dp rather than
        // from a fixed sp literal.
        val fontSize = 14.dp.dpToSp()
        val fontWeight = FontWeight.Bold

        Text(
            text = stringResource(id = R.string.album_online_link_start),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .constrainAs(
                    startRef,
                    remember(buyRef, titleRef) { HeaderConstraints(buyRef, titleRef) }
                ),
            color = linkColor,
            fontSize = fontSize,
            fontWeight = fontWeight
        )
        // Unlike the other three texts, the title has no wrapContentWidth, so its width comes from
        // its constraint block; with maxLines = 1 and Ellipsis, a long title is cut to a single
        // line.
        Text(
            text = albumTitle,
            modifier = Modifier
                .wrapContentHeight()
                .constrainAs(
                    titleRef,
                    remember(buyRef, startRef, endRef) {
                        TitleRowConstraints(buyRef, startRef, endRef)
                    }
                ),
            color = linkColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = stringResource(id = R.string.album_online_link_end),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .constrainAs(
                    endRef,
                    remember(buyRef, titleRef) { VerticalChainConstraints(buyRef, titleRef) }
                ),
            color = linkColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Start
        )
        // Its placement depends only on titleRef, so the remember key is just titleRef; a long
        // label is ellipsized.
        Text(
            text = stringResource(id = R.string.album_online_link_to_buy),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .constrainAs(
                    buyRef,
                    remember(titleRef) {
                        ConstrainBelowReferenceBlock(titleRef)
                    }
                ),
            color = linkColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            overflow = TextOverflow.Ellipsis
        )
    }
}
