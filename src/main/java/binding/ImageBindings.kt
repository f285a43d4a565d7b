/*
 * Provides binding adapters that load images with Glide into grid, artist, jacket, user-profile
 * and video-thumbnail views. Each adapter uses one no-image drawable for both the placeholder and
 * the error state, a per-kind ImageKey signature and a centre crop. Only the artist adapter also
 * tints its view's background from the image palette.
 */
package binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import image.ImageKey
import com.bumptech.glide.Glide
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.view.BezelImageView
import jp.alvono.recmusic.ui.view.GridImageView

object ImageBindings {
  @JvmStatic
  @BindingAdapter("gridImagePaths")
  fun setGridImagePaths(view: GridImageView, urls: List<String>) {
    val count = urls.size
    // Two or more URLs go to the four-slot setter, with missing slots filled by empty strings. For
    // example, ["a","b"] becomes ("a","b","",""), and URLs after the fourth are ignored.
    if (count > 1) {
      view.setImagePaths(
        urls.getOrElse(0) { "" },
        urls.getOrElse(1) { "" },
        urls.getOrElse(2) { "" },
        urls.getOrElse(3) { "" },
      )
    } else {
      // Zero URLs or a single empty URL shows the no-image drawable.
      val first = urls.getOrElse(0) { "" }
      if (first.isEmpty()) {
        view.setImageResource(R.drawable.layer_list_music_noimage)
      } else {
        view.setImagePaths(first)
      }
    }
  }

  @JvmStatic
  @BindingAdapter("imageUrlArtist")
  fun setImageUrlArtist(view: BezelImageView, url: String?) {
    // Loads as a bitmap because BezelPaletteListener listens for Bitmap results. The ImageKey
    // signature becomes part of Glide's cache key.
    Glide.with(view.context)
      .asBitmap()
      .load(url)
      .placeholder(R.drawable.layer_list_artist_noimage)
      .error(R.drawable.layer_list_artist_noimage)
      .signature(ImageKey("ARTIST"))
      .centerCrop()
      .listener(BezelPaletteListener(view))
      .into(view)
  }

  @JvmStatic
  @BindingAdapter("imageUrlJacket")
  fun setImageUrlJacket(view: ImageView, url: String?) {
    Glide.with(view.context)
      .asDrawable()
      .load(url)
      .placeholder(R.drawable.layer_list_music_noimage)
      .error(R.drawable.layer_list_music_noimage)
      .signature(ImageKey("JACKET"))
      .centerCrop()
      .into(view)
  }

  @JvmStatic
  @BindingAdapter("imageUrlUserProfile")
  fun setImageUrlUserProfile(view: BezelImageView, url: String?) {
    // Loads the same way as the artist image, but without a palette listener, so the background
    // stays unchanged.
    Glide.with(view.context)
      .asBitmap()
      .load(url)
      .placeholder(R.drawable.ic_user_profile_noimage)
      .error(R.drawable.ic_user_profile_noimage)
      .signature(ImageKey("USER_PROFILE"))
      .centerCrop()
      .into(view)
  }

  @JvmStatic
  @BindingAdapter("imageUrlVideoThumb")
  fun setImageUrlVideoThumb(view: ImageView, url: String?) {
    Glide.with(view.context)
      .asDrawable()
      .load(url)
      .placeholder(R.drawable.layer_list_video_noimage)
      .error(R.drawable.layer_list_video_noimage)
      .signature(ImageKey("VIDEO_THUMB"))
      .centerCrop()
      .into(view)
  }
}
