package app.widget

import androidx.compose.runtime.Composable
import app.usecase.AdditionalInfoUseCase

/**
 * Square artwork whose side is the full larger widget dimension.
 */
@Composable
internal fun BoxContent(
  bits: Int,
  data: AdditionalInfoUseCase.WidgetContent,
  isLightMode: Boolean,
) {
  // Empty jacket of the same size when there are no images.
  if (data.imageList.isNotEmpty()) {
    ArtworkImage(
      artworkProvider(data.imageList.first()),
      sizeModifier(1),
      isLightMode = isLightMode,
    )
  } else {
    emptyJacket(sizeModifier(1), isLightMode)
  }
}
