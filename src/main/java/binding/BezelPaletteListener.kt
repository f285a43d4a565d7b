package binding

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.engine.GlideException
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.view.BezelImageView

/**
 * Tints the bezel view's background with the dominant colour of the loaded bitmap.
 */
class BezelPaletteListener(view: BezelImageView) : j1.e_2<Bitmap> {
    val view: ImageView = view

    override fun e(resource: Any?) {
        // The cast holds only for bitmap loads, as in the artist binding.
        val palette = Palette.from(resource as Bitmap).generate()
        // With no dominant swatch, the no-image colour is used.
        view.setBackgroundColor(palette.dominantSwatch?.rgb ?: ContextCompat.getColor(view.context, R.color.thumbs_no_image_bg))
    }

    /**
     * On load failure the background is left as it was.
     */
    override fun g(e: GlideException?) {
        // NOP
    }
}
