package migrations

import androidx.room.TypeConverter
import app.settings.AudioBitrate

/**
 * Room column conversions of AppDatabase: an AudioBitrate is stored by its name. A missing value
 * (no downloaded_music row joined into cloud_music_view) reads as QUALITY_NORMAL.
 */
class Converters {
    @TypeConverter
    fun audioBitrateToString(bitrate: AudioBitrate?): String? = bitrate?.name

    @TypeConverter
    fun fromStringToAudioBitrate(value: String?): AudioBitrate =
        if (value == null) AudioBitrate.QUALITY_NORMAL else AudioBitrate.valueOf(value)
}
