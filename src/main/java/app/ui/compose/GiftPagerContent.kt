/*
 * Composes the overlay of a gift pager inside a ConstraintLayout scope: a close button, a download
 * button shown only when the current gift allows it, and a page counter, each bound to its own
 * reference and constraint block. Each invocation records the scope's helpers hash, resets the
 * scope, creates fresh references and lays out the children, then compares hashes and calls
 * onLayoutChanged when they differ. The download button and the counter both read
 * pagerState.currentPage, so a page change recomposes them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import app.ui.theme.AppColors
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.GiftContent

@OptIn(ExperimentalPagerApi::class)
class GiftPagerContent(
    val constraintScope: ConstraintLayoutScope,
    val onLayoutChanged: () -> Unit,
    val onLeftButtonClick: () -> Unit,
    val giftContents: List<GiftContent>,
    val pagerState: PagerState,
    val onRightButtonClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read before reset so the comparison at the end measures only what this composition
        // produced.
        val helpersHashCode = constraintScope.helpersHashCode
        // Clears the scope before new references are created, so each composition starts from an
        // empty set of references.
        constraintScope.reset()
        with(constraintScope) {
            val (startRef, endRef, centerRef) = createRefs()
            val widthModifier = Modifier.width(36.dp)
            // Chains width and height into one 36 by 36 dp modifier shared by both icon buttons.
            val heightModifier = widthModifier.height(36.dp)
            IconButton(
                onClick = onLeftButtonClick,
                modifier = heightModifier.constrainAs(
                    startRef,
                    TopStartConstraints
                ),
                content = ComposableIcons.closeIcon
            )
            // The list is indexed by the current page, so giftContents must hold an entry for
            // every page the pager can show; an empty list or a shorter list throws. When the flag
            // is false, endRef stays unconstrained and nothing is drawn there.
            if (giftContents.get(pagerState.currentPage).downloadFlag) {
                IconButton(
                    onClick = onRightButtonClick,
                    modifier = heightModifier.constrainAs(
                        endRef,
                        TopEndConstraints
                    ),
                    content = ComposableIcons.downloadIcon
                )
            }
            // currentPage is zero-based, so the first of five gifts reads "1 / 5". Clip and
            // background come before padding, so the rounded background also covers the padded
            // area around the text.
            Text(
                text = "${pagerState.currentPage + 1} / ${giftContents.size}",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorResource(R.color.image_viewer_text_background))
                    .padding(start = 17.dp, top = 5.dp, end = 17.dp, bottom = 5.dp)
                    .constrainAs(
                        centerRef,
                        ParentAnchorConstraints2
                    ),
                color = AppColors.imageViewerTextColor(MaterialTheme.colors),
                fontSize = 12.dp.dpToSp(),
                textAlign = TextAlign.Center
            )
        }
        // Helpers created during composition change the hash; the layout must then be remeasured
        if (constraintScope.helpersHashCode != helpersHashCode) {
            onLayoutChanged()
        }
    }
}
