/*
 * Builds the playlist widget's cards and the image helpers they share. Each card wraps the item's
 * first URL scheme and libraryDeepLink in ACTION_VIEW intents. RowCard, ColumnCard and
 * RowCardWithIndex pick one of these as the whole card's click action. StackedCard instead hands
 * the intents to ClickableRow and ItemsRow. Artwork paths go through artworkProvider, which
 * decodes a local file into a bitmap. ArtworkImage then draws that image under a jacket frame.
 * Backgrounds and frames come from WidgetHelper providers chosen by showTextColor.
 */
package app.widget

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.Scheme
import app.widget.util.WidgetHelper.grayJacketImageProvider
import app.widget.util.WidgetHelper.jacketImageProvider
import app.widget.util.WidgetHelper.roundedBackgroundProvider
import app.widget.util.WidgetHelper.roundedBottomBackgroundProvider

// Deep link to the library screen.
val libraryDeepLink = run {
    // Evaluated once, when this file's top-level properties are initialized. Every card turns the
    // result into an ACTION_VIEW intent through schemeUri.
    val base = "exampleapp://${Scheme.LIBRARY.host}"
    "$base?wds="
}

/**
 * Draws the artwork with a jacket frame laid over it. The frame switches to its gray variant
 * (the one matching the bottom row's background) while grayscale is true.
 */
@Composable
fun ArtworkImage(
    imageProvider: ImageProvider,
    modifier: GlanceModifier,
    grayscale: Boolean = false,
    showLabel: Boolean,
) {
    // Both images fill the padded box, and the later child is drawn on top, so the frame lies
    // exactly over the artwork. Swapping the two Image calls would put the artwork over the frame.
    Box(
        modifier = modifier.padding(5.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            imageProvider,
            contentDescription = "Jacket",
            modifier = GlanceModifier.fillMaxSize()
        )
        // The frame is a decorative overlay, so it has no content description. showLabel is passed
        // to whichever frame provider is chosen.
        Image(
            provider = if (grayscale) {
                grayJacketImageProvider(showLabel)
            } else {
                jacketImageProvider(showLabel)
            },
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize()
        )
    }
}

/**
 * Splits the card into two halves of equal height, since both inner boxes use defaultWeight. The
 * top half holds ClickableRow, and the bottom half, on its own rounded-bottom background, holds
 * ItemsRow. The outer column sets no click action. ClickableRow receives both intents and ItemsRow
 * only libraryIntent.
 */
@Composable
fun StackedCard(
    item: PlaylistWidget.WidgetMyPlaylistData,
    showTextColor: Boolean,
    rowCount: Int,
) {
    // Uses only the first URL scheme. When the list is empty, null is passed to schemeUri.
    val clickIntent = Intent(
        Intent.ACTION_VIEW,
        schemeUri(item.urlSchemeList.firstOrNull())
    )

    val libraryIntent = Intent(
        Intent.ACTION_VIEW,
        schemeUri(libraryDeepLink)
    )

    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(roundedBackgroundProvider(showTextColor)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padded on start, top and end only. Together with the bottom box's start, end and bottom
        // padding, this leaves a 5 dp margin at the card's outer edges and none between the
        // halves.
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .defaultWeight()
                .padding(start = 5.dp, top = 5.dp, end = 5.dp),
            contentAlignment = Alignment.TopEnd,
        ) {
            ClickableRow(rowCount, clickIntent, libraryIntent, item, showTextColor)
        }

        Box(
            modifier = GlanceModifier
                .defaultWeight()
                .fillMaxWidth()
                .background(roundedBottomBackgroundProvider(showTextColor))
                .padding(start = 5.dp, end = 5.dp, bottom = 5.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            ItemsRow(
                rowCount,
                item,
                showTextColor,
                libraryIntent
            )
        }
    }
}

/**
 * Fills the card with FillRow and overlays appIcon. The click target depends on imageList, not on
 * urlSchemeList. For example, imageList = [] sends the tap to libraryDeepLink even when
 * urlSchemeList has entries.
 */
@Composable
fun RowCard(
    item: PlaylistWidget.WidgetMyPlaylistData,
    showTextColor: Boolean,
) {
    val urlScheme = item.urlSchemeList.firstOrNull()
    val clickIntent = Intent(
        Intent.ACTION_VIEW,
        schemeUri(urlScheme)
    )

    val libraryIntent = Intent(
        Intent.ACTION_VIEW,
        schemeUri(libraryDeepLink)
    )

    val startIntent = if (item.imageList.isNotEmpty()) {
        actionStartActivity(clickIntent)
    } else {
        actionStartActivity(libraryIntent)
    }

    // Children are aligned to the top end, and appIcon is the later child, so it is drawn over the
    // row. The row's 32 dp end padding keeps its content out of that end strip.
    Box(
        modifier = GlanceModifier
            .padding(5.dp)
            .fillMaxSize()
            .background(roundedBackgroundProvider(showTextColor))
            .clickable(startIntent),
        contentAlignment = Alignment.TopEnd,
    ) {
        Row(
            modifier = GlanceModifier.fillMaxSize().padding(end = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FillRow(item, showTextColor)
        }

        appIcon(showTextColor)
    }
}

/**
 * Uses the same click choice as RowCard, but ColumnBoxContent fills a vertically centred column.
 * That column has no end padding, so its content spans the full width beneath appIcon.
 */
@Composable
fun ColumnCard(
    item: PlaylistWidget.WidgetMyPlaylistData,
    showTextColor: Boolean,
) {
    val urlScheme = item.urlSchemeList.firstOrNull()
    val clickIntent = Intent(
        Intent.ACTION_VIEW,
        schemeUri(urlScheme)
    )

    val libraryIntent = Intent(
        Intent.ACTION_VIEW,
        schemeUri(libraryDeepLink)
    )

    val startIntent = if (item.imageList.isNotEmpty()) {
        actionStartActivity(clickIntent)
    } else {
        actionStartActivity(libraryIntent)
    }

    Box(
        modifier = GlanceModifier
            .padding(5.dp)
            .fillMaxSize()
            .background(roundedBackgroundProvider(showTextColor))
            .clickable(startIntent),
        contentAlignment = Alignment.TopEnd,
    ) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ColumnBoxContent(item, showTextColor)
        }

        appIcon(showTextColor)
    }
}

/**
 * Same as RowCard, with the jacket sized by columnCount.
 */
@Composable
fun RowCardWithIndex(
    item: PlaylistWidget.WidgetMyPlaylistData,
    showTextColor: Boolean,
    columnCount: Int,
) {
    val urlScheme = item.urlSchemeList.firstOrNull()
    val clickIntent = Intent(
        Intent.ACTION_VIEW,
        schemeUri(urlScheme)
    )

    val libraryIntent = Intent(
        Intent.ACTION_VIEW,
        schemeUri(libraryDeepLink)
    )

    val startIntent = if (item.imageList.isNotEmpty()) {
        actionStartActivity(clickIntent)
    } else {
        actionStartActivity(libraryIntent)
    }

    Box(
        modifier = GlanceModifier
            .padding(5.dp)
            .fillMaxSize()
            .background(roundedBackgroundProvider(showTextColor))
            .clickable(startIntent),
        contentAlignment = Alignment.TopEnd,
    ) {
        Row(
            modifier = GlanceModifier.fillMaxSize().padding(end = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // columnCount is used only here, passed to RowBoxContent. The intent choice and the
            // layout around it match RowCard.
            RowBoxContent(columnCount, item, showTextColor)
        }

        appIcon(showTextColor)
    }
}

// Loads the jacket bitmap from a local file path, or falls back to the placeholder drawable.
@Composable
fun artworkProvider(url: String?): ImageProvider {
    // Null and empty paths skip decoding entirely. For example, url = null and url = "" both
    // return the no-image drawable without reading any file.
    return if (url != null && url.isNotEmpty()) {
        // remember is keyed on url, so the bitmap is decoded again when url changes at this call
        // site. decodeFile returns null when the file is missing or can't be decoded, and then the
        // no-image drawable is used.
        val bitmap = remember(url) { BitmapFactory.decodeFile(url) }
        if (bitmap != null) ImageProvider(bitmap) else ImageProvider(R.drawable.layer_list_music_noimage)
    } else {
        ImageProvider(R.drawable.layer_list_music_noimage)
    }
}
