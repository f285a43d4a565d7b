package app.ui.compose

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.material.ripple.RippleKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import modifiers.ClickModifiers
import options.LayoutOption
import app.ui.theme.AppColors
import viewmodels.AlbumDetailViewModel

class OrderListStickyHeader(
    val uiState: OrderListViewModel.OrderListUiState.OrderList,
    val viewModel: OrderListViewModel,
    val searchText: State<String>,
    val flags: Int,
    val onFilterClick: () -> Unit,
    val albumGroups: List<Pair<AlbumDetailViewModel, OrderAlbum>>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, slotFlags: Int) {
        // Bits 0x51 of the slot flags report whether the item-scope argument changed; when they
        // equal 16 and the composer allows skipping, the whole body is reused from the last
        // composition.
        if ((slotFlags and 0x51 xor 16) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion: Modifier.Companion = Modifier
            val modifier: Modifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
            val theme = MaterialTheme
            // Only the bottom padding is set, 16 dp; mask 7 leaves start, top and end at their
            // defaults.
            val modifier1: Modifier = PaddingKt.`padding_qDBjuR0$default`(
                BackgroundKt.`background_bw27NRU$default`(
                    modifier,
                    theme.getColors(composer, 8).getBackground_0d7_KjU(),
                    null,
                    2,
                    null
                ),
                0.0f,
                0.0f,
                0.0f,
                Dp.constructor_impl(16f),
                7,
                null
            )
            val uiState = this.uiState
            val viewModel = this.viewModel
            val searchText = this.searchText
            val flags = this.flags
            val onFilterClick = this.onFilterClick
            val albumGroups: Collection<*> = this.albumGroups

            // Column: optional header message, then the search row
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement
            val top: Arrangement.Vertical = arrangement.Top
            val companion1 = Alignment.Companion
            val policy: MeasurePolicy = androidx.compose.material.a_2.a(companion1, top, composer, 0, -1323940314)
            val density: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
            val direction: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            val configuration: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            val companion2 = ComposeUiNode.Companion
            val constructor: () -> ComposeUiNode = companion2.Constructor
            val materializer: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit =
                LayoutKt.materializerOf(modifier1)
            // Layout nodes may only be created under a UI-node applier; any other applier stops
            // composition here.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is built only on first insertion; on recomposition the existing node at
            // this slot is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val composer1 = Updater.constructor_impl(composer)
            androidx.compose.animation.c_2.a(
                0,
                materializer,
                androidx.compose.animation.e_2.a(
                    companion2, composer1, policy, composer1, density, composer1,
                    direction, composer1, configuration, composer, composer
                ),
                composer,
                2058660585,
                -1163856341
            )
            composer.startReplaceableGroup(1119069058)
            // The header message group is always opened and closed, whether or not the message
            // shows, so the slots that follow keep their positions.
            if (uiState.showHeaderMessage) {
                OrderListHeaders.HeaderMessage(
                    uiState.headerMessageTitle,
                    uiState.headerMessageBody,
                    HeaderMessageAction(viewModel),
                    composer,
                    0
                )
            }
            composer.endReplaceableGroup()

            // Row: search field and filter icon
            composer.startReplaceableGroup(693286680)
            val policy1: MeasurePolicy = androidx.compose.material.d_2.a(
                companion1, arrangement.Start, composer, 0, -1323940314
            )
            val density1: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
            val direction1: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            val configuration1: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            val constructor1: () -> ComposeUiNode = companion2.Constructor
            val materializer1: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit =
                LayoutKt.materializerOf(companion)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val composer2 = Updater.constructor_impl(composer)
            androidx.compose.animation.c_2.a(
                0,
                materializer1,
                androidx.compose.animation.e_2.a(
                    companion2, composer2, policy1, composer2, density1, composer2,
                    direction1, composer2, configuration1, composer, composer
                ),
                composer,
                2058660585,
                -678309503
            )
            val rowScope: RowScope = RowScopeInstance
            composer.startReplaceableGroup(564614654)
            // Composing outside a ViewModelStoreOwner fails here with IllegalStateException
            // instead of building a view model with no owner.
            val current: ViewModelStoreOwner = LocalViewModelStoreOwner.getCurrent(composer, 0)
                ?: throw IllegalStateException(
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString()
                )
            // This view model comes from the current store owner, not from the viewModel field, so
            // the search bar and the rest of the header can hold different instances.
            val listViewModel: ViewModel = ViewModelKt.viewModel(
                OrderListViewModel::class.java, current, null, null, composer, 4168, 0
            )
            composer.endReplaceableGroup()
            OrderSearchBar.SearchBar(
                listViewModel as OrderListViewModel,
                searchText,
                rowScope.align(rowScope.weight(companion, 1.0f, true), companion1.CenterVertically),
                composer,
                flags shr 15 and 0x70 or 8
            )
            val painter: Painter = PainterResources_androidKt.painterResource(R.drawable.ic_order_filter, composer, 0)
            val filterColor: Long = AppColors.inactiveIcon(theme.getColors(composer, 8), composer)
            val modifier2: Modifier = PaddingKt.`padding_qDBjuR0$default`(
                rowScope.align(
                    SizeKt.`wrapContentWidth$default`(companion, null, false, 3, null),
                    companion1.CenterVertically
                ),
                Dp.constructor_impl(12f),
                0.0f,
                Dp.constructor_impl(4f),
                0.0f,
                10,
                null
            )
            val source: MutableInteractionSource = InteractionSourceKt.MutableInteractionSource()
            // The same 20 dp serves as the ripple radius of every icon and as the start padding
            // between layout icons.
            val iconSpacing = 20f
            val indication: Indication = RippleKt.rememberRipple_9IZ8Weo(
                false, Dp.constructor_impl(iconSpacing), 0L, composer, 54, 4
            )
            // The filter click lambda is remembered and rebuilt only when onFilterClick changes,
            // so the icon's clickable modifier keeps a stable instance across recompositions.
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(onFilterClick)
            var onClick = composer.rememberedValue()
            if (changed || onClick == Composer.Empty) {
                onClick = FilterClickAction(onFilterClick)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            IconKt.Icon_ww6aTOc_2(
                painter,
                null,
                ClickModifiers.rippleClickable(modifier2, source, indication, false, onClick as () -> Unit, 7),
                filterColor,
                composer,
                56,
                0
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Row: album count and layout options
            val modifier3: Modifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
            val spaceBetween: Arrangement.HorizontalOrVertical = arrangement.SpaceBetween
            composer.startReplaceableGroup(693286680)
            val policy2: MeasurePolicy = RowKt.rowMeasurePolicy(spaceBetween, companion1.Top, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val density2: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
            val direction2: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
            val configuration2: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
            val constructor2: () -> ComposeUiNode = companion2.Constructor
            val materializer2: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit =
                LayoutKt.materializerOf(modifier3)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val composer3 = Updater.constructor_impl(composer)
            androidx.compose.animation.c_2.a(
                0,
                materializer2,
                androidx.compose.animation.e_2.a(
                    companion2, composer3, policy2, composer3, density2, composer3,
                    direction2, composer3, configuration2, composer, composer
                ),
                composer,
                2058660585,
                -678309503
            )
            // The count label switches on both inputs: only an empty or null query with no active
            // filter shows the plain total; anything else shows matched out of total, for example
            // 3 of 40.
            val value = viewModel.searchQuery.value as CharSequence?
            val countText: String
            if (value.isNullOrEmpty() && !viewModel.hasActiveFilter()) {
                composer.startReplaceableGroup(-249019778)
                countText = StringResources_androidKt.stringResource(
                    R.string.order_all_album_count,
                    arrayOf<Any>(uiState.albums.size),
                    composer,
                    64
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-249020216)
                countText = StringResources_androidKt.stringResource(
                    R.string.order_matching_album_count,
                    arrayOf<Any>(uiState.matchedAlbums.size, uiState.albums.size),
                    composer,
                    64
                )
                composer.endReplaceableGroup()
            }
            androidx.compose.foundation.lazy.staggeredgrid.a_2.d(theme, composer, 8, "<this>", 1454687458)
            val colorResource: Long = ColorResources_androidKt.colorResource(R.color.xd_gray_plus_5, composer, 0)
            composer.endReplaceableGroup()
            // 11 dp is converted to sp so the count text does not grow with the user's font scale.
            val fontSize: Long = TextUnits.dpToSp(Dp.constructor_impl(11f), composer)
            TextKt.Text_fLXpl1I(
                countText,
                PaddingKt.`padding_qDBjuR0$default`(companion, 0.0f, Dp.constructor_impl(29f), 0.0f, 0.0f, 13, null),
                colorResource, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 48, 0, 65520
            )
            // The layout toggles appear only when at least one album group exists; with an empty
            // list the row holds just the count text.
            if (!albumGroups.isEmpty()) {
                val modifier4: Modifier = PaddingKt.`padding_qDBjuR0$default`(
                    companion, 0.0f, Dp.constructor_impl(24f), 0.0f, 0.0f, 13, null
                )
                composer.startReplaceableGroup(693286680)
                val policy3: MeasurePolicy = androidx.compose.material.d_2.a(
                    companion1, arrangement.Start, composer, 0, -1323940314
                )
                val density3: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val direction3: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val configuration3: ViewConfiguration =
                    composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor3: () -> ComposeUiNode = companion2.Constructor
                val materializer3: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit =
                    LayoutKt.materializerOf(modifier4)
                if (composer.applier !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val composer4 = Updater.constructor_impl(composer)
                androidx.compose.animation.c_2.a(
                    0,
                    materializer3,
                    androidx.compose.animation.e_2.a(
                        companion2, composer4, policy3, composer4, density3, composer4,
                        direction3, composer4, configuration3, composer, composer
                    ),
                    composer,
                    2058660585,
                    -678309503
                )
                val listPainter: Painter =
                    PainterResources_androidKt.painterResource(R.drawable.ic_layout_option_list, composer, 0)
                val listColor: Long
                // Exactly one of the three layout icons is tinted active, the one matching
                // uiState.layoutOption; the other two stay inactive.
                if (uiState.layoutOption == LayoutOption.DEFAULT_LIST) {
                    composer.startReplaceableGroup(-826314160)
                    listColor = AppColors.activeIcon(theme.getColors(composer, 8), composer)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-826314053)
                    listColor = AppColors.inactiveIcon(theme.getColors(composer, 8), composer)
                    composer.endReplaceableGroup()
                }
                IconKt.Icon_ww6aTOc_2(
                    listPainter,
                    null,
                    ClickModifiers.rippleClickable(
                        rowScope.align(
                            SizeKt.`wrapContentWidth$default`(companion, null, false, 3, null),
                            companion1.CenterVertically
                        ),
                        InteractionSourceKt.MutableInteractionSource(),
                        RippleKt.rememberRipple_9IZ8Weo(false, Dp.constructor_impl(iconSpacing), 0L, composer, 54, 4),
                        false,
                        ListLayoutClick(viewModel),
                        7
                    ),
                    listColor,
                    composer,
                    56,
                    0
                )
                val twoTilePainter: Painter =
                    PainterResources_androidKt.painterResource(R.drawable.ic_layout_option_two_tail, composer, 0)
                val twoTileColor: Long
                if (uiState.layoutOption == LayoutOption.TWO_TILE) {
                    composer.startReplaceableGroup(-826312797)
                    twoTileColor = AppColors.activeIcon(theme.getColors(composer, 8), composer)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-826312690)
                    twoTileColor = AppColors.inactiveIcon(theme.getColors(composer, 8), composer)
                    composer.endReplaceableGroup()
                }
                IconKt.Icon_ww6aTOc_2(
                    twoTilePainter,
                    null,
                    ClickModifiers.rippleClickable(
                        PaddingKt.`padding_qDBjuR0$default`(
                            rowScope.align(
                                SizeKt.`wrapContentWidth$default`(companion, null, false, 3, null),
                                companion1.CenterVertically
                            ),
                            Dp.constructor_impl(iconSpacing), 0.0f, 0.0f, 0.0f, 14, null
                        ),
                        InteractionSourceKt.MutableInteractionSource(),
                        RippleKt.rememberRipple_9IZ8Weo(false, Dp.constructor_impl(iconSpacing), 0L, composer, 54, 4),
                        false,
                        TwoTileLayoutClick(viewModel),
                        7
                    ),
                    twoTileColor,
                    composer,
                    56,
                    0
                )
                val threeTilePainter: Painter =
                    PainterResources_androidKt.painterResource(R.drawable.ic_layout_option_three_tail, composer, 0)
                val threeTileColor: Long
                if (uiState.layoutOption == LayoutOption.THREE_TILE) {
                    composer.startReplaceableGroup(-826311354)
                    threeTileColor = AppColors.activeIcon(theme.getColors(composer, 8), composer)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-826311247)
                    threeTileColor = AppColors.inactiveIcon(theme.getColors(composer, 8), composer)
                    composer.endReplaceableGroup()
                }
                IconKt.Icon_ww6aTOc_2(
                    threeTilePainter,
                    null,
                    ClickModifiers.rippleClickable(
                        PaddingKt.`padding_qDBjuR0$default`(
                            rowScope.align(
                                SizeKt.`wrapContentWidth$default`(companion, null, false, 3, null),
                                companion1.CenterVertically
                            ),
                            Dp.constructor_impl(iconSpacing), 0.0f, 0.0f, 0.0f, 14, null
                        ),
                        InteractionSourceKt.MutableInteractionSource(),
                        RippleKt.rememberRipple_9IZ8Weo(false, Dp.constructor_impl(iconSpacing), 0L, composer, 54, 4),
                        false,
                        ThreeTileLayoutClick(viewModel),
                        7
                    ),
                    threeTileColor,
                    composer,
                    56,
                    0
                )
                androidx.compose.foundation.layout.d_2.a(composer)
            }
            // These closing calls must mirror the groups and nodes opened above in reverse order;
            // a missing or extra end call leaves the composer's slot table unbalanced.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
