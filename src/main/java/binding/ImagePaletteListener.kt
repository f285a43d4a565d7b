/*
 * Acts as a Glide listener for bitmap loads into any ImageView. On success, it sets the view's
 * background to the palette's dominant swatch colour, or to thumbs_no_image_bg when there is no
 * dominant swatch. Both callbacks return false, so Glide still handles display and errors itself.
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

class ImagePaletteListener(view: ImageView) : RequestListener<Bitmap> {
    val view: ImageView = view

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // The palette is computed on the calling thread, and a null resource makes this cast
        // throw.
        val palette = Palette.from(resource as Bitmap).generate()
        view.setBackgroundColor(palette.dominantSwatch?.rgb ?: ContextCompat.getColor(view.context, R.color.thumbs_no_image_bg))
        // false: Glide still sets the bitmap on the view.
        return false
    }

    /**
     * Returning false lets Glide apply the request's error drawable.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        // NOP
        return false
    }
}
