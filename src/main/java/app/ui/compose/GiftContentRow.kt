/*
 * Draws each gift in the detail's content list as a square image, loaded with Coil and sized so
 * columnCount cells fit across the screen. Items that are not allowed get a locking
 * transformation, with a tinted overlay and a lock icon stacked over the image; allowed items show
 * the image alone. Tapping either kind reports the item's index in contentList through
 * onItemClick. The cells are emitted one after another into whatever layout calls this, and that
 * layout arranges them.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.image.LockedImageTransformation
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.GiftDetail

class GiftContentRow(
    private val detail: GiftDetail,
    private val columnCount: Int,
    private val onItemClick: (Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The width is recomputed for each item but comes out the same for all; e.g. a 360 dp
        // screen, 3 columns and a 10 dp padding give (360 − 40) / 3 ≈ 106.7 dp.
        detail.contentList.forEachIndexed { index, gift ->
            // Cell width: screen width minus the paddings around the columns, split evenly
            val gardWidth = (LocalConfiguration.current.screenWidthDp.dp -
                    (HorizontalPadding * (columnCount + 1))) / columnCount
            val context = LocalContext.current
            // Each item gets a new builder, and the same drawable shows while loading and when the
            // load fails.
            val imageRequest = ImageRequest.Builder(context)
                .data(gift.url)
                .placeholder(R.drawable.ic_image_noimage_vector)
                .error(R.drawable.ic_image_noimage_vector)
            val nonAllowed = !gift.isAllowed
            // The transformation has to be added before build() below, because the built request
            // no longer takes changes.
            if (nonAllowed) {
                //非公開
                imageRequest.transformations(LockedImageTransformation(context))
                // Box stacks its children in order, so the image lies under the overlay and the
                // lock icon lies on top, all centered.
                Box(
                    modifier = Modifier.wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    AsyncImage(
                        model = imageRequest.build(),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(bottom = HorizontalPadding)
                            .size(gardWidth)
                            .clickable { onItemClick(index) }
                    )
                    // It uses the image's padding and size so the tint covers exactly the image
                    // area.
                    Box(
                        modifier = Modifier
                            .padding(bottom = HorizontalPadding)
                            .size(gardWidth)
                            .background(colorResource(id = R.color.xd_gray_minus_11_20))
                    )
                    // The same bottom padding shifts the icon up, so it centers on the image
                    // rather than on the padded box.
                    Image(
                        painter = painterResource(id = R.drawable.ic_view_lock_vector),
                        contentDescription = null,
                        modifier = Modifier.padding(bottom = HorizontalPadding)
                    )
                }
            } else {
                //公開
                AsyncImage(
                    model = imageRequest.build(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = HorizontalPadding)
                        .size(gardWidth)
                        .clickable { onItemClick(index) }
                )
            }
        }
    }
}
