package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import app.usecase.AdditionalInfoUseCase

/**
 * Artwork sized by divisor, then the title centred in a full-height box beside it.
 */
@Composable
internal fun RowScope.RowBoxContent(
  divisor: Int,
  bits: Int,
  data: AdditionalInfoUseCase.WidgetContent,
  isLightMode: Boolean,
) {
  // Guards first(), which throws on an empty list; the jacket keeps the same size.
  if (data.imageList.isNotEmpty()) {
    ArtworkImage(
      artworkProvider(data.imageList.first()),
      sizeModifier(divisor),
      isLightMode = isLightMode,
    )
  } else {
    emptyJacket(sizeModifier(divisor), isLightMode)
  }

  // Full height lets Alignment.Center centre the title vertically against the artwork.
  Box(
    modifier = GlanceModifier.fillMaxHeight(),
    content = {
      titleText(data.title, isLightMode)
    }, contentAlignment = Alignment.Center
  )
}
