/*
 * Renders a news card whose thumbnail is loaded from a URL with Coil, with a bottom outlined
 * button beneath it. While the image loads, a white spinner screen covers it, and on failure a
 * retry view covers it instead. Tapping retry bumps a counter that is sent as a request parameter,
 * which builds a fresh request and reloads the image. NewsItemWithActions binds the card's
 * callbacks to the news id and reports each newly shown id once.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.theme.AppColors
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.HomeItemNews

/**
 * Fills all the space it is given with white and centers a progress spinner in the theme's primary
 * color, hiding anything drawn beneath it in the same Box.
 */
@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // CircularProgressIndicatorをCompose上に表示
        CircularProgressIndicator(color = MaterialTheme.colors.primary)
    }
}

/**
 * Stateless error overlay: an icon, a message and a reload button, spaced 42dp apart and centered
 * on a white background; retrying is left entirely to the caller's onClickRetry.
 */
@Composable
fun ErrorRetryView(
    onClickRetry: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(42.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_rounded_vector),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
            )
            Text(
                text = stringResource(id = R.string.news_image_loading_error),
                color = AppColors.textColor(MaterialTheme.colors),
                fontSize = 15.dp.dpToSp(),
            )
            Button(
                onClick = onClickRetry,
                shape = RoundedCornerShape(5),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.xd_gray_minus_3)
                ),
                content = ButtonLambdas.reloadButtonLambda
            )
        }
    }
}

/**
 * Builds the card from a remembered Coil painter, overlays for the loading and error states, and a
 * bottom button; the image is clickable only once it has loaded.
 */
@Composable
fun NewsItemCard(
    news: HomeItemNews,
    onClickImage: () -> Unit,
    onClickBottomButton: () -> Unit,
) {
    // Kept across recompositions so that each retry makes a request that differs from the last
    // one, for example going from 0 to 1 after the first failed load.
    var retryCounter by remember {
        mutableStateOf(0)
    }

    // リトライを実現する為に、Coilのリクエストパラメータ retry_hash(随時更新する) を指定
    val painter = rememberAsyncImagePainter(model = ImageRequest.Builder(LocalContext.current).apply {
        data(news.newsImageUrl)
        // Because this parameter changes with the counter, the rebuilt request is not the same as
        // the failed one, so the painter starts a new load instead of keeping the error.
        setParameter("retry_hash", retryCounter)
    }.build())
    // Set from the painter state on every composition: it is true while an overlay is shown, which
    // turns off the image click; the click also stays off when newsUrl is empty.
    var isImageVisible by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        // The image box fills the space from the top down to 24dp above the button, and the button
        // is pinned to the bottom.
        val (imageLayout, buttonLayout) = createRefs()

        Box(
            modifier = Modifier
                .constrainAs(imageLayout) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonLayout.top, margin = 24.dp)
                    // fillToConstraints makes the box take the full height between the parent top
                    // and the button's margin, not its content size.
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.Center,
        ) {
            // ニュースサムネイル
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = if (news.newsUrl.isNotEmpty() && !isImageVisible) true else false,
                        onClick = onClickImage
                    )
            )
            // 画像の読み込み状態を監視
            isImageVisible = when (painter.state) {
                is AsyncImagePainter.State.Error -> {
                    // Drawn after the Image in the same Box, so it covers the failed thumbnail; a
                    // tap only increments retryCounter, which triggers the reload.
                    ErrorRetryView(
                        onClickRetry = {
                            retryCounter++
                        }
                    )
                    true
                }

                is AsyncImagePainter.State.Loading -> {
                    // The spinner covers the image area until Coil reports a result.
                    LoadingScreen()
                    true
                }

                else -> {
                    // Covers Success and the initial Empty state: no overlay is drawn, and the
                    // image becomes clickable if the news has a URL.
                    false
                }
            }
        }

        val shape = RoundedCornerShape(5)
        val buttonColors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = AppColors.outlinedColor(MaterialTheme.colors),
            contentColor = AppColors.outlinedColor(MaterialTheme.colors)
        )

        val borderStroke = BorderStroke(
            width = 1.dp,
            color = colorResource(R.color.xd_gray_minus_2)
        )

        // 下部ボタン
        val modifier = Modifier
            .width(160.dp)
            .height(44.dp)
            .constrainAs(buttonLayout) {
                // There is no top constraint, so the 160 by 44dp button stays at the bottom,
                // centered horizontally.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }

        // Outlined button whose background and content use the same outlined color, with a 1dp
        // gray border.
        OutlinedButton(
            onClick = onClickBottomButton,
            modifier = modifier,
            border = borderStroke,
            shape = shape,
            colors = buttonColors,
            content = ButtonLambdas.closeButtonLambda,
        )
    }
}

/**
 * Adapts NewsItemCard to id-based callbacks: an image tap passes the id and URL, and a
 * bottom-button tap passes the id together with isSelected as the isClosedButton flag.
 */
@Composable
fun NewsItemWithActions(
    news: HomeItemNews,
    onClickImage: (newsId: Long, newsUrl: String) -> Unit,
    onClickBottomButton: (newsId: Long, isClosedButton: Boolean) -> Unit,
    onNewsShow: (newsId: Long) -> Unit,
    isSelected: Boolean = false
) {
    // NewsComposable本体（UI）
    NewsItemCard(
        news = news,
        onClickImage = {
            onClickImage(news.newsId, news.newsUrl)
        },
        onClickBottomButton = { onClickBottomButton(news.newsId, isSelected) }
    )

    // 副作用処理
    LaunchedEffect(news.newsId) {
        // Keyed on newsId, so the effect runs when the item first enters composition and again
        // only when a different news id is shown, not on ordinary recompositions.
        onNewsShow(news.newsId)
    }
}
