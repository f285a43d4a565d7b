/*
 * Builds the Glance layouts for an app widget: four data layouts (a single row, a full column, a
 * column split into two weighted halves, and a padded image row), plus a loading state and a
 * non-member message state. Every layout fills the widget with a rounded background. All but the
 * loading state open an ACTION_VIEW intent on the given Uri when tapped. The layouts share small
 * pieces: a jacket image with overlay, an empty jacket, artist and title text, and the app icon.
 * Icon and color choices use one resource when SDK_INT is above R; otherwise isDark picks between
 * two variants.
 */
package app.widget

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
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
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.widget.util.WidgetHelper
import jp.alvono.recmusic.R

@Composable
fun rowContent(data: WidgetData, urlScheme: Uri, isDark: Boolean) {
    // The clickable modifier below wraps the whole box, so a tap anywhere in the widget starts
    // whatever activity resolves this ACTION_VIEW Uri.
    val intent = Intent(Intent.ACTION_VIEW, urlScheme)
    Box(
        modifier = GlanceModifier
            .clickable(actionStartActivity(intent))
            .padding(5.dp)
            .fillMaxSize()
            .background(WidgetHelper.roundedBackgroundProvider(isDark)),
        contentAlignment = Alignment.TopEnd,
    ) {
        Row(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(end = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PlaylistSingleItemContent(data, isDark)
        }
        // This is declared after the Row, so the icon is drawn on top of the row in the Box.
        appIcon(isDark)
    }
}

@Composable
fun fullColumnContent(
    data: WidgetData,
    urlScheme: Uri,
    isDark: Boolean,
) {
    val intent = Intent(Intent.ACTION_VIEW, urlScheme)
    Box(
        modifier = GlanceModifier
            .clickable(actionStartActivity(intent))
            .padding(5.dp)
            .fillMaxSize()
            .background(WidgetHelper.roundedBackgroundProvider(isDark)),
        contentAlignment = Alignment.TopEnd,
    ) {
        // Unlike the row layouts, this Column gets no end padding for the icon.
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ColumnInfoContent(data, isDark)
        }
        appIcon(isDark)
    }
}

@Composable
fun weightedColumnContent(
    data: WidgetData,
    urlScheme: Uri,
    isDark: Boolean,
    size: Int,
) {
    val intent = Intent(Intent.ACTION_VIEW, urlScheme)
    // The root Column has no outer padding; the 5dp gaps come from each half's own padding
    // instead.
    Column(
        modifier = GlanceModifier
            .clickable(actionStartActivity(intent))
            .fillMaxSize()
            .background(WidgetHelper.roundedBackgroundProvider(isDark)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both halves use defaultWeight, so they split the height evenly. The top half pads start,
        // top and end, and the bottom half pads start, end and bottom. This gives a 5dp outer
        // margin with no padding between the halves.
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .defaultWeight()
                .padding(start = 5.dp, top = 5.dp, end = 5.dp),
            contentAlignment = Alignment.TopEnd,
        ) {
            PlaylistRowWrapper(size, data, isDark)
        }
        Box(
            modifier = GlanceModifier
                .defaultWeight()
                .fillMaxWidth()
                .background(WidgetHelper.roundedBottomBackgroundProvider(isDark))
                .padding(
                    start = 5.dp,
                    end = 5.dp,
                    bottom = 5.dp,
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            PlaylistRowHost(size, data, isDark)
        }
    }
}

@Composable
fun loadingContent(isDark: Boolean) {
    val context = LocalContext.current
    val message = context.getString(R.string.widget_now_loading)
    Box(
        modifier = GlanceModifier
            .padding(5.dp)
            .fillMaxSize()
            .background(WidgetHelper.roundedBackgroundProvider(isDark)),
        contentAlignment = Alignment.TopEnd,
    ) {
        // Here the icon comes first, so the centered Box declared after it is drawn above the
        // icon.
        appIcon(isDark)
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            LoadingRow(text = message, isLightMode = isDark)
        }
    }
}

@Composable
fun nonMemberContent(
    urlScheme: Uri,
    isDark: Boolean,
) {
    val intent = Intent(Intent.ACTION_VIEW, urlScheme)
    val context = LocalContext.current
    val message = context.getString(R.string.widget_non_member_message)
    Box(
        modifier = GlanceModifier
            .clickable(actionStartActivity(intent))
            .padding(5.dp)
            .fillMaxSize()
            .background(WidgetHelper.roundedBackgroundProvider(isDark)),
        contentAlignment = Alignment.TopEnd,
    ) {
        appIcon(isDark)
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The message is resolved through LocalContext at composition time, so it follows the
            // device's current locale.
            CenteredBoldText(text = message, isDark = isDark)
        }
    }
}

@Composable
fun paddedRowContent(
    data: WidgetData,
    urlScheme: Uri,
    isDark: Boolean,
    size: Int,
) {
    val intent = Intent(Intent.ACTION_VIEW, urlScheme)
    Box(
        modifier = GlanceModifier
            .clickable(actionStartActivity(intent))
            .padding(5.dp)
            .fillMaxSize()
            .background(WidgetHelper.roundedBackgroundProvider(isDark)),
        contentAlignment = Alignment.TopEnd,
    ) {
        Row(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(end = 32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // ImageRow receives size, unlike rowContent, which renders a single item with no size.
            ImageRow(size, data, isDark)
        }
        appIcon(isDark)
    }
}

@Composable
fun jacketImage(
    url: String? = null,
    modifier: GlanceModifier = GlanceModifier,
    grayscale: Boolean = false,
    isDark: Boolean = false,
) {
    // With a null url nothing is emitted, not even the padded Box, so the caller's modifier takes
    // no space.
    if (url == null) return
    Box(
        modifier = modifier.padding(5.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Both images fill the same Box, and the second one is laid over the artwork.
        Image(
            provider = artworkProvider(url),
            contentDescription = "Jacket",
            modifier = GlanceModifier.fillMaxSize(),
        )

        // Overlay drawn on top of the artwork
        Image(
            provider = if (grayscale) {
                // grayscale only swaps the overlay drawable; the artwork itself is drawn
                // unchanged.
                WidgetHelper.grayJacketImageProvider(isDark)
            } else {
                WidgetHelper.jacketImageProvider(isDark)
            },
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
        )
    }
}

@Composable
fun emptyJacket(modifier: GlanceModifier, isDark: Boolean) {
    // When SDK_INT is above R, one drawable serves both themes. On R and below, isDark selects the
    // _light drawable and false selects the _dark one.
    val provider = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
        ImageProvider(R.drawable.rounded_empty_jacket)
    } else if (isDark) {
        ImageProvider(R.drawable.rounded_empty_jacket_light)
    } else {
        ImageProvider(R.drawable.rounded_empty_jacket_dark)
    }

    Image(
        provider = provider,
        contentDescription = null,
        modifier = modifier.padding(5.dp),
    )
}

@Composable
fun artistText(artistName: String, isDark: Boolean) {
    // The color follows the same version and theme split as the drawables: one resource when
    // SDK_INT is above R, otherwise isDark picks gray_plus_5 over gray_minus_2.
    val color = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
        ColorProvider(R.color.item_list_subtitle)
    } else if (isDark) {
        ColorProvider(R.color.xd_gray_plus_5)
    } else {
        ColorProvider(R.color.xd_gray_minus_2)
    }
    val style = TextStyle(
        color = color,
        fontSize = 11.sp,
    )
    Text(
        text = artistName,
        modifier = GlanceModifier.padding(start = 10.dp),
        style = style,
        maxLines = 1,
    )
}

@Composable
fun titleText(title: String, isDark: Boolean) {
    // Title color comes from WidgetHelper, not from the version check used for artistText.
    val style = TextStyle(
        color = WidgetHelper.textColorProvider(isDark),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
    Text(
        text = title,
        modifier = GlanceModifier.padding(start = 10.dp),
        style = style,
        maxLines = 2,
    )
}

@Composable
fun appIcon(isDark: Boolean) {
    val provider = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
        ImageProvider(R.drawable.ic_widget_app)
    } else if (isDark) {
        ImageProvider(R.drawable.ic_widget_app_light)
    } else {
        ImageProvider(R.drawable.ic_widget_app_dark)
    }

    Image(
        provider = provider,
        contentDescription = "App Icon",
        modifier = iconSizeModifier.padding(4.dp),
    )
}

/**
 * This is a single shared top-level modifier value; changing its size also requires changing the
 * 32dp end padding in rowContent and paddedRowContent.
 */
val iconSizeModifier: GlanceModifier =
    GlanceModifier.size(32.dp, 32.dp)
