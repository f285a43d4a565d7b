package app.net

import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text helpers for sort keys, readings and dates.
 *
 * A sort key is the text in NFKC form (full-width letters and digits made half-width, half-width
 * katakana made full-width), lower-cased, with katakana folded to hiragana so that both kana sort
 * together. Mode 2 also drops spaces, so "The Band" and "theband" get one key.
 */
object StringUtils {
    private const val KATAKANA_FIRST = '\u30A1'
    private const val KATAKANA_LAST = '\u30F6'
    private const val KANA_OFFSET = 0x60

    @JvmStatic
    fun normalize(text: String, mode: Int = 1): String {
        val folded = Normalizer.normalize(text, Normalizer.Form.NFKC).lowercase(Locale.ROOT)
        val builder = StringBuilder(folded.length)
        for (c in folded) {
            if (mode == 2 && c.isWhitespace()) continue
            builder.append(if (c in KATAKANA_FIRST..KATAKANA_LAST) c - KANA_OFFSET else c)
        }
        return builder.toString()
    }

    @JvmStatic
    fun toSortKey(text: String, mode: Int = 1): String = normalize(text, mode)

    @JvmStatic
    fun toYomi(text: String, mode: Int = 1): String = normalize(text, mode)

    /** The text with hiragana turned into katakana, as readings are written. */
    @JvmStatic
    fun toKana(text: String): String {
        val normalized = Normalizer.normalize(text, Normalizer.Form.NFKC)
        val builder = StringBuilder(normalized.length)
        for (c in normalized) {
            builder.append(if (c + KANA_OFFSET in KATAKANA_FIRST..KATAKANA_LAST && c in '\u3041'..'\u3096') c + KANA_OFFSET else c)
        }
        return builder.toString()
    }

    /** Kana row heads for the index bar, each with the hiragana its row holds (voiced and small forms too). */
    private val KANA_ROWS = listOf(
        'あ' to "ぁあぃいぅうぇえぉおゔ",
        'か' to "かがきぎくぐけげこごゕゖ",
        'さ' to "さざしじすずせぜそぞ",
        'た' to "ただちぢっつづてでとど",
        'な' to "なにぬねの",
        'は' to "はばぱひびぴふぶぷへべぺほぼぽ",
        'ま' to "まみむめも",
        'や' to "ゃやゅゆょよ",
        'ら' to "らりるれろ",
        'わ' to "ゎわゐゑをん",
    )

    /**
     * The index bar label of a title: its first letter A-Z upper-cased, the head of the kana row
     * its first kana belongs to ("ギター" gives "か"), or "＃" for anything else.
     */
    @JvmStatic
    fun toIndexLabel(text: String): String {
        val first = Normalizer.normalize(text.trim(), Normalizer.Form.NFKC).firstOrNull() ?: return "＃"
        val upper = first.uppercaseChar()
        if (upper in 'A'..'Z') return upper.toString()
        val hiragana = if (first in KATAKANA_FIRST..KATAKANA_LAST) first - KANA_OFFSET else first
        return KANA_ROWS.firstOrNull { hiragana in it.second }?.first?.toString() ?: "＃"
    }

    /** Formats epoch milliseconds with a SimpleDateFormat pattern in the device's time zone. */
    @JvmStatic
    fun formatDate(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.JAPAN).format(Date(time))

    /**
     * A date the server sends as text ("yyyy-MM-dd", as sales, activation and expiry dates come),
     * written "yyyy/MM/dd" like the other dates on screen; text in another form is shown as it is.
     */
    @JvmStatic
    fun formatDate(date: String): String =
        runCatching { formatDate(SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(date)!!.time, "yyyy/MM/dd") }
            .getOrDefault(date)

    /** The text cut to at most [max] characters, as the server limits names and descriptions. */
    @JvmStatic
    fun truncate(max: Int, text: String): String = if (text.length <= max) text else text.substring(0, max)

    /** A play time in seconds as "m:ss", or "h:mm:ss" from an hour on: 3725 gives "1:02:05". */
    @JvmStatic
    fun formatPlayTime(seconds: Long): String {
        val hour = seconds / 3600
        val min = seconds % 3600 / 60
        val sec = seconds % 60
        return if (hour > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hour, min, sec)
        else String.format(Locale.ROOT, "%d:%02d", seconds / 60, sec)
    }

    /** Separates the parts of a detail line. */
    const val SEPARATOR = '・'

    /**
     * An album's detail line, e.g. "12曲・2020.01.01": a track count below 0 (unknown) or an empty
     * sales date leaves its part out.
     */
    @JvmStatic
    fun totalTrack(trackCount: Int, salesDate: String?): String =
        listOfNotNull(
            if (trackCount >= 0) "${trackCount}曲" else null,
            salesDate?.takeIf { it.isNotEmpty() },
        ).joinToString(SEPARATOR.toString())
}
