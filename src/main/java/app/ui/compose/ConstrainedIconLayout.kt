/*
 * Lays out a row inside an enclosing ConstraintLayout: a leading drawable pinned to the parent's
 * start and centred vertically, a nested layout holding the label, and a 32 dp arrow pinned to the
 * parent's end. The three references link to one another, so the label's width is set by the
 * facing edges of the two images, and the arrow's vertical place follows the label instead of the
 * parent.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import jp.alvono.recmusic.R

@Composable
internal fun ConstraintLayoutScope.ConstrainedIconLayout(label: String) {
    // Destructuring yields three references, and each one is bound by one constrainAs call below.
    val (image, text, icon) = createRefs()
    Image(
        painter = painterResource(id = R.drawable.ic_tol_vector),
        contentDescription = null,
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(start = 6.dp)
            .constrainAs(image) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // Linking top and bottom to the parent centres the leading image vertically.
                bottom.linkTo(parent.bottom)
            }
    )
    // The label sits between the leading icon and the trailing arrow.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(text) {
                // Start and end links keep the label between the icon and the arrow; fillToConstraints
                // lets it take the space left.
                start.linkTo(image.end)
                end.linkTo(icon.start)
                width = Dimension.fillToConstraints
            }
    ) {
        Text(text = label)
    }
    Image(
        painter = painterResource(id = R.drawable.ic_vector_arrow_right_red),
        contentDescription = null,
        modifier = Modifier
            .width(32.dp)
            .height(32.dp)
            .constrainAs(icon) {
                end.linkTo(parent.end)
                // Aligning to the label's top and bottom centres the arrow on the text, even when
                // the text spans several lines.
                top.linkTo(text.top)
                bottom.linkTo(text.bottom)
            }
    )
}
