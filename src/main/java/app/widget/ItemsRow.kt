package app.widget

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.glance.layout.Row
import app.usecase.AdditionalInfoUseCase

/**
 * Wraps ItemRow in a Row; the intent is passed on as its fallbackIntent.
 */
@Composable
internal fun ItemsRow(
  size: Int,
  data: AdditionalInfoUseCase.WidgetContent,
  bits: Int,
  isLightMode: Boolean,
  intent: Intent,
) {
  Row(content = {ItemRow(size, data, bits, isLightMode, intent)})
}
