package app.net

import app.settings.AudioQuality
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.roundToInt
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Period

/**
 * DASHマニフェストから各品質帯(低/中/高)の推定サイズをバイト単位で算出する。
 */
internal object DashBitrateEstimator {

    /**
     * 音声・映像それぞれの選択品質での帯域(bps)と尺(秒)から推定サイズ(byte)を返す。
     */
    fun estimateFileSize(dashManifest: DashManifest, imageQuality: AudioQuality): Long {
        // AdaptationSet 種別 1: 音声, 2: 映像
        val audioBitrate = estimateBitrate(dashManifest,imageQuality,1)
        val videoBitrate = estimateBitrate(dashManifest,imageQuality,2)
        // This uses integer division, so a duration of 90500 ms becomes 90 s and the partial
        // second is dropped.
        val durationSec = dashManifest.durationMs / TimeUnit.SECONDS.toMillis(1)
        // Bits divided by 8 gives bytes; for example, 1,000,000 bps for 90 s gives 11,250,000
        // bytes.
        val videoSizeByte = videoBitrate * durationSec / 8
        val audioSizeByte = audioBitrate * durationSec / 8
        return videoSizeByte + audioSizeByte
    }

    /**
     * 最後の Period の指定した AdaptationSet 種別から [imageQuality]（低／中／高）に応じた帯域(bps)を算出する。
     * Period がない場合は Int.MAX_VALUE を返す。
     */
    fun estimateBitrate(dashManifest: DashManifest, imageQuality: AudioQuality, type: Int): Int {
        val periods = ArrayList<Period>()
        for (index in 0 until dashManifest.getPeriodCount()) {
            periods.add(dashManifest.getPeriod(index))
        }
        // If either bitrate is Int.MAX_VALUE, the multiplication is done in Long, so it does not
        // overflow but gives a very large size.
        val period = periods.lastOrNull() ?: return Int.MAX_VALUE
        val bitrates = ArrayList<Int>()
        for (adaptationSet in period.adaptationSets) {
            if (adaptationSet.type == type) {
                for (representation in adaptationSet.representations) {
                    bitrates.add(representation.format.bitrate)
                }
            }
        }
        // pickBitrate depends on this list being sorted in ascending order.
        bitrates.sortBy { it }
        return bitrates.pickBitrate(imageQuality)
    }

    /**
     * 昇順のビットレート一覧を3分割し、品質に応じた位置(低=1/3, 中=2/3, 高=末尾)の帯域(bps)を選択する。
     * 一覧が空の場合は Int.MAX_VALUE を返す。
     */
    fun ArrayList<Int>.pickBitrate(imageQuality: AudioQuality): Int{
        if (isNotEmpty()) {
            // With 4 bitrates, base is round(1.33) = 1, so QUALITY_LOW picks index 0, QUALITY_NORMAL index 1, and
            // QUALITY_HIGH uses the list size 4 and picks index 3.
            var base: Int = (size.toFloat()/3f).roundToInt()
            when (imageQuality) {
                AudioQuality.QUALITY_LOW -> {}

                AudioQuality.QUALITY_NORMAL -> {
                    base *= 2
                }

                AudioQuality.QUALITY_HIGH -> {
                    base = size
                    if (base > size) base = size
                }
            }
            // max(0, ...) protects against base being 0, which happens for a single-entry list at
            // QUALITY_LOW or QUALITY_NORMAL.
            return this[max(0,base-1)]
        } else {
            return Int.MAX_VALUE
        }
    }
}
