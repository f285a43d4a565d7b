/*
 * Adapts a recommend card view model to GridImageView.BitmapProvider, handing each drawable to the
 * model's image resource use case, which does the conversion and may return null.
 */
package app.viewmodel2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import jp.alvono.recmusic.ui.view.GridImageView
import jp.alvono.recmusic.ui.viewmodel.ItemCardRecommendViewModel

class CardImageProvider(
    private val model: ItemCardRecommendViewModel,
) : GridImageView.BitmapProvider {
    override fun toBitmap(drawable: Drawable): Bitmap? = model.imageResourceUseCase.toBitmap(drawable)
}
