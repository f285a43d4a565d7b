/*
 * Reads app settings from AppSettings, mostly as Result values, and keeps custom equalizer presets
 * as one JSON string. Each simple getter returns one repository property unchanged. The sort-order
 * getters fix the display type and delegate to getSortOrder. Presets are decoded by
 * getEqualizerPresets and encoded by saveEqualizerPresets with the same adapter, so the two
 * round-trip.
 */
package app.usecase

import logging.Logger
import app.repository.AppSettings
import app.result.Result
import app.settings.AudioBitrate
import app.settings.AudioQuality
import app.settings.AutoCacheChoice
import app.settings.StorageLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.alvono.recmusic.model.Preset
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.SortOrderDisplayType
import org.json.JSONObject

class SettingsUseCase2(
    val repository: AppSettings
) {

    /**
     * The getter names don't match what they read: this one returns soundQuality, and each getter
     * down to getPlayedSeconds likewise returns the property named in its body.
     */
    fun getDisplaySettings(): Result<AudioBitrate> = repository.soundQuality

    fun getPlayerSettings(): Result<AutoCacheChoice> = repository.cacheSaveDuringPlaybackMusic

    fun getSoundSettings(): Result<AudioQuality> = repository.imageQuality

    fun getEqualizerSettings(): Result<StorageLocation> = repository.cacheSaveLocation

    fun getStreamingQuality(): Result<Boolean> = repository.playMusicWifiOnly

    fun getPlayedSeconds(): Result<Boolean> = repository.playVideoWifiOnly

    /**
     * Returns pushEnabled and logs the result first.
     */
    fun getNowPlayingId(): Result<Boolean> {
        return repository.pushEnabled.also {
            Logger.d(it.toString())
        }
    }

    fun getSortOrder(sortOrderDisplayType: SortOrderDisplayType): Result<SortOrder> {
        return repository.getSortOrder(sortOrderDisplayType)
    }

    /**
     * These five wrappers each pass a fixed display type, such as FAVORITE_MUSIC here, to
     * getSortOrder.
     */
    fun getFavoriteMusicSortOrder(): Result<SortOrder> = getSortOrder(SortOrderDisplayType.FAVORITE_MUSIC)

    fun getFavoriteAlbumSortOrder(): Result<SortOrder> = getSortOrder(SortOrderDisplayType.FAVORITE_ALBUM)

    fun getFavoriteArtistSortOrder(): Result<SortOrder> = getSortOrder(SortOrderDisplayType.FAVORITE_ARTIST)

    fun getFavoritePlaylistSortOrder(): Result<SortOrder> = getSortOrder(SortOrderDisplayType.FAVORITE_PLAYLIST)

    fun getFavoriteVideoSortOrder(): Result<SortOrder> = getSortOrder(SortOrderDisplayType.FAVORITE_VIDEO)

    /** The equalizer switch and the name of the selected preset (the default preset when none is stored). */
    fun getEqualizer(): Equalizer =
        Equalizer(repository.equalizerEnabled, repository.equalizerPreset ?: Preset.DEF_VALUE)

    data class Equalizer(val isEnabled: Boolean, val name: String)

    /**
     * The stored string is parsed as a map from preset name to string, and each string is then
     * parsed as a JSONObject. For example, {"Rock":"{\"b\":1}"} yields Rock mapped to {"b":1}. No
     * stored value, or a null parse, gives an empty map, while malformed JSON throws.
     */
    fun getEqualizerPresets(): Map<String, JSONObject> {
        return repository.equalizerCustomPresetBandLevel
            ?.let { json ->
                (mapAdapter().fromJson(json) ?: emptyMap())
                    .mapValues { (_, v) ->
                        JSONObject(v)
                    }
            }
            ?: emptyMap()
    }

    /**
     * Each JSONObject is written as its string and the whole map is encoded, which is the inverse
     * of getEqualizerPresets.
     */
    fun saveEqualizerPresets(value: Map<String, JSONObject>) {
        val json = value.mapValues { (_, v) ->
            v.toString()
        }.run(mapAdapter()::toJson)
        repository.setEqualizerCustomPresetBandLevel(json)
    }

    private companion object {

        /**
         * A new Moshi instance is built on every call. The adapter is typed Map<String, String>
         * because each value is itself a JSON string.
         */
        private fun mapAdapter(): JsonAdapter<Map<String, String>> {
            return Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(
                    Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
                )
        }
    }
}
