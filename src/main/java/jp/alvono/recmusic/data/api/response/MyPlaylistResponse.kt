/*
 * Holds the Moshi response models for the my-playlist endpoints. Each model implements
 * HttpResponse through its result and message fields. Three of them share
 * IMyPlaylistDetailResponse, so code that reads detail-shaped data can treat them alike whichever
 * call produced them. Each model also writes its own equals and hashCode, which compare scalars by
 * value and hash the array property by content with contentHashCode. The JSON key trackList fills
 * the musicList property in the four models that carry tracks.
 */
package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json

class MyPlaylistResponse {
  /**
   * The fields common to the three detail-shaped responses. Code typed against this interface can
   * read a playlist's name, image, tracks, profile and flags without knowing which response class
   * it holds.
   */
  interface IMyPlaylistDetailResponse {
    val myPlaylistId: Long?
    val playlistName: String?
    val description: String?
    val imageUrl: String?
    val musicList: Array<Music.Mixed>
    val profile: Profile?
    val isPublished: Boolean?
    val availableFlag: Boolean?
  }

  /**
   * A list of Library playlists plus a nextId that is a nullable Long. Every property has a
   * default, so MyPlaylistListResponse() with no arguments is a valid empty instance.
   */
  data class MyPlaylistListResponse(
    override val result: Long? = null,
    override val message: String = "",
    val nextId: Long? = null,
    val myPlaylistList: Array<MyPlaylist.Library> = arrayOf()
  ) : HttpResponse {
    // Arrays are compared by reference but hashed by content
    override fun equals(other: Any?): Boolean {
      // Returns early when both references point to the same object, which skips the field checks.
      if (this === other) return true
      // Data classes are final, so this type check accepts only another MyPlaylistListResponse.
      if (other !is MyPlaylistListResponse) return false

      if (result != other.result) return false
      if (message != other.message) return false
      if (nextId != other.nextId) return false
      if (myPlaylistList != other.myPlaylistList) return false

      return true
    }

    override fun hashCode(): Int {
      // Starts the hash from result, treating null as 0, then folds in each later field as 31
      // times the running hash plus that field's hash. The order of fields therefore affects the
      // value.
      var hash = result?.hashCode() ?: 0
      hash = 31 * hash + message.hashCode()
      hash = 31 * hash + (nextId?.hashCode() ?: 0)
      // For example, a default instance has result null (0), message "" (0) and nextId null (0).
      // Its empty array has a contentHashCode of 1, so the final hash is 31*0+1 = 1.
      hash = 31 * hash + myPlaylistList.contentHashCode()
      return hash
    }
  }

  /**
   * The detail-shaped response with a non-null message that defaults to "". The two Add responses
   * below allow message to be null.
   */
  data class MyPlaylistDetailResponse(
    override val result: Long? = null,
    override val message: String = "",
    override val myPlaylistId: Long? = null,
    override val playlistName: String? = null,
    override val description: String? = null,
    override val imageUrl: String? = null,
    @Json(name = "trackList") override val musicList: Array<Music.Mixed> = arrayOf(),
    override val profile: Profile? = null,
    override val isPublished: Boolean? = null,
    override val availableFlag: Boolean? = null
  ) : IMyPlaylistDetailResponse, HttpResponse {

    /**
     * Checks the same ten properties, in the same order, that hashCode folds in below.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MyPlaylistDetailResponse) return false

      if (result != other.result) return false
      if (message != other.message) return false
      if (myPlaylistId != other.myPlaylistId) return false
      if (playlistName != other.playlistName) return false
      if (description != other.description) return false
      if (imageUrl != other.imageUrl) return false
      if (musicList != other.musicList) return false
      if (profile != other.profile) return false
      if (isPublished != other.isPublished) return false
      if (availableFlag != other.availableFlag) return false

      return true
    }

    /**
     * Uses the same 31-multiplier fold as the list response, covering all ten properties in
     * declaration order.
     */
    override fun hashCode(): Int {
      var hash = result?.hashCode() ?: 0
      hash = 31 * hash + message.hashCode()
      hash = 31 * hash + (myPlaylistId?.hashCode() ?: 0)
      hash = 31 * hash + (playlistName?.hashCode() ?: 0)
      hash = 31 * hash + (description?.hashCode() ?: 0)
      hash = 31 * hash + (imageUrl?.hashCode() ?: 0)
      // Hashes the tracks by element content, so two arrays with equal elements give equal values
      // here.
      hash = 31 * hash + musicList.contentHashCode()
      hash = 31 * hash + (profile?.hashCode() ?: 0)
      hash = 31 * hash + (isPublished?.hashCode() ?: 0)
      hash = 31 * hash + (availableFlag?.hashCode() ?: 0)
      return hash
    }
  }

  /**
   * Unlike the detail models, this one carries Music.Cloud tracks rather than Music.Mixed and does
   * not implement IMyPlaylistDetailResponse.
   */
  data class MyPlaylistMusicSearchResponse(
    override val result: Long? = null,
    override val message: String = "",
    val nextId: Long? = null,
    @Json(name = "trackList") val musicList: Array<Music.Cloud> = arrayOf()
  ) : HttpResponse {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MyPlaylistMusicSearchResponse) return false

      if (result != other.result) return false
      if (message != other.message) return false
      if (nextId != other.nextId) return false
      if (musicList != other.musicList) return false

      return true
    }

    /**
     * Has the same four-field shape and fold as MyPlaylistListResponse.hashCode, so a default
     * instance also hashes to 1.
     */
    override fun hashCode(): Int {
      var hash = result?.hashCode() ?: 0
      hash = 31 * hash + message.hashCode()
      hash = 31 * hash + (nextId?.hashCode() ?: 0)
      hash = 31 * hash + musicList.contentHashCode()
      return hash
    }
  }

  /**
   * Has the same properties as MyPlaylistDetailResponse but allows message to be null. That is why
   * its hashCode maps a null message to 0.
   */
  data class AddMyPlaylistListResponse(
    override val result: Long? = null,
    override val message: String? = null,
    override val myPlaylistId: Long? = null,
    override val playlistName: String? = null,
    override val description: String? = null,
    override val imageUrl: String? = null,
    @Json(name = "trackList") override val musicList: Array<Music.Mixed> = arrayOf(),
    override val profile: Profile? = null,
    override val isPublished: Boolean? = null,
    override val availableFlag: Boolean? = null
  ) : IMyPlaylistDetailResponse, HttpResponse {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AddMyPlaylistListResponse) return false

      if (result != other.result) return false
      if (message != other.message) return false
      if (myPlaylistId != other.myPlaylistId) return false
      if (playlistName != other.playlistName) return false
      if (description != other.description) return false
      if (imageUrl != other.imageUrl) return false
      if (musicList != other.musicList) return false
      if (profile != other.profile) return false
      if (isPublished != other.isPublished) return false
      if (availableFlag != other.availableFlag) return false

      return true
    }

    /**
     * Any property added to the constructor also needs a line in equals and a line here. Otherwise
     * two instances that differ only in that property compare as equal.
     */
    override fun hashCode(): Int {
      var hash = result?.hashCode() ?: 0
      // Here message is nullable, so null adds 0. In MyPlaylistDetailResponse, message is non-null
      // and always hashes directly.
      hash = 31 * hash + (message?.hashCode() ?: 0)
      hash = 31 * hash + (myPlaylistId?.hashCode() ?: 0)
      hash = 31 * hash + (playlistName?.hashCode() ?: 0)
      hash = 31 * hash + (description?.hashCode() ?: 0)
      hash = 31 * hash + (imageUrl?.hashCode() ?: 0)
      hash = 31 * hash + musicList.contentHashCode()
      hash = 31 * hash + (profile?.hashCode() ?: 0)
      hash = 31 * hash + (isPublished?.hashCode() ?: 0)
      hash = 31 * hash + (availableFlag?.hashCode() ?: 0)
      return hash
    }
  }

  /**
   * Has the same shape as AddMyPlaylistListResponse: a nullable message plus the detail fields
   * from IMyPlaylistDetailResponse.
   */
  data class AddMusicMyPlaylistListResponse(
    override val result: Long? = null,
    override val message: String? = null,
    override val myPlaylistId: Long? = null,
    override val playlistName: String? = null,
    override val description: String? = null,
    override val imageUrl: String? = null,
    @Json(name = "trackList") override val musicList: Array<Music.Mixed> = arrayOf(),
    override val profile: Profile? = null,
    override val isPublished: Boolean? = null,
    override val availableFlag: Boolean? = null
  ) : IMyPlaylistDetailResponse, HttpResponse {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AddMusicMyPlaylistListResponse) return false

      if (result != other.result) return false
      if (message != other.message) return false
      if (myPlaylistId != other.myPlaylistId) return false
      if (playlistName != other.playlistName) return false
      if (description != other.description) return false
      if (imageUrl != other.imageUrl) return false
      if (musicList != other.musicList) return false
      if (profile != other.profile) return false
      if (isPublished != other.isPublished) return false
      if (availableFlag != other.availableFlag) return false

      return true
    }

    /**
     * Folds the ten properties in declaration order with a multiplier of 31, the same as
     * AddMyPlaylistListResponse.hashCode.
     */
    override fun hashCode(): Int {
      var hash = result?.hashCode() ?: 0
      // A null message contributes 0, matching the handling in the other Add response.
      hash = 31 * hash + (message?.hashCode() ?: 0)
      hash = 31 * hash + (myPlaylistId?.hashCode() ?: 0)
      hash = 31 * hash + (playlistName?.hashCode() ?: 0)
      hash = 31 * hash + (description?.hashCode() ?: 0)
      hash = 31 * hash + (imageUrl?.hashCode() ?: 0)
      hash = 31 * hash + musicList.contentHashCode()
      hash = 31 * hash + (profile?.hashCode() ?: 0)
      hash = 31 * hash + (isPublished?.hashCode() ?: 0)
      hash = 31 * hash + (availableFlag?.hashCode() ?: 0)
      return hash
    }
  }
}
