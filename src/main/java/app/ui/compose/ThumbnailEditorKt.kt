/*
 * Implements a Compose image crop editor: a black box shows the image with pinch zoom, horizontal
 * pan and vertical drag, and darkens everything outside a box-wide square or circle. On Complete
 * it maps that window back to bitmap pixels and crops the bitmap. All state is MutableState passed
 * in from ThumbnailEditorWithViewModel, so the layout callbacks, both gesture handlers, the Coil
 * load listener and the draw code read and write the same values. The load listener and the crop
 * math read boxSize and screenHeight, which the outer onPlaced fills in. The load also stores
 * originalIntrinsicHeight, and each pinch rescales intrinsicHeight from it.
 */
package app.ui.compose

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import jp.alvono.recmusic.R
import app.viewmodel2.ThumbnailViewModel
import coil.compose.AsyncImage
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlin.math.max
import kotlin.math.min

/**
 * 円カットエディタ部分
 */
@Composable
private fun CircleOverlay(
    borderTop: MutableState<Float>,
    borderSize: MutableState<Float>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The ring uses drawCircle's default radius, half the smaller side, centered in the box,
        // so in a portrait box it spans the full width, matching borderSize = width below.
        // borderTop is set to half the width, the radius, not a top y. Both values are rewritten
        // on every draw pass.
        val circleCutoutColor = colorResource(id = R.color.xd_gray_minus_3)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    drawContent()
                    // 指定したクリップ領域だけ色を抜き取る
                    drawContext.canvas.nativeCanvas.apply {
                        // saveLayer opens an offscreen layer, so whatever DrawCircleCutoutScrim
                        // draws is composited back as one unit when restoreToCount(checkPoint)
                        // pops it; any blend modes used inside act only on that layer.
                        val checkPoint = saveLayer(null, null)
                        DrawCircleCutoutScrim(this@drawWithContent)
                        restoreToCount(checkPoint)
                    }

                    // 枠線描画
                    drawCircle(
                        color = circleCutoutColor,
                        center = Offset(size.width / 2, size.height / 2),
                        style = Stroke(width = 1.dp.toPx())
                    )

                    // セットされたサイズ、姿勢を取得
                    borderTop.value = size.width / 2
                    borderSize.value = size.width
                }
        )
    }
}

/**
 * スクエアカットエディタ部分
 */
@Composable
private fun CropOverlay(
    density: Density,
    boxWidth: MutableState<Int>,
    boxHeight: MutableState<Int>,
    offset: MutableState<Offset>,
    borderTop: MutableState<Float>,
    borderSize: MutableState<Float>,
) {
    // 表示範囲を設定
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Three boxes stack from the top: a dark band, a bordered width×width square, then a
        // second band. Each band is (boxHeight − boxWidth) / 2 px tall by integer division.
        // Example: 1080×1920 gives 420 px bands around a 1080 px square, so the square is
        // vertically centered, which the crop math in ThumbnailEditor relies on.
        Box(
            modifier = Modifier
                .width(with(density) { boxWidth.value.toDp() })
                .height(with(density) { ((boxHeight.value - boxWidth.value) / 2).toDp() })
                .background(Color.Black.copy(alpha = 0.6f))
        )
        Box(
            modifier = Modifier
                .size(with(density) { boxWidth.value.toDp() })
                .clip(RectangleShape)
                .border(1.dp, colorResource(id = R.color.xd_gray_minus_3))
                .onPlaced { layoutCoordinates ->
                    // セットされたサイズ、姿勢を取得
                    offset.value = layoutCoordinates.positionInRoot()
                    // borderTop becomes the square's top in root coordinates (420 in the example
                    // above when the editor starts at the root's top), and borderSize its height
                    // in px.
                    borderTop.value = offset.value.y
                    borderSize.value = layoutCoordinates.size.height.toFloat()
                }
        )
        // The bottom band uses the same size as the top one, so any odd pixel from the integer
        // division is left uncovered below it.
        Box(
            modifier = Modifier
                .width(with(density) { boxWidth.value.toDp() })
                .height(with(density) { ((boxHeight.value - boxWidth.value) / 2).toDp() })
                .background(Color.Black.copy(alpha = 0.6f))
        )
    }
}

/**
 * Hosts the image, the overlay and the Cancel/Complete texts in one Box. The MutableState
 * parameters are both read and written here, and the gesture handlers capture them once through
 * pointerInput(Unit).
 */
@Composable
internal fun ThumbnailEditor(
    imageUri: Uri?,
    scale: MutableState<Float>,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
    boxSize: MutableState<Int>,
    screenHeight: MutableState<Int>,
    bitmap: MutableState<Bitmap?>,
    offset: MutableState<Offset>,
    density: Density,
    minScale: Float,
    maxScale: Float,
    borderTop: MutableState<Float>,
    borderSize: MutableState<Float>,
    originalIntrinsicHeight: MutableState<Int>,
    intrinsicHeight: MutableState<Int>,
    draggableY: MutableState<Float>,
    contentScale: ContentScale,
    onClickCancel: () -> Unit,
    onClickComplete: (bitmap: Bitmap?) -> Unit,
    circle: Boolean,
) {
    Box(
        modifier = Modifier
            .clip(RectangleShape)
            .background(Color.Black)
            .onPlaced { layoutCoordinates ->
                boxSize.value = layoutCoordinates.size.width
                // boxSize is the box width and screenHeight its height in px. Both are refreshed
                // on each placement and feed the scroll ranges, the overlay layout, the load
                // listener and the crop math.
                screenHeight.value = layoutCoordinates.size.height
            }
            .pointerInput(Unit) {
                // Vertical range is (intrinsicHeight − boxSize) / 2 with integer division, e.g. a
                // 1500 px tall image in a 1080 px box allows offsetY in ±210. A shorter image
                // gives a range of 0, which forces offsetY to 0. draggableY mirrors the clamped
                // value.
                detectVerticalDragGestures { _, dragAmount ->
                    // イメージのサイズが大きい場合のみ上下方向にスクロール可能
                    var maxYRange = ((intrinsicHeight.value - boxSize.value) / 2).toFloat()
                    if (maxYRange < 0) {
                        maxYRange = 0f
                    }
                    draggableY.value = (offsetY.value + dragAmount)
                        .coerceIn(-maxYRange, maxYRange)
                    offsetY.value = draggableY.value
                }
            }
            .pointerInput(Unit) {
                // Each loop pass handles one gesture, from the first press until no pointer is
                // down. The loop runs alongside the vertical-drag detector, which also receives
                // these events.
                forEachGesture {
                    awaitPointerEventScope {
                        awaitFirstDown()
                        do {
                            // Zoom multiplies scale and is capped at maxScale, with no lower bound
                            // here; values under 1 are reset further down. The horizontal range is
                            // half the overflow: box 1080 at scale 2 gives (2160 − 1080) / 2 =
                            // 540. intrinsicHeight is rescaled from the stored original, so the
                            // vertical range grows with zoom.
                            val event = awaitPointerEvent()

                            // 拡大率を変更
                            scale.value = min(maxScale, scale.value * event.calculateZoom())

                            // 拡大率と画像サイズより、画像の範囲外にいかないようコントロールする。
                            var offsetXRange = ((boxSize.value * scale.value) - boxSize.value) / 2
                            // 縦方向サイズを算出(縦横比維持、縦横比：1:1の場合のみ)
                            intrinsicHeight.value =
                                (originalIntrinsicHeight.value * scale.value).toInt()

                            // X座標変更判定
                            if (offsetX.value > offsetXRange) {
                                // This pulls offsetX back inside when a pinch-out shrank the
                                // range, e.g. from 540 at scale 2 down to 270 at scale 1.5.
                                offsetX.value = offsetXRange
                            } else if (offsetX.value < -offsetXRange) {
                                offsetX.value = -offsetXRange
                            }

                            // 今回座標算出
                            val offset = event.calculatePan()
                            // Panning only applies above scale 1. At an edge, a move further
                            // outward pins offsetX to that edge. Otherwise the move is applied
                            // only if it lands strictly inside the range.
                            val offsetXTmp = offsetX.value + offset.x

                            // 位置を変更
                            if (scale.value > 1f) {
                                // 表示範囲を決める
                                offsetX.value = if (offsetX.value <= -offsetXRange && offset.x < 0) {
                                    // 左端より右にいこうとした場合左端に固定で停止
                                    -offsetXRange
                                } else if (offsetX.value >= offsetXRange && offset.x > 0) {
                                    // 右端より左にいこうとした場合右端に固定で停止
                                    offsetXRange
                                } else {
                                    // A pan step that would reach or cross either edge is dropped
                                    // whole rather than clipped, so offsetX keeps its previous
                                    // value.
                                    if (offsetXTmp >= offsetXRange || offsetXTmp <= -offsetXRange) {
                                        // 計算後の範囲を超えている場合は座標変更しない
                                        offsetX.value
                                    } else {
                                        // すべてOKの場合は計算後の座標を適用
                                        offsetXTmp
                                    }
                                }
                            } else {
                                // Below scale 1, zoom snaps back to 1 and both offsets return to
                                // 1f, the same values the default state starts with. At exactly 1,
                                // pan events are ignored.
                                if (scale.value < 1f) {
                                    scale.value = 1f
                                    offsetX.value = 1f
                                    offsetY.value = 1f
                                }
                            }
                        } while (event.changes.any { it.pressed })
                    }
                }
            }
    ) {
        // The request is rebuilt on each recomposition. The same drawable serves as placeholder
        // and error image, and only onSuccess does any work.
        val imageRequest = ImageRequest.Builder(LocalContext.current).apply {
            data(imageUri)
            placeholder(drawableResId = R.drawable.now_loading_noimage_600)
            error(drawableResId = R.drawable.now_loading_noimage_600)
            listener(
                object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {}
                    override fun onCancel(request: ImageRequest) {}
                    override fun onError(request: ImageRequest, result: ErrorResult) {}
                    // The decoded drawable is kept as a Bitmap for cropping, and intrinsicHeight
                    // is set to the image's on-screen height before any zoom.
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        bitmap.value = result.drawable.toBitmap()
                        // アートワークが表示領域(1:1)より小さい場合、画像のサイズが横軸1:1に合わせるため。
                        if (result.drawable.intrinsicHeight < screenHeight.value && result.drawable.intrinsicWidth < boxSize.value) {
                            // 画像の幅1:1にあわせて表示するため横軸の比率を合わせて調整
                            val heightRate =
                                boxSize.value * result.drawable.intrinsicHeight / result.drawable.intrinsicWidth
                            // Image smaller than the box on both axes: width is stretched to the
                            // box with integer math, e.g. 500×400 in a 1080 px box gives 1080 ×
                            // 400 / 500 = 864.
                            intrinsicHeight.value = heightRate
                        } else {
                            // Otherwise a fit factor is used, min(boxSize / width, screenHeight /
                            // height). Example: 3000×4000 in 1080×1920 gives min(0.36, 0.48) =
                            // 0.36, so 4000 × 0.36 = 1440.
                            intrinsicHeight.value = (result.drawable.intrinsicHeight * min(
                                boxSize.value.toFloat() / result.drawable.intrinsicWidth,
                                screenHeight.value.toFloat() / result.drawable.intrinsicHeight
                            )).toInt()
                        }
                        // intrinsicHeight を退避する。ピンチイン/ピンチアウト時に使用する。
                        originalIntrinsicHeight.value = intrinsicHeight.value
                    }
                }
            )
            // Software bitmaps keep the pixels readable for toBitmap and Bitmap.createBitmap,
            // which need pixel access that hardware bitmaps do not give.
            allowHardware(false) // ハードウェアビットマップを無効化
        }.build()
        // graphicsLayer scales around the layer center by default, and then offsetX and offsetY
        // translate the image. The crop math assumes this centered origin.
        AsyncImage(
            model = imageRequest,
            contentDescription = "imageUrl",
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer {
                    // The display clamps scale into [minScale, maxScale], so a mid-gesture value
                    // under 1 is drawn at minScale until the handler resets it.
                    scaleX = max(minScale, min(maxScale, scale.value))
                    scaleY = max(minScale, min(maxScale, scale.value))
                    translationX = offsetX.value
                    // 縦方向のスクロールを追加
                    translationY = offsetY.value
                }
                .fillMaxHeight()
                .fillMaxWidth(),
            contentScale = contentScale
        )

        // アートワーク部分以外に暗幕を表示
        // 円カットの場合
        if (circle) {
            CircleOverlay(
                borderTop = borderTop,
                borderSize = borderSize,
            )
        } else {
            // The square overlay takes the box width as its side and the box height for the bands,
            // the same two values the crop math uses.
            CropOverlay(
                density = density,
                boxWidth = boxSize,
                boxHeight = screenHeight,
                offset = offset,
                borderTop = borderTop,
                borderSize = borderSize,
            )
        }

        // キャンセルボタン描画
        Text(
            text = stringResource(R.string.toolbar_cancel),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = 16.dp,
                    top = 15.dp
                )
                .clickable(
                    onClick = { onClickCancel() }
                ),
            color = colorResource(R.color.xd_gray_minus_3),
            fontSize = 15.dp.dpToSp()
        )
        // 切り取り完了ボタン描画
        Text(
            text = stringResource(R.string.toolbar_complete),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = 15.dp,
                    end = 16.dp
                )
                .clickable(
                    onClick = {
                        val tmp = bitmap.value?.let { bitmap ->
                            val width = bitmap.width
                            // The crop maps the on-screen square back to bitmap pixels. baseRate
                            // converts bitmap px to screen px at fit, and s = min(maxScale, scale)
                            // is the zoom. The square is boxSize wide and centered, so on both
                            // axes the margin is the displayed size minus boxSize.
                            val height = bitmap.height
                            val heightRate =
                                screenHeight.value.toFloat() / height.toFloat()
                            val widthRate =
                                boxSize.value.toFloat() / width.toFloat()
                            // Example: a 2000×2000 bitmap in a 1080×1920 box gives heightRate 0.96
                            // and widthRate 0.54, so baseRate is 0.54.
                            val baseRate = min(heightRate, widthRate)
                            // 両比率を比較して小さいほう採用し元のビットマップと比較し比率の少値を算出する。

                            // 最大比率で拡大した時に中央が原点になるため差分を引くことで原点比率を算出
                            val widthBaseMargin = (width * baseRate * minOf(
                                maxScale,
                                scale.value
                            )) - boxSize.value
                            val heightBaseMargin = (height * baseRate * minOf(
                                maxScale,
                                scale.value
                            )) - boxSize.value
                            // Half the margin is the distance from the image edge to the square
                            // edge when the offset is 0. The offset is subtracted because moving
                            // the image right moves the square left over it. Example at s = 2:
                            // margin 2160 − 1080 = 1080, so xTmpPos = 540 / 2 / 0.54 = 500.
                            val xTmpPos =
                                (widthBaseMargin / 2 - offsetX.value) / minOf(
                                    maxScale,
                                    scale.value
                                )/baseRate
                            val yTmpPos =
                                (heightBaseMargin / 2 - offsetY.value) / minOf(
                                    maxScale,
                                    scale.value
                                )/baseRate
                            // 上記の計算結果は0,0を原点としてもとのイメージサイズが画面サイズより大きい場合に算出がある。
                            // 維持回避するため、イメージのサイズが画面サイズより小さい場合は0,0でカットするために調整
                            // 画像左端カットのため座標を調整
                            val adjustXPos = if (xTmpPos < 0) 0 else xTmpPos.toInt()
                            // A negative position means the square starts outside the image, so
                            // cutting starts at pixel 0. toInt truncates fractional positions.
                            val adjustYPos = if (yTmpPos < 0) 0 else yTmpPos.toInt()
                            // 切り抜きサイズに端数が出るのでサイズを切り上げによる元画像サイズはみ出しの対応の為にresultWidthとresultHeightでそれぞれ判定を行う。
                            val resizeWidth =
                                (boxSize.value / minOf(maxScale, scale.value))/baseRate
                            // The window side in bitmap px is boxSize / s / baseRate; 1080 / 2 /
                            // 0.54 = 1000 in the example, so the cut is x 500 to 1500.
                            var resultWidth = resizeWidth.toInt()
                            // The four branches clip the window to the image. Starting before 0
                            // keeps only the overlapping part, and running past the end keeps
                            // width − xTmpPos. Example: a 1000×3000 bitmap at s = 1 has baseRate
                            // 0.64, xTmpPos ≈ −343.75 and resizeWidth 1687.5, so the whole width
                            // of 1000 is used.
                            if (xTmpPos < 0 && xTmpPos + resizeWidth <= width) {
                                resultWidth = (xTmpPos + resizeWidth).toInt()
                            } else if (xTmpPos >= 0 && (xTmpPos + resizeWidth) <= width) {
                                resultWidth = resizeWidth.toInt()
                            } else if (xTmpPos >= 0 && (xTmpPos + resizeWidth) > width) {
                                resultWidth = (width - xTmpPos).toInt()
                            } else if (xTmpPos < 0 && (xTmpPos + resizeWidth) > width) {
                                // 画像の幅全体を使用
                                resultWidth = width
                            } else {
                                // All four comparisons are false only when xTmpPos or resizeWidth
                                // is NaN. The click then ends without calling onClickComplete.
                                return@clickable
                            }
                            // The vertical window uses boxSize too, because the crop square is
                            // boxSize tall.
                            val resizeHeight =
                                (boxSize.value / minOf(maxScale, scale.value))/baseRate
                            var resultHeight = resizeHeight.toInt()
                            if (yTmpPos < 0 && (yTmpPos + resizeHeight) <= height) {
                                resultHeight = (yTmpPos + resizeHeight).toInt()
                            } else if (yTmpPos >= 0 && (yTmpPos + resizeHeight) <= height) {
                                resultHeight = resizeHeight.toInt()
                            } else if (yTmpPos >= 0 && (yTmpPos + resizeHeight) > height) {
                                resultHeight = (height - yTmpPos).toInt()
                            } else if (yTmpPos < 0 && (yTmpPos + resizeHeight) > height) {
                                // 画像の高さ全体を使用
                                resultHeight = height
                            } else {
                                // As with the width, this is reached only on NaN, and
                                // onClickComplete is not called.
                                return@clickable
                            }
                            // If createBitmap throws, for example because the rectangle runs past
                            // the bitmap or has no area, the result is null. A missing bitmap also
                            // yields null, and onClickComplete receives that null.
                            runCatching {
                                Bitmap.createBitmap(
                                    bitmap,
                                    adjustXPos,
                                    adjustYPos,
                                    resultWidth,
                                    resultHeight
                                )
                            }.getOrNull()
                        }
                        onClickComplete(tmp)
                    }
                ),
            color = colorResource(R.color.xd_gray_minus_3),
            fontSize = 15.dp.dpToSp()
        )
    }
}

@Composable
fun ThumbnailEditorWithViewModel(
    viewModel: ThumbnailViewModel,
    zoomState: ImageZoomState = run {
        // 省略時は既定値で状態を作成
        val scale = remember { mutableStateOf(1f) }
        // Offsets start at 1f, the same values the pinch handler restores when it resets zoom.
        val offsetX = remember { mutableStateOf(1f) }
        val offsetY = remember { mutableStateOf(1f) }
        val width = remember { mutableStateOf(0) }
        val height = remember { mutableStateOf(0) }
        val bitmap = remember { mutableStateOf<Bitmap?>(null) }
        val offset = remember { mutableStateOf(Offset.Zero) }
        val density = LocalDensity.current
        val borderTop = remember { mutableStateOf(1f) }
        val borderSize = remember { mutableStateOf(1f) }
        val originalIntrinsicHeight = remember { mutableStateOf(0) }
        val intrinsicHeight = remember { mutableStateOf(0) }
        val draggableY = remember { mutableStateOf(0f) }
        val contentScale = ContentScale.Fit
        // remember has no key, so the state object, including imageUri read from the view model at
        // this point, is created once. A later change to viewModel.imageUri does not reach the
        // editor while this call stays in the composition. Zoom is limited to 1 to 5.
        remember {
            ImageZoomState(
                imageUri = viewModel.imageUri.value,
                scale = scale,
                offsetX = offsetX,
                offsetY = offsetY,
                width = width,
                height = height,
                bitmap = bitmap,
                offset = offset,
                density = density,
                minScale = 1f,
                maxScale = 5f,
                borderTop = borderTop,
                borderSize = borderSize,
                originalIntrinsicHeight = originalIntrinsicHeight,
                intrinsicHeight = intrinsicHeight,
                draggableY = draggableY,
                contentScale = contentScale,
                onClose = ResetStateAction(viewModel),
                onBitmapChanged = ArtworkCompressor(viewModel)
            )
        }
    },
    circle: Boolean
) {
    // Forwards the state unchanged. The state's width and height become boxSize and screenHeight,
    // and onClose and onBitmapChanged become the Cancel and Complete callbacks.
    ThumbnailEditor(
        imageUri = zoomState.imageUri,
        scale = zoomState.scale,
        offsetX = zoomState.offsetX,
        offsetY = zoomState.offsetY,
        boxSize = zoomState.width,
        screenHeight = zoomState.height,
        bitmap = zoomState.bitmap,
        offset = zoomState.offset,
        density = zoomState.density,
        minScale = zoomState.minScale,
        maxScale = zoomState.maxScale,
        borderTop = zoomState.borderTop,
        borderSize = zoomState.borderSize,
        originalIntrinsicHeight = zoomState.originalIntrinsicHeight,
        intrinsicHeight = zoomState.intrinsicHeight,
        draggableY = zoomState.draggableY,
        contentScale = zoomState.contentScale,
        onClickCancel = zoomState.onClose,
        onClickComplete = zoomState.onBitmapChanged,
        circle = circle
    )
}
