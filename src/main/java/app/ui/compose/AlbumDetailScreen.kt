/*
 * Builds the album detail screen, where the list's scroll position drives the toolbar, the header
 * and the play buttons. AlbumDetailScreen keeps one AlbumDetailUiState holding the view models,
 * the press tracking, the list state and the toolbar height in pixels. From that list state it
 * derives the toolbar alpha, a translation for the first item, a top margin for the play buttons
 * and whether the buttons sit at the top. AlbumDetailContent renders the list through
 * DetailListContent and draws the toolbar over it. AlbumHeader, SalesDateRow and
 * OutlinedActionButton are the building blocks for the header and the action rows.
 */
package app.ui.compose

import androidx.annotation.DimenRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import app.net.StringUtils
import app.ui.theme.pressedTextColor
import app.ui.theme.textColor
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistTypeViewModel
import app.viewmodel2.TitleHeaderViewModel

/**
 * The default albumDetailScreenState runs inside composition, so it may call remember and read
 * composition locals. The outer remember has no keys, so the state object is built once and kept
 * across recompositions. On later recompositions the values stored in it are used, not the
 * arguments passed in that call. Callers can supply their own AlbumDetailUiState to skip this
 * default.
 */
@Composable
fun AlbumDetailScreen(
    albumDetailViewModel: AlbumDetailViewModel,
    itemMusicViewModels: Map<Int, List<ItemMusicViewModel2>>,
    itemPlaylistViewModels: List<PlaylistDetailViewModel3>,
    itemUserPlaylistViewModels: List<PlaylistDetailViewModel3>,
    itemArtistViewModels: List<ArtistDetailViewModel>,
    detailButtonsViewModel: DetailButtonsViewModel,
    toolbarViewModel: TitleHeaderViewModel,
    headerPlayButtonViewModel: HeaderPlayButtonViewModel,
    mainActivityForPlayerViewModel: MainActivityForPlayerViewModel,
    relatedPlaylistHeaderLabelWithMoreViewModel: PlaylistTypeViewModel,
    relatedUserPlaylistHeaderLabelWithMoreViewModel: PlaylistTypeViewModel,
    albumDetailScreenState: AlbumDetailUiState = run {
        // The interaction source and the pressed state made from it are stored together, so a
        // click target bound to the source drives the same isPressed value that the content reads.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed = interactionSource.collectIsPressedAsState()
        val scrollState = rememberLazyListState()
        // ツールバーの高さ (px)
        val listPadding = with(LocalDensity.current) { dimensionResource(R.dimen.toolbar_height).toPx() }
        remember {
            AlbumDetailUiState(
                albumDetailViewModel,
                itemMusicViewModels,
                itemPlaylistViewModels,
                itemUserPlaylistViewModels,
                itemArtistViewModels,
                detailButtonsViewModel,
                toolbarViewModel,
                headerPlayButtonViewModel,
                mainActivityForPlayerViewModel,
                relatedPlaylistHeaderLabelWithMoreViewModel,
                relatedUserPlaylistHeaderLabelWithMoreViewModel,
                interactionSource,
                isPressed,
                scrollState,
                listPadding
            )
        }
    },
) {

    // Each derived value below reads only this list state, so each is recomputed as the list
    // scrolls, without an explicit listener.
    val listState = albumDetailScreenState.scrollState
    // Gives the share of the first item that has been scrolled away, used as the toolbar alpha.
    // With a 600px first item scrolled by 150px, it gives 150 / 600 = 0.25. An empty layout gives
    // 0f, and once the first item is off screen it stays at 1f. While index 0 is first, the offset
    // cannot exceed the item size, so the value stays within 0 to 1.
    val alpha = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            if (layoutInfo.visibleItemsInfo.isNotEmpty() && listState.firstVisibleItemIndex == 0) {
                val firstItem = layoutInfo.visibleItemsInfo[0]
                listState.firstVisibleItemScrollOffset.toFloat() / firstItem.size
            } else if (layoutInfo.visibleItemsInfo.isEmpty()) {
                0f
            } else {
                1f
            }
        }
    }

    // Returns 0.6 of the first item's scroll offset, so 100px of scrolling gives 60f. It returns
    // 0f once the first item has left the screen or the layout is empty.
    val firstItemSpeedTranslationY = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            if (layoutInfo.visibleItemsInfo.isNotEmpty() && listState.firstVisibleItemIndex == 0) {
                listState.firstVisibleItemScrollOffset * 0.6f
            } else {
                0f
            }
        }
    }

    // Moves the play buttons' top margin linearly from 0 to the toolbar height while the first
    // item scrolls through its size minus the toolbar height. For example, with a 600px item and a
    // listPadding of 168, maxScroll is 432. An offset of 216 gives 168 / 432 * 216 = 84, and any
    // offset of 432 or more is capped at 168. Past the first item the margin stays at listPadding,
    // and an empty layout gives 0f.
    val playButtonsMarginTop = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val visibleItemsInfo = layoutInfo.visibleItemsInfo

            if (visibleItemsInfo.isNotEmpty() && listState.firstVisibleItemIndex == 0) {
                val firstItem = visibleItemsInfo[0]
                val maxScroll = firstItem.size - albumDetailScreenState.listPadding
                val firstScrollOffset = listState.firstVisibleItemScrollOffset
                (albumDetailScreenState.listPadding / maxScroll * firstScrollOffset).coerceAtMost(albumDetailScreenState.listPadding)
            } else if (visibleItemsInfo.isNotEmpty() && listState.firstVisibleItemIndex != 0) {
                albumDetailScreenState.listPadding
            } else {
                0f
            }
        }
    }

    // Becomes true as soon as any item other than the first leads the visible list. It is false
    // while the layout is empty.
    val playButtonIsTop = remember {
        derivedStateOf {
            (!listState.layoutInfo.visibleItemsInfo.isEmpty()
                    && listState.firstVisibleItemIndex != 0)
        }
    }

    // The branches are checked in order, so if both flags are true the collapsed mini-player
    // height wins. The result is null when neither flag is true, and that null is passed down
    // unchanged as the dimen resource.
    val miniPlayerHeight = when {
        albumDetailScreenState.mainActivityForPlayerViewModel.isCollapsed.observeAsState(false).value -> R.dimen.mini_player_height
        albumDetailScreenState.mainActivityForPlayerViewModel.isExpanded.observeAsState(false).value -> R.dimen.mini_player_video_height
        else -> null
    }

    // Stored values come from albumDetailScreenState, while the four scroll-derived states are
    // passed as State objects. This lets the content read them lazily instead of taking snapshot
    // values.
    AlbumDetailContent(
        albumDetailViewModel = albumDetailScreenState.albumDetailViewModel,
        itemMusicViewModels = albumDetailScreenState.itemMusicViewModels,
        itemPlaylistViewModels = albumDetailScreenState.itemPlaylistViewModels,
        itemUserPlaylistViewModels = albumDetailScreenState.itemUserPlaylistViewModels,
        itemArtistViewModels = albumDetailScreenState.itemArtistViewModels,
        detailButtonsViewModel = albumDetailScreenState.detailButtonsViewModel,
        toolbarViewModel = albumDetailScreenState.toolbarViewModel,
        headerPlayButtonViewModel = albumDetailScreenState.headerPlayButtonViewModel,
        relatedPlaylistHeaderLabelWithMoreViewModel = albumDetailScreenState.relatedPlaylistHeaderLabelWithMoreViewModel,
        relatedUserPlaylistHeaderLabelWithMoreViewModel = albumDetailScreenState.relatedUserPlaylistHeaderLabelWithMoreViewModel,
        interactionSource = albumDetailScreenState.interactionSource,
        isPressed = albumDetailScreenState.isPressed,
        miniPlayerHeight = miniPlayerHeight,
        scrollState = albumDetailScreenState.scrollState,
        alpha = alpha,
        firstItemTranslationY = firstItemSpeedTranslationY,
        playButtonsMarginTop = playButtonsMarginTop,
        playButtonIsTop = playButtonIsTop
    )
}

/**
 * Opting in is needed because LocalOverscrollConfiguration is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AlbumDetailContent(
    albumDetailViewModel: AlbumDetailViewModel,
    itemMusicViewModels: Map<Int, List<ItemMusicViewModel2>>,
    itemPlaylistViewModels: List<PlaylistDetailViewModel3>,
    itemUserPlaylistViewModels: List<PlaylistDetailViewModel3>,
    itemArtistViewModels: List<ArtistDetailViewModel>,
    detailButtonsViewModel: DetailButtonsViewModel,
    toolbarViewModel: TitleHeaderViewModel,
    headerPlayButtonViewModel: HeaderPlayButtonViewModel,
    relatedPlaylistHeaderLabelWithMoreViewModel: PlaylistTypeViewModel,
    relatedUserPlaylistHeaderLabelWithMoreViewModel: PlaylistTypeViewModel,
    interactionSource: InteractionSource,
    isPressed: State<Boolean>,
    @DimenRes miniPlayerHeight: Int?,
    scrollState: LazyListState,
    alpha: State<Float>,
    firstItemTranslationY: State<Float>,
    playButtonsMarginTop: State<Float>,
    playButtonIsTop: State<Boolean>
) {

    // Collected here and handed to the list items as State, so each item that reads it recomposes
    // on every update.
    val albumDetail = albumDetailViewModel.uiStateFlow.collectAsState()

    // Providing null for the overscroll configuration turns off the overscroll effect for the list
    // below.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // The Box stacks its children, and the toolbar is declared after the LazyColumn, so it
        // draws on top of the list. The toolbar receives { alpha.value } as a lambda, which defers
        // the read to wherever ToolbarWithViewModel invokes it.
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
        ) {

            LazyColumn(state = scrollState) {
                // DetailListContent returns a function, which is invoked here with the
                // LazyColumn's LazyListScope receiver to emit the list items.
                DetailListContent(
                    itemMusicViewModels = itemMusicViewModels,
                    itemArtistViewModels = itemArtistViewModels,
                    itemPlaylistViewModels = itemPlaylistViewModels,
                    itemUserPlaylistViewModels = itemUserPlaylistViewModels,
                    miniPlayerHeight = miniPlayerHeight,
                    firstItemTranslationY = firstItemTranslationY,
                    interactionSource = interactionSource,
                    isPressed = isPressed,
                    albumDetail = albumDetail,
                    albumDetailViewModel = albumDetailViewModel,
                    headerPlayButtonViewModel = headerPlayButtonViewModel,
                    playButtonIsTop = playButtonIsTop,
                    playButtonsMarginTop = playButtonsMarginTop,
                    detailButtonsViewModel = detailButtonsViewModel,
                    relatedPlaylistHeaderLabelWithMoreViewModel = relatedPlaylistHeaderLabelWithMoreViewModel,
                    relatedUserPlaylistHeaderLabelWithMoreViewModel = relatedUserPlaylistHeaderLabelWithMoreViewModel,
                )(this)
            }

            // トップバーをコンポーズ
            ToolbarWithViewModel(toolbarViewModel, { alpha.value })

        }
    }

}

/**
 * Lays out a vertical chain of cover art, title, artist name and sales date, each centered between
 * the parent's edges. The caller's isPressed decides the artist name color, since the click has no
 * ripple indication.
 */
@Composable
fun AlbumHeader(
    albumDetail: AlbumDetail,
    interactionSource: MutableInteractionSource,
    isPressed: Boolean,
    onClickArtistName: () -> Unit,
    modifier: Modifier,
    ) {
    ConstraintLayout(
        modifier = modifier
            .background(MaterialTheme.colors.background),

    ) {
        // The four references follow declaration order and are used only by the constraints of the
        // matching children below.
        val (art, title, artistName, salesDate) = createRefs()
        // The placeholder and error drawables are the same, so the image looks identical while
        // loading and when loading fails.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(albumDetail.itemAlbum.imageUrl)
            .placeholder(R.drawable.layer_list_music_noimage)
            .error(R.drawable.layer_list_music_noimage)
            .build()

        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(art) {
                    // The art is 30dp below the parent's top and centered horizontally, at a fixed
                    // 180dp square.
                    top.linkTo(parent.top, margin = 30.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .width(180.dp)
                .height(180.dp)
        )
        // Horizontal padding is applied before constrainAs, so the title keeps a 16dp inset from
        // the edges while it is centered under the art.
        Text(
            text = albumDetail.itemAlbum.albumTitle,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(title) {
                    top.linkTo(art.bottom, margin = 15.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = MaterialTheme.colors.textColor(),
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The artist name is limited to two lines and then ellipsized. Its clickable uses the
        // passed interaction source with no indication, so the press shows only as the color
        // change chosen from isPressed.
        Text(
            text = AnnotatedString(albumDetail.itemAlbum.artistName),
            modifier = Modifier
                .constrainAs(artistName) {
                    top.linkTo(title.bottom, margin = 5.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClickArtistName
                ),
            style = TextStyle(
                color = if (isPressed) MaterialTheme.colors.pressedTextColor() else MaterialTheme.colors.textColor(),
                fontSize = 16.dp.dpToSp(),
                textAlign = TextAlign.Center
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // Only ItemAlbum.Cloud albums have a sales date. For any other item, the literal "0:00"
        // goes to StringUtils.formatDate, and the result is inserted into the album_sales_date
        // format string.
        SalesDateRow(
            text = String.format(
                stringResource(id = R.string.album_sales_date),
                StringUtils.formatDate((albumDetail.itemAlbum as? ItemAlbum.Cloud)?.salesDate ?: "0:00")
            ),
            modifier = Modifier.constrainAs(salesDate) {
                top.linkTo(artistName.bottom, margin = 10.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                // Linking the date row to the parent's bottom closes the chain, so the header's
                // height ends at this row.
                bottom.linkTo(parent.bottom)

            }
        )
    }
}

/**
 * Shows an album icon, a 6dp gap and the given text in one row, all vertically centered.
 */
@Composable
fun SalesDateRow(text: String, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified as the tint leaves the vector drawn in its own colors.
        Icon(
            painter = painterResource(R.drawable.ic_album_vector),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .align(Alignment.CenterVertically),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            color = MaterialTheme.colors.secondaryVariant,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}


/**
 * Draws a full-width 56dp outlined button with a primary-colored 1dp border and a white
 * background. It is inset 16dp at the sides and 14dp below.
 */
@Composable
fun OutlinedActionButton(onClick: () -> Unit, title: String) {
    Box(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 14.dp)
    ) {
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(5.dp),
            border = BorderStroke(1.dp, MaterialTheme.colors.primary),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.White
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            // Content padding is zero, so this fill-size ConstraintLayout spans the whole button,
            // and ConstrainedIconLayout places the label within it.
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                ConstrainedIconLayout(label = title)
            }
        }
    }
}
