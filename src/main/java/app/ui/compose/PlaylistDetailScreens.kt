/*
 * Builds the playlist detail screen in Compose. PlaylistDetailScreen reads player state and one
 * list scroll position, derives toolbar and header values from that scroll, and hands them with
 * the view models to PlaylistDetailContent. PlaylistDetailContent shows either a private-playlist
 * view or a lazy list whose items come from OrderListItems, with the toolbar drawn over it in the
 * same Box. ArtworkGrid, ProfileHeader and UserProfileRow draw the playlist header: a single cover
 * or a 2x2 mosaic, the title, and the owner's avatar, name and official badge. The default
 * scroll-derived states all read the same LazyListState, so they change together as the list
 * moves.
 */
package app.ui.compose

import androidx.annotation.DimenRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.theme.secondaryTextColor
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.PlaylistDetailViewModel
import app.viewmodel2.TitleHeaderViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.UserProfileViewModel

/**
 * Draws playlist artwork inside the caller's bounds. Exactly one URL fills the box with a single
 * image. Any other count, zero included, gives a 2x2 grid of four square cells. Cells take URLs by
 * index with getOrNull, so with two URLs cells 2 and 3 get null data and show the no-image
 * drawable, and URLs past the fourth are not drawn. The same drawable is used as the placeholder
 * while loading and on error.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ArtworkGrid(
    imageUrls: List<String>,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        if (imageUrls.size == 1) {
            val context = LocalContext.current
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(imageUrls[0])
                    .placeholder(R.drawable.layer_list_music_noimage)
                    .error(R.drawable.layer_list_music_noimage)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // Cells are as tall as they are wide, so inside the 192dp box that ProfileHeader gives
            // this grid, each cell is 96dp.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
            ) {
                // Always a 2x2 mosaic of cover images
                items(4) { index ->
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageUrls.getOrNull(index))
                            .placeholder(R.drawable.layer_list_music_noimage)
                            .error(R.drawable.layer_list_music_noimage)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.aspectRatio(1f),
                    )
                }
            }
        }
    }
}

/**
 * Lays out the header top to bottom with constraints: the artwork is centred 24dp below the top,
 * the title is centred 24dp below the artwork, and the profile row sits under the title and is
 * tied to the parent's bottom.
 */
@Composable
fun ProfileHeader(
    uiState: PlaylistDetailViewModel.PlaylistDetailUiState,
    userProfile: State<Profile?>,
    onClickUserProfile: () -> Unit,
    modifier: Modifier,
) {
    ConstraintLayout(
        modifier = modifier
            .background(MaterialTheme.colors.background),
    ) {
        val (image, title, profile) = createRefs()
        // A fixed square gives the lazy grid inside ArtworkGrid a bounded height to lay out in.
        val artworkSize = 192.dp
        ArtworkGrid(
            imageUrls = uiState.imageUrls,
            modifier = Modifier
                .width(artworkSize)
                .height(artworkSize)
                .constrainAs(image) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 24.dp)
                },
        )

        Text(
            text = uiState.playlistDetail.title,
            modifier = Modifier
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp)
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(image.bottom, margin = 24.dp)
                },
            color = MaterialTheme.colors.secondaryTextColor(),
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // A null profile also passes this check, because null?.type is null, so the row is drawn
        // with an empty image URL and name; only a profile whose type is EMPTY hides the row.
        if (userProfile.value?.type != Profile.Type.EMPTY) {
            val imageUrl = userProfile.value?.imageUrl ?: ""
            val displayName = userProfile.value?.displayName ?: ""
            // The badge depends on the playlist's type, not on anything in the profile.
            val official = uiState.playlistDetail.playlistType ==
                ItemPlaylist.UserPlaylistType.OFFICIAL.type

            UserProfileRow(
                onClickUserProfile = onClickUserProfile,
                imageUrl = imageUrl,
                displayName = displayName,
                isOfficial = official,
                modifier = Modifier
                    .padding(top = 27.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .constrainAs(profile) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(title.bottom)
                        bottom.linkTo(parent.bottom)
                    },
            )
        }
    }
}

/**
 * Chooses one of two layouts from the collected uiState's isPrivatePlaylist flag. Each layout is a
 * Box whose later child, the toolbar, is drawn over the earlier one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlaylistDetailContent(
    playlistDetailViewModel: PlaylistDetailViewModel,
    detailButtonsViewModel: DetailButtonsViewModel,
    headerPlayButtonViewModel: HeaderPlayButtonViewModel,
    itemMusicViewModels: List<ItemMusicViewModel2>,
    itemArtistViewModels: List<ArtistDetailViewModel>,
    toolbarViewModel: TitleHeaderViewModel,
    profile: State<Profile?>,
    @DimenRes listMarginBottomDimenRes: Int?,
    scrollState: LazyListState,
    alpha: State<Float>,
    firstItemTranslationY: State<Float>,
    playButtonsMarginTop: State<Float>,
    playButtonIsTop: State<Boolean>,
    onClickUserProfile: () -> Unit,
    onClickRemoveFavorite: () -> Unit,
) {
    // The State holder is kept alongside the delegated value so it can be passed on to
    // OrderListItems, which can then read the current ui state itself.
    val uiStateHolder = playlistDetailViewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    if (uiState.isPrivatePlaylist) {
        Box(
            modifier = Modifier.background(MaterialTheme.colors.background),
        ) {
            PrivatePlaylistContent(
                uiState.isFavorite,
                onClickRemoveFavorite,
            )
            // In the private layout, the toolbar's value lambda always returns 0.
            ToolbarWithViewModel(
                toolbarViewModel,
                { 0f },
            )
        }
    } else {
        // Providing null turns off the overscroll effect for the list below.
        CompositionLocalProvider(
            LocalOverscrollConfiguration provides null,
        ) {
            Box(
                modifier = Modifier.background(MaterialTheme.colors.background),
            ) {
                LazyColumn(
                    state = scrollState,
                    // The profile header is the first lazy item, so the scroll offsets above refer
                    // to it, and the play button is the sticky header pinned once it scrolls away.
                    content = OrderListItems(
                        songs = itemMusicViewModels,
                        secondaryItems = itemArtistViewModels,
                        headerIndex = listMarginBottomDimenRes,
                        scrollFraction = firstItemTranslationY,
                        headerHeight = 0,
                        buttonState = uiStateHolder,
                        profileState = profile,
                        onPlayAll = onClickUserProfile,
                        dividerIndex = 0,
                        headerViewModel = headerPlayButtonViewModel,
                        isSticky = playButtonIsTop,
                        fadeFraction = playButtonsMarginTop,
                        buttonsViewModel = detailButtonsViewModel,
                        listCallbacks = playlistDetailViewModel,
                    ),
                )
                // remember keyed on the alpha State keeps the same lambda across recompositions.
                // The lambda reads alpha.value only when it is called, so it yields 0 while item 0
                // is the first visible item and 1 after it has scrolled away.
                val toolbarDividerState = remember(alpha) {
                    {
                        alpha.value
                    }
                }
                ToolbarWithViewModel(
                    toolbarViewModel,
                    toolbarDividerState,
                )
            }
        }
    }
}

/**
 * The two state defaults are built inside run blocks so they can call composables. Each is kept by
 * remember without keys, so the view models and callbacks first passed in stay in the state for as
 * long as this call stays in composition.
 */
@Composable
fun PlaylistDetailScreen(
    playlistDetailViewModel: PlaylistDetailViewModel,
    detailButtonsViewModel: DetailButtonsViewModel,
    headerPlayButtonViewModel: HeaderPlayButtonViewModel,
    userProfileViewModel: UserProfileViewModel,
    itemMusicViewModels: List<ItemMusicViewModel2>,
    itemArtistViewModels: List<ArtistDetailViewModel>,
    toolbarViewModel: TitleHeaderViewModel,
    mainActivityForPlayerViewModel: MainActivityForPlayerViewModel,
    privatePlaylistViewModel: PrivatePlaylistViewModel,
    headerState: PlaylistDetailHeaderState = run {
        // This one LazyListState feeds every derived value below and also serves as the list's
        // scroll state.
        val listState = rememberLazyListState()
        val toolbarHeight = with(LocalDensity.current) {
            // Converted to pixels so it can be compared with the list's item offsets, which are in
            // pixels.
            dimensionResource(R.dimen.toolbar_height).toPx()
        }
        // derivedStateOf notifies readers only when this 0-or-1 result changes, not on every
        // scrolled pixel.
        val alpha = remember {
            derivedStateOf {
                if (listState.firstVisibleItemIndex > 0) 1f else 0f
            }
        }
        val firstItemTranslationY = remember {
            derivedStateOf {
                // Half of item 0's scroll offset while it is the first visible item, for example
                // 150f after scrolling 300px into it, and 0 once it is gone.
                if (listState.firstVisibleItemIndex == 0) listState.firstVisibleItemScrollOffset / 2f else 0f
            }
        }
        val playButtonsMarginTop = remember {
            // The play buttons keep clear of the toolbar drawn over the list's top: the margin is the part of the
            // toolbar's height that the sticky header's top lies under (none at first view, where the header above
            // leaves the toolbar's room; the whole toolbar height once the buttons are pinned at the top).
            derivedStateOf {
                // With a toolbar height of 168px, item 1 at offset 400 gives 0, at offset 100
                // gives 68 and at offset 0 gives 168. When item 1 is not among the visible items,
                // the value is 0.
                listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == 1 }
                    ?.let { (toolbarHeight - it.offset).coerceAtLeast(0f) } ?: 0f
            }
        }
        val playButtonIsTop = remember {
            derivedStateOf {
                // Same condition as alpha, kept as a Boolean.
                listState.firstVisibleItemIndex > 0
            }
        }
        // Removing the favorite goes through the private-playlist view model, not the playlist
        // detail one.
        val onClickRemoveFavorite = { privatePlaylistViewModel.removeFavorite() }
        remember {
            PlaylistDetailHeaderState(
                playlistDetailViewModel,
                detailButtonsViewModel,
                headerPlayButtonViewModel,
                itemMusicViewModels,
                itemArtistViewModels,
                toolbarViewModel,
                mainActivityForPlayerViewModel,
                listState,
                alpha,
                firstItemTranslationY,
                playButtonsMarginTop,
                playButtonIsTop,
                onClickRemoveFavorite,
            )
        }
    },
    profileState: ProfileHeaderState = run {
        // observeAsState starts from the LiveData's current value, which may be null; that null
        // reaches ProfileHeader's check unchanged.
        val userProfile = userProfileViewModel.profileData.observeAsState()
        remember {
            ProfileHeaderState(
                { userProfileViewModel.onClickUserProfile() },
                userProfile,
            )
        }
    },
) {
    // The video mini player is only checked when the regular mini player is hidden
    val listMarginBottomDimenRes = when {
        // The order of branches decides the margin: when isCollapsed is true, the regular mini
        // player height is used whatever isExpanded holds. With both false, no bottom margin
        // resource is passed.
        mainActivityForPlayerViewModel.isCollapsed.observeAsState(false).value ->
            R.dimen.mini_player_height
        mainActivityForPlayerViewModel.isExpanded.observeAsState(false).value ->
            R.dimen.mini_player_video_height
        else -> null
    }

    // Every argument is read from the two state holders rather than from the view model
    // parameters, so a caller who supplies headerState or profileState replaces what the content
    // sees.
    PlaylistDetailContent(
        playlistDetailViewModel = headerState.playlistDetailViewModel,
        detailButtonsViewModel = headerState.detailButtonsViewModel,
        headerPlayButtonViewModel = headerState.headerPlayButtonViewModel,
        itemMusicViewModels = headerState.itemMusicViewModels,
        itemArtistViewModels = headerState.itemArtistViewModels,
        toolbarViewModel = headerState.toolbarViewModel,
        profile = profileState.userProfile,
        listMarginBottomDimenRes = listMarginBottomDimenRes,
        scrollState = headerState.scrollState,
        alpha = headerState.alpha,
        firstItemTranslationY = headerState.firstItemTranslationY,
        playButtonsMarginTop = headerState.playButtonsMarginTop,
        playButtonIsTop = headerState.playButtonIsTop,
        onClickUserProfile = profileState.onClickUserProfile,
        onClickRemoveFavorite = headerState.onClickRemoveFavorite,
    )
}

/**
 * The Box takes the caller's size and centres a row sized to its content, so taps register only on
 * the avatar, name and badge area.
 */
@Composable
fun UserProfileRow(
    onClickUserProfile: () -> Unit,
    imageUrl: String,
    displayName: String,
    isOfficial: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentSize()
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = onClickUserProfile,
                ),
        ) {
            val context = LocalContext.current
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .placeholder(R.drawable.ic_user_profile_noimage)
                    .error(R.drawable.ic_user_profile_noimage)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterVertically),
            )

            Text(
                text = displayName,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically),
                color = colorResource(R.color.profile_name),
                fontSize = 11.dp.dpToSp(),
            )

            // The official badge follows the name at its intrinsic size, with no padding of its
            // own.
            if (isOfficial) {
                Image(
                    painter = painterResource(id = R.drawable.ic_official_user),
                    modifier = Modifier.wrapContentSize(),
                    contentDescription = null,
                )
            }
        }
    }
}
