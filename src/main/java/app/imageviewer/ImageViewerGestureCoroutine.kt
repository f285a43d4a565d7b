/*
 * When STEPPING_ON is true, turns multitouch gestures into zoom, pan and rotation state for an
 * image shown inside a pager. Each gesture waits for a first down and then handles every pointer
 * event until no pointer is pressed. Zoom is capped at maxScale, and offsets are kept within half
 * the extra width and height that the scaled image takes up. swipeState records whether a
 * horizontal pan has pushed past an edge (NEXT or BACK) or stays inside (STAY). A scale that falls
 * below 1 resets the image.
 */
package app.imageviewer

import app.imageviewer.ViewerDirection.BACK
import app.imageviewer.ViewerDirection.NEXT
import app.imageviewer.ViewerDirection.STAY
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
suspend fun PointerInputScope.ImageViewerGestureCoroutine(
    STEPPING_ON: Boolean, scale: MutableState<Float>, screenWidth: Int,
    screenHeight: Int, offsetX: MutableState<Float>, offsetY: MutableState<Float>,
    swipeState: MutableState<ViewerDirection>,
    maxScale: Float,
    scope: CoroutineScope, rotation: MutableState<Float>, steppingPagerState: PagerState
) {
    // handle pinch to zoom and pan
    if (STEPPING_ON) {
        forEachGesture {
            awaitPointerEventScope {
                awaitFirstDown()
                do {
                    val event = awaitPointerEvent()
                    // calculate the new scale of the image
                    val newScale = (scale.value * event.calculateZoom()).coerceAtMost(maxScale)
                    scale.value = newScale
                    // This is how far the image may shift each way; width 1000 at scale 2 gives
                    // (2000 - 1000) / 2 = 500, and any scale up to 1 gives zero or less.
                    val maxX = (screenWidth.toFloat() * scale.value - screenWidth) / 2
                    val maxY = (screenHeight.toFloat() * scale.value - screenHeight) / 2
                    // check if the image has panned off the screen and adjust the offset so it stays on screen
                    if (offsetX.value > maxX) {
                        // At most one bound is corrected per event, checked in the order +X, -X,
                        // +Y, -Y.
                        offsetX.value = maxX
                    } else if (offsetX.value < -maxX) {
                        offsetX.value = -maxX
                    } else if (offsetY.value > maxY) {
                        offsetY.value = maxY
                    } else if (offsetY.value < -maxY) {
                        offsetY.value = -maxY
                    }


                    // calculate the new offset of the image, limited the swiping direction
                    val pan = event.calculatePan()
                    var newOffsetX = offsetX.value + pan.x
                    var newOffsetY = offsetY.value + pan.y

                    // Stay on the current page while the new horizontal offset is within bounds
                    if (newOffsetX < maxX && newOffsetX > -maxX) {
                        // Both conditions can hold only when maxX is positive, which means the
                        // scale is above 1.
                        swipeState.value = STAY
                    }

                    // Pan and rotation are applied only in this branch, so at scale 1 or below
                    // they are ignored.
                    if (scale.value > 1 && swipeState.value == STAY) {
                        scope.launch {
                            // The first launch hands its own scope to disableScrolling and snaps a
                            // partly scrolled pager back to currentPage.
                            steppingPagerState.disableScrolling(this)
                            if (steppingPagerState.currentPageOffset != 0F) {
                                val page = steppingPagerState.currentPage
                                steppingPagerState.scrollToPage(page)
                            }
                        }
                        // Still dragging outward while already at the -maxX or +maxX limit marks
                        // NEXT or BACK and pins the offset at that limit.
                        if (offsetX.value <= -maxX && pan.x < 0) {
                            swipeState.value = NEXT
                            newOffsetX = -maxX
                        } else if (offsetX.value >= maxX && (pan.x > 0)
                        ) {
                            swipeState.value = BACK
                            newOffsetX = maxX
                        } else if (newOffsetX < maxX && newOffsetX > -maxX) {
                            swipeState.value = STAY
                        } else {
                            // A step that would cross a bound sets the direction but keeps the old
                            // offset; with maxX 500, offset 480 and pan 40, the new offset 520
                            // marks BACK and the offset stays 480.
                            if (newOffsetX >= maxX) {
                                swipeState.value = BACK
                            } else if (newOffsetX <= -maxX) {
                                swipeState.value = NEXT
                            }
                            newOffsetX = offsetX.value
                        }
                        offsetX.value = newOffsetX

                        // handles offset in vertical direction
                        offsetY.value = if (offsetY.value <= -maxY && (pan.y < 0)) {
                            -maxY
                        } else if (offsetY.value >= maxY && (pan.y > 0)
                        ) {
                            maxY
                        } else if (newOffsetY < maxY && newOffsetY > -maxY) {
                            newOffsetY
                        } else {
                            offsetY.value
                        }
                        //handles rotation
                        rotation.value += event.calculateRotation()

                        // A second launch, queued after the first, hands its scope to
                        // enableScrolling.
                        scope.launch {
                            steppingPagerState.enableScrolling(this)
                        }
                    } else {
                        // Shrinking below 1 snaps back to scale 1 with offsets 0, matching
                        // ZoomResetAction's reset values.
                        if (scale.value < 1) {
                            scale.value = 1f
                            offsetX.value = 0F
                            offsetY.value = 0F
                        }
                    }
                } while (event.changes.any { it.pressed })
            }
        }
    }
}
