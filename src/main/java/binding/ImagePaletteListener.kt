package binding

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.engine.GlideException
import jp.alvono.recmusic.R

/**
 * Same as the bezel listener, for a plain ImageView.
 */
class ImagePaletteListener(view: ImageView) : j1.e_2<Bitmap> {
    val view: ImageView = view

    override fun e(resource: Any?) {
        // The resource must be a Bitmap, so use this only with bitmap loads.
        val palette = Palette.from(resource as Bitmap).generate()
        // Falls back to the no-image colour when the palette finds no dominant swatch.
        view.setBackgroundColor(palette.dominantSwatch?.rgb ?: ContextCompat.getColor(view.context, R.color.thumbs_no_image_bg))
    }

    override fun g(e: GlideException?) {
        // NOP
    }
}
