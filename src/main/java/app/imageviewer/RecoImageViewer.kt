/*
 * Shows a list of images as horizontally swiped pages, each loading its image from a URI and
 * drawing it with zoom, rotation and pan. RecoImageViewerPager supplies a PagerState and hands it,
 * with the display settings, to one RecoImageViewerItem per page. Each item keeps its transform in
 * remembered MutableState objects, which gesture and double-click handlers write and a graphics
 * layer reads at draw time.
 */
package app.imageviewer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import app.image.RecoImage
import kotlin.math.max
import kotlin.math.min

@OptIn(ExperimentalPagerApi::class)
@Composable
fun RecoImageViewerPager(
    modifier: Modifier = Modifier,
    recoImages: List<RecoImage>,
    minScale: Float = 1f,
    maxScale: Float = 5f,
    contentScale: ContentScale = ContentScale.Fit,
    scaleEnabled: Boolean = false,
    rotationEnabled: Boolean = true,
    clipEnabled:Boolean=false,
    onClick: () -> Unit = {},
    zoomSteps: Int,
    pageOffsetLimit: Int,
    pagerState: PagerState? = null,
    initialPage: Int = 0,
) {
    // A caller-supplied state lets the pager be driven from outside; otherwise one is remembered,
    // using initialPage only when it is first created.
    val pagerState = pagerState ?: rememberPagerState(initialPage)


    // The caller's modifier goes to each page's Image, not to this Column.
    Column(modifier = Modifier) {

        // One page per image, so an empty list gives no pages; the lambda gets each composed page
        // index.
        HorizontalPager(
            count = recoImages.size,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            state = pagerState
        ) { index ->
            RecoImageViewerItem(
                modifier = modifier,
                image = recoImages[index],
                minScale = minScale,
                maxScale = maxScale,
                contentScale = contentScale,
                scaleEnabled = scaleEnabled,
                rotationEnabled = rotationEnabled,
                clipEnabled = clipEnabled,
                onClick = onClick,
                pagerState = pagerState,
                zoomSteps = zoomSteps,
                pageOffsetLimit = pageOffsetLimit,
            )
        }

    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun RecoImageViewerItem(
    modifier: Modifier = Modifier,
    image: RecoImage,
    minScale: Float = 1f,
    maxScale: Float = 5f,
    contentScale: ContentScale = ContentScale.Fit,
    scaleEnabled: Boolean = false,
    rotationEnabled: Boolean = true,
    clipEnabled: Boolean = false,
    onClick: () -> Unit = {},
    pagerState: PagerState,
    zoomSteps: Int,
    pageOffsetLimit: Int,
) {

    // Each page remembers its own transform, so zoom and pan are held separately per page while it
    // stays composed.
    var scale = remember { mutableStateOf(1f) }
    var rotation = remember { mutableStateOf(1f) }
    var offsetX = remember { mutableStateOf(1f) }
    var offsetY = remember { mutableStateOf(1f) }
    val scope = rememberCoroutineScope()
    val swipeState = remember{ mutableStateOf(ViewerDirection.STAY)}

    val interactionSource = pagerState.interactionSource
    // Reading isScrollInProgress recomposes the item when a scroll starts or ends, making it a key
    // of the effect below.
    val isDragged = pagerState.isScrollInProgress

    // Cancels the previous run and restarts whenever the interaction source or the scrolling flag
    // changes.
    LaunchedEffect(interactionSource, isDragged) {
        ImageViewerPageScrollCoroutine(pagerState)
    }

    val imageMod = Modifier
        .clip(RectangleShape)
        .background(Color.Transparent)

    // With indication set to null, taps show no visual feedback.
    val interesctionSource = remember { MutableInteractionSource() }
    val imageMod2 = imageMod.combinedClickable(
        interactionSource = interesctionSource,
        indication = null,
        onDoubleClick = ZoomResetAction(clipEnabled, scale, offsetX, offsetY, maxScale),
        onClick = onClick
    )
    // Keyed on Unit, the gesture block starts once and is not restarted when values such as
    // rotationEnabled or maxScale change; the state holders it receives are still read and written
    // live.
    val activeImageModifier = imageMod2.pointerInput(Unit) {
        ImageViewerGestureCoroutine(
            rotationEnabled,
            scale,
            size.width,
            size.height,
            offsetX,
            offsetY,
            swipeState,
            maxScale,
            scope,
            rotation,
            pagerState
        )
    }
    Box(
        modifier = activeImageModifier
    )
    {
        // Size.ORIGINAL makes Coil load the full pixel size rather than one fitted to the layout,
        // keeping detail when zoomed.
        val currentPainter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(data = image.uri)
                .apply {
                    size(Size.ORIGINAL)
                }
                .build()
        )
        Image(
            painter = currentPainter,
            contentDescription = null,
            modifier = modifier
                .align(Alignment.Center)
                .graphicsLayer {
                    // With rotationEnabled false no transform is applied at all; the lambda reads
                    // state at draw time, so changes redraw without recomposing.
                    if (rotationEnabled) {
                        // keep the zoom between minScale and maxScale
                        scaleX = max(minScale, min(maxScale, scale.value))
                        // With minScale 1 and maxScale 5, a stored scale of 7 draws at 5 and 0.5
                        // draws at 1; the stored value itself stays unclamped.
                        scaleY = max(minScale, min(maxScale, scale.value))
                        // Rotation is drawn only when scaleEnabled is also true.
                        if (scaleEnabled) {
                            rotationZ = rotation.value
                        }
                        translationX = offsetX.value
                        translationY = offsetY.value
                    }
                }
                .fillMaxHeight()
                .fillMaxWidth(),
            contentScale = contentScale
        )

    }


}
