/*
 * Sets Glide's app-wide options: a memory cache sized by MemorySizeCalculator for two screens,
 * default request options that prefer RGB_565 for both bitmaps and GIF frames, debug log level,
 * and a disk cache built from 50 MiB, the context and "imageCache".
 */
package jp.alvono.recmusic.common.glide

import android.content.Context
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import t0.m_2
import timber.log.Timber

/**
 * AppGlideModule
 * GlideのCacheやConfig設定
 */
@StabilityInferred(parameters = 0)
@GlideModule
class RecMusicAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {


        // The screen count sizes the cache to hold about two full-screen bitmaps, within Glide's
        // own memory limits.
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2f)
            .build()
        Timber.a("Glide memoryCacheSize:${calculator.memoryCacheSize}")
        builder.apply {
            setLogLevel(Log.DEBUG)
            // RGB_565 uses 2 bytes per pixel instead of 4, so a 1000×1000 image takes about 2 MB
            // instead of 4 MB. "Prefer" leaves Glide free to use a full-color format where it
            // needs one.
            setDefaultRequestOptions(
                RequestOptions().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                    .set(
                        GifOptions.DECODE_FORMAT,
                        DecodeFormat.PREFER_RGB_565
                    ).g().h(m_2.b)
            )
            // The calculator gives an Int byte count, and LruResourceCache takes a Long.
            setMemoryCache(
                LruResourceCache(
                    calculator.memoryCacheSize.toLong()
                )
            )

            // 50L * 1024 * 1024 = 52,428,800 bytes, and the L suffix keeps the product in Long.
            setDiskCache(
                v0.f(
                    50L * 1024 * 1024,
                    context,
                    "imageCache"
                )
            )
        }
    }
}
