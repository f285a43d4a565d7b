/*
 * Converts a playback playlist to and from JSON for Moshi. It writes the playlist fields followed
 * by a "musics" array, where each track carries an "itemType" tag. On reading, the whole object is
 * pulled into a map with readJsonValue, and each field is cast and given a fallback. The tag then
 * decides whether a track becomes a cloud or a local item. Any exception while reading is logged
 * and yields null instead of propagating, and shuffle state is never written, so every decoded
 * playlist starts with shuffle off.
 */
package jp.alvono.recmusic.model

import app.settings.AudioBitrate
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import logging.Logger

class PlayerPlaylistAdapter : JsonAdapter<PlayerPlaylist.Default>() {

    /**
     * Keys are written in a fixed set that must match the keys fromJson looks up; renaming one on
     * either side silently drops that value on the next read.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: PlayerPlaylist.Default?) {
        // Local tracks are tagged with the fully qualified class name, which differs from the
        // simple name fromJson tests for, so they fall through to the local branch when read.
        fun JsonWriter.toLocalJson(music: ItemMusic.Local) {
            beginObject()
            name("itemType")
            value(ItemMusic.Local::class.java.name)
            name("msMediaId")
            value(music.msMediaId)
            name("trackId")
            value(music.trackId)
            name("title")
            value(music.title)
            name("artistId")
            value(music.artistId)
            name("artistName")
            value(music.artistName)
            name("albumId")
            value(music.albumId)
            name("albumTitle")
            value(music.albumTitle)
            name("duration")
            value(music.duration)
            name("dataSize")
            value(music.dataSize)
            name("contentUri")
            value(music.contentUri)
            name("imageUrl")
            value(music.imageUrl)
            name("trackNo")
            value(music.trackNo)
            name("discNo")
            value(music.discNo)
            endObject()
        }

        // Cloud tracks carry favourite, download and new-arrival state that local tracks lack,
        // plus duration-free metadata.
        fun JsonWriter.toCloudJson(music: ItemMusic.Cloud) {
            beginObject()
            name("itemType")
            // The simple class name is the exact tag fromJson compares against to recognise a
            // cloud track.
            value(ItemMusic.Cloud::class.java.simpleName)
            name("trackId")
            value(music.trackId)
            name("title")
            value(music.title)
            name("artistId")
            value(music.artistId)
            name("artistName")
            value(music.artistName)
            name("albumId")
            value(music.albumId)
            name("albumTitle")
            value(music.albumTitle)
            name("tieup")
            value(music.tieup)
            name("imageUrl")
            value(music.imageUrl)
            name("onetimeUrl")
            value(music.onetimeUrl)
            name("trackNo")
            value(music.trackNo)
            name("discNo")
            value(music.discNo)
            name("isFavorite")
            // Booleans are stored as strings; the reader treats only "true" as true, so any other
            // text or a missing key reads as false.
            value(music.isFavorite.toString())
            name("isDownloaded")
            value(music.isDownloaded.toString())
            name("downloadSoundQuality")
            // A null quality is written as QUALITY_NORMAL, so it comes back non-null; the reader
            // rebuilds it with AudioBitrate.valueOf, so the stored name must match an enum
            // constant or the whole read fails.
            value(music.downloadSoundQuality?.name ?: "QUALITY_NORMAL")
            name("fileSize")
            // Stored under fileSize rather than the property name; the reader maps it back to
            // downloadedFileSize.
            value(music.downloadedFileSize)
            name("isNewArrival")
            value(music.isNewArrival.toString())
            endObject()
        }

        // JsonAdapter's contract: a null playlist is written as JSON null.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("title")
        writer.value(value.title)
        writer.name("selectedIndex")
        writer.value(value.selectedIndex)
        writer.name("fieldId")
        writer.value(value.fieldId)
        writer.name("contentsType")
        // Only the type code is stored; fromJson rebuilds the value with ContentsType.fromValue.
        writer.value(value.contentsType.type)
        writer.name("profileId")
        writer.value(value.profileId)
        // Tracks are written in list order, so the decoded list keeps that order and selectedIndex
        // still points at the same track.
        writer.name("musics").apply {
            beginArray()
            value.musics.forEach { musicItem ->
                when (musicItem) {
                    is ItemMusic.Cloud -> writer.toCloudJson(musicItem)
                    is ItemMusic.Local -> writer.toLocalJson(musicItem)
                }
            }
            endArray()
        }
        writer.endObject()
    }

    /**
     * Reads the whole object in one call instead of token by token; with no value to read,
     * construction is skipped and null is returned.
     */
    @FromJson
    override fun fromJson(reader: JsonReader): PlayerPlaylist.Default? {
        return try {
            // Missing ids and selectedIndex fall back to -1 and missing strings to empty text; a
            // missing musics key fails the non-null list cast and ends in the catch below.
            var value: PlayerPlaylist.Default? = null
            if (reader.hasNext()) {
                // readJsonValue returns every JSON number as a Double, hence the Double casts
                // before toLong or toInt; for example 42 is read as 42.0 and becomes 42L.
                val item = reader.readJsonValue() as Map<*, *>?
                value = PlayerPlaylist.Default(
                        id = (item?.get("id") as Double?)?.toLong() ?: -1,
                        title = item?.get("title")?.toString() ?: "",
                        selectedIndex = (item?.get("selectedIndex") as Double?)?.toInt() ?: -1,
                        fieldId = item?.get("fieldId")?.toString() ?: "",
                        contentsType = PlayerPlaylist.ContentsType.fromValue(item?.get("contentsType")?.toString()),
                        profileId = (item?.get("profileId") as Double?)?.toLong() ?: -1,
                        musics = (item?.get("musics") as List<Map<String, Any>>)
                                .playerPlaylistContentsListFromJson() ?: listOf(),
                        shuffleEnable = false
                )
            }
            value
        } catch (e: Exception) {
            // Cast failures, unknown quality names and malformed input all end here, so callers
            // must cope with a null playlist.
            Logger.critical(e)
            null
        }
    }

    /**
     * Maps each stored track map back to an ItemMusic; a null list yields null, which fromJson
     * replaces with an empty list.
     */
    private fun List<Map<String, Any>>?.playerPlaylistContentsListFromJson() =
            this?.map { item ->
                val itemType = item["itemType"]
                // For both kinds, a missing trackNo or discNo becomes 0 while other missing
                // numbers become -1.
                if (itemType == ItemMusic.Cloud::class.java.simpleName) {
                    ItemMusic.Cloud(
                            trackId = (item["trackId"] as Double?)?.toLong() ?: -1,
                            title = item["title"]?.toString() ?: "",
                            artistId = (item["artistId"] as Double?)?.toLong() ?: -1,
                            artistName = item["artistName"]?.toString() ?: "",
                            albumId = (item["albumId"] as Double?)?.toLong() ?: -1,
                            albumTitle = item["albumTitle"]?.toString() ?: "",
                            tieup = item["tieup"]?.toString() ?: "",
                            imageUrl = item["imageUrl"]?.toString() ?: "",
                            onetimeUrl = item["onetimeUrl"]?.toString() ?: "",
                            trackNo = (item["trackNo"] as Double?)?.toInt() ?: 0,
                            discNo = (item["discNo"] as Double?)?.toInt() ?: 0,
                            isFavorite = item["isFavorite"]?.toString() == "true",
                            isDownloaded = item["isDownloaded"]?.toString() == "true",
                            downloadSoundQuality = item["downloadSoundQuality"]?.toString()
                                    ?.let { AudioBitrate.valueOf(it) },
                            downloadedFileSize = (item["fileSize"] as Double?)?.toLong() ?: -1,
                            isNewArrival = item["isNewArrival"]?.toString() == "true"
                    )
                } else {
                    // Anything not tagged as a cloud track is read back as a local one.
                    ItemMusic.Local(
                            msMediaId = (item["msMediaId"] as Double?)?.toLong() ?: -1,
                            trackId = (item["trackId"] as Double?)?.toLong() ?: -1,
                            title = item["title"]?.toString() ?: "",
                            artistId = (item["artistId"] as Double?)?.toLong() ?: -1,
                            artistName = item["artistName"]?.toString() ?: "",
                            albumId = (item["albumId"] as Double?)?.toLong() ?: -1,
                            albumTitle = item["albumTitle"]?.toString() ?: "",
                            duration = (item["duration"] as Double?)?.toLong() ?: -1,
                            dataSize = (item["dataSize"] as Double?)?.toLong() ?: -1,
                            contentUri = item["contentUri"]?.toString() ?: "",
                            imageUrl = item["imageUrl"]?.toString() ?: "",
                            trackNo = (item["trackNo"] as Double?)?.toInt() ?: 0,
                            discNo = (item["discNo"] as Double?)?.toInt() ?: 0
                    )
                }
            }
}
