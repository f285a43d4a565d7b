/*
 * Acts as a Glide listener for bitmap loads. When a bitmap arrives, it builds a Palette from it
 * and paints the view's background with the dominant swatch colour. If there is no dominant
 * swatch, it uses thumbs_no_image_bg instead. Both callbacks return false, so Glide's normal
 * success and error handling still runs.
 */
package binding

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.view.BezelImageView

class BezelPaletteListener(view: BezelImageView) : RequestListener<Bitmap> {
    /**
     * Stored as a plain ImageView, so only ImageView members are used here.
     */
    val view: ImageView = view

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // generate() runs on the calling thread, and a null resource makes this cast throw.
        val palette = Palette.from(resource as Bitmap).generate()
        view.setBackgroundColor(palette.dominantSwatch?.rgb ?: ContextCompat.getColor(view.context, R.color.thumbs_no_image_bg))
        // false: Glide still sets the bitmap on the view.
        return false
    }

    /**
     * Returning false lets Glide show the request's error drawable.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        // NOP
        return false
    }
}
