/*
 * Choices for automatic cache downloading, each carrying the string resource used as its on-screen
 * label.
 */
package app.settings

import androidx.annotation.StringRes
import jp.alvono.recmusic.R

enum class AutoCacheChoice(
    @StringRes val labelRes: Int
) : ChoiceValue {
    NOT_SAVE(R.string.auto_cache_download_choice_not_save),
    PLAYING_ONLY(R.string.auto_cache_download_choice_playing_only),
    UNTIL_NEXT_SONG(R.string.auto_cache_download_choice_until_next_song)
}
