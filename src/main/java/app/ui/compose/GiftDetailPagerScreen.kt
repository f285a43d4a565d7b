/*
 * Builds a full-screen gift viewer: a black box of the given size in dp holds an image pager made
 * from the gift contents, with a control overlay that fades in and out on top. The pager and the
 * overlay content share one PagerState, so the overlay can follow the page being shown. Taps on
 * the images are reported through onClickScreen, and visible decides whether the overlay is shown.
 * The overlay's left and right buttons report to onClickCross and onClickDownload.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import app.imageviewer.RecoImageViewerPager
import jp.alvono.recmusic.model.GiftContent
import jp.alvono.recmusic.model.toRecoImage

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun GiftDetailPager(
    width: Int,
    height: Int,
    pagerState: PagerState,
    giftContents: List<GiftContent>,
    visible: Boolean,
    onClickCross: () -> Unit,
    onClickDownload: () -> Unit,
    onClickScreen: () -> Unit
) {
    // Keeps the overlay's bottom edge above the system navigation bar, whatever height that bar
    // has on the device.
    val navigationBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    Box(
        modifier = Modifier
            .width(width.dp)
            .height(height.dp)
            .background(Color.Black)
    ) {
        // Each gift content is converted to the image type the pager takes, and the list is
        // rebuilt on every recomposition of the box.
        val images = giftContents.map { it.toRecoImage()}
        // Pager is shown without the overscroll effect
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // The box's width and height integers also serve as zoomSteps and pageOffsetLimit, so
            // a change in screen size changes these pager settings as well.
            RecoImageViewerPager(
                recoImages = images,
                onClick = onClickScreen,
                zoomSteps = width,
                pageOffsetLimit = height,
                pagerState = pagerState
            )
        }

        // The overlay fades in from 30% opacity and fades out to fully transparent. It sits 24dp
        // from the top and above the navigation bar inset.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    top = 24.dp,
                    bottom = navigationBottom
                ),
            enter = fadeIn(initialAlpha = 0.3f),
            exit = fadeOut(targetAlpha = 0.0f)
        ) {
            // ConstraintLayout remeasures by itself when the constraints change, so the content
            // needs no layout-changed callback of its own.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // GiftPagerContent returns a composable that the trailing () calls at once, using
                // this ConstraintLayout's scope for its constraints.
                GiftPagerContent(
                    constraintScope = this,
                    onLayoutChanged = {},
                    onLeftButtonClick = onClickCross,
                    giftContents = giftContents,
                    pagerState = pagerState,
                    onRightButtonClick = onClickDownload
                )()
            }
        }
    }
}
