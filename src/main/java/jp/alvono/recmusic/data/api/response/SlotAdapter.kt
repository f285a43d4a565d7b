/*
 * Converts a slot, meaning an id, a title, a category and a list of contents, between JSON and the
 * Slot model using Moshi's streaming reader and writer. fromJson reads the whole object into a
 * generic map, pulls out the scalar fields and passes the raw contents list to
 * slotContentsListFromJson. That method builds Playlist or Album entries depending on the
 * category. toJson writes the same field names back, choosing per entry by category.
 */
package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.ToJson
import logging.Logger

class SlotAdapter: JsonAdapter<Slot>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Slot? {
        try {
            // When the reader has no further value, nothing is read and null is returned.
            if(reader.hasNext()) {
                // readJsonValue hands back JSON numbers as Double, so every numeric field below is
                // cast to Double first and then narrowed; for example slotId 12 arrives as 12.0
                // and becomes 12L.
                val jsonObject = reader.readJsonValue() as Map<String, Any?>?

                val slotId = jsonObject?.get("slotId") as Double?
                val slotTitle = jsonObject?.get("slotTitle")?.toString()
                // The category must be decoded before the contents, because it decides which
                // content type each list entry is parsed into.
                val slotCategory = (jsonObject?.get("slotCategory") as Double?)?.toInt()
                val slotCategoryEnum = slotCategory?.let { Slot.SlotCategory.fromValue(it) }
                // Entries stay as raw maps here; a field of the wrong JSON type makes a cast
                // throw, and that lands in the catch below.
                val slotContentsList = jsonObject?.get("slotContentsList") as List<Map<String, Any>>?

                val slotContentsJsonList: List<Map<String, Any>>? = slotContentsList
                val slotContentsArray: Array<SlotContent>? =
                    slotContentsListFromJson(slotCategoryEnum, slotContentsJsonList)

                return Slot(
                    slotId = slotId?.toLong(),
                    slotTitle = slotTitle,
                    slotCategory = slotCategoryEnum,
                    slotContentsList = slotContentsArray
                )
            }
        } catch(e: Exception) {
            // Any parse failure, such as a ClassCastException from a mistyped field, is logged and
            // turned into a null result rather than propagated.
            Logger.appLogger.error(e)
        }
        return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Slot?) {
        // A null Slot fails here with a NullPointerException before anything is written.
        value!!

        writer.beginObject()

        writer.name("slotId").value(value.slotId)
        writer.name("slotTitle").value(value.slotTitle)
        writer.name("slotCategory").value(value.slotCategory?.value)

        // The contents key and array are always written, so a null contents list or an unhandled
        // category produces an empty array.
        writer.name("slotContentsList")
        writer.beginArray()

        value.slotContentsList?.forEach { slotContent ->
            when(value.slotCategory) {
                Slot.SlotCategory.PLAYLIST -> {
                    // Each entry is cast to the subtype matching the slot's category; an entry of
                    // the other subtype throws ClassCastException mid-write.
                    val playlist = slotContent as SlotContent.Playlist

                    writer.beginObject()

                    writer.name("playlistId").value(playlist.playlistId)
                    writer.name("userPlaylistId").value(playlist.userPlaylistId)
                    writer.name("playlistName").value(playlist.playlistName)
                    writer.name("description").value(playlist.description)
                    writer.name("imageUrl").value(playlist.imageUrl)
                    // Exactly four image keys are always written, and missing positions are padded
                    // with "". With two URLs, imageUrl3 and imageUrl4 come out as "".
                    writer.name("4imagesUrl").beginObject()
                        .name("imageUrl1").value(playlist.imageUrls.getOrNull(0) ?: "")
                        .name("imageUrl2").value(playlist.imageUrls.getOrNull(1) ?: "")
                        .name("imageUrl3").value(playlist.imageUrls.getOrNull(2) ?: "")
                        .name("imageUrl4").value(playlist.imageUrls.getOrNull(3) ?: "").endObject()
                    writer.name("playlistType").value(playlist.playlistType)
                    // The profile object is written even when the playlist has no profile, with
                    // each of its fields then written as null.
                    writer.name("profile").beginObject()
                        .name("profileId").value(playlist.profile?.profileId)
                        .name("profileName").value(playlist.profile?.profileName)
                        .name("imageUrl").value(playlist.profile?.imageUrl)
                        .endObject()
                    writer.name("availableFlag").value(playlist.availableFlag)

                    writer.endObject()
                }
                Slot.SlotCategory.ALBUM -> {
                    val album = slotContent as SlotContent.Album

                    writer.beginObject()

                    writer.name("albumId").value(album.albumId)
                    writer.name("albumTitle").value(album.albumTitle)
                    writer.name("artistId").value(album.artistId)
                    writer.name("artistName").value(album.artistName)
                    writer.name("salesDate").value(album.salesDate)
                    writer.name("imageUrl").value(album.imageUrl)

                    writer.endObject()
                }
                else -> {
                }
            }
        }

        writer.endArray()

        writer.endObject()
    }

    /**
     * Maps raw content maps to typed SlotContent entries. A missing field falls back to 0 or ""
     * instead of failing, but a present field of the wrong JSON type still throws a cast exception
     * to fromJson's catch.
     */
    private fun slotContentsListFromJson(
        slotCategory: Slot.SlotCategory?,
        slotContentsList: List<Map<String, Any>>?
    ): Array<SlotContent>? {
        // Returns null for a null category or a null list, so Slot then carries no contents array.
        return when(slotCategory) {
            Slot.SlotCategory.PLAYLIST -> {
                slotContentsList?.map { slotContent ->
                    val profile =
                        slotContent["profile"] as? Map<*, *>
                    // The four numbered image URLs are collapsed into an ordered list; when the
                    // 4imagesUrl object is absent the list is empty.
                    val fourImagesUrl =
                        slotContent["4imagesUrl"] as? Map<*, *>
                    // A Profile is always constructed, so a playlist without a profile object gets
                    // id 0 and empty strings. availableFlag is true only for a JSON true and false
                    // for a missing or null value.
                    SlotContent.Playlist(
                        playlistId = (slotContent["playlistId"] as Double?)?.toLong() ?: 0,
                        userPlaylistId = (slotContent["userPlaylistId"] as Double?)?.toLong() ?: 0,
                        playlistName = slotContent["playlistName"]?.toString() ?: "",
                        description = slotContent["description"]?.toString() ?: "",
                        imageUrl = slotContent["imageUrl"]?.toString() ?: "",
                        imageUrls = fourImagesUrl?.let {
                            listOf(
                                fourImagesUrl["imageUrl1"].toString(),
                                fourImagesUrl["imageUrl2"].toString(),
                                fourImagesUrl["imageUrl3"].toString(),
                                fourImagesUrl["imageUrl4"].toString()
                            )
                        } ?: emptyList(),
                        playlistType = (slotContent["playlistType"] as Double?)?.toLong() ?: 0,
                        profile = Profile(
                            profileId = (profile?.get("profileId") as Double?)?.toLong() ?: 0,
                            profileName = profile?.get("profileName")?.toString() ?: "",
                            imageUrl = profile?.get("imageUrl")?.toString() ?: ""
                        ),
                        availableFlag = (slotContent["availableFlag"] as Boolean?) == true
                    )
                }?.toTypedArray()
            }
            Slot.SlotCategory.ALBUM -> {
                slotContentsList?.map {
                    // Album entries use the same defaults as playlists: a missing id becomes 0 and
                    // a missing text field becomes "".
                    SlotContent.Album(
                        albumId = (it["albumId"] as Double?)?.toLong() ?: 0,
                        albumTitle = it["albumTitle"]?.toString() ?: "",
                        artistId = (it["artistId"] as Double?)?.toLong() ?: 0,
                        artistName = it["artistName"]?.toString() ?: "",
                        salesDate = it["salesDate"]?.toString() ?: "",
                        imageUrl = it["imageUrl"]?.toString() ?: ""
                    )
                }?.toTypedArray()
            }
            else -> null // other categories are not supported
        }
    }
}
