/*
 * Declares the app's stored-state operations: clearing cached lists and histories, and reading or
 * writing the current playing ids, a media root path and a key. Every id getter returns
 * Result.Success, so callers never receive a failure from it.
 */
package app.repository

import app.result.Result

interface AppPreferences {
    fun clearMusic()
    fun clearVideos()
    fun resetPlayPosition()
    fun clearUserPlaylists()
    fun setPlayingAlbumId(value: Long)
    fun setPlayingPlaylistId(value: Long)
    fun disableAutoPlay()
    fun clearOrderHistory()
    fun resetLastTrackId()
    fun getPlayingMusicId(): Result.Success<String>
    fun clearSearchHistory()
    fun setPlayingVideoId(value: Long)
    fun getPlayingVideoId(): Result.Success<Long>
    fun getPlayingAlbumId(): Result.Success<Long>
    fun clearFileInfo()
    fun clearMyPlaylists()
    fun getMediaRootPath(): String
    fun clearPlayHistory()
    /**
     * This is separate from setPlayingPlaylistId, and the interface has no getter for the value it
     * stores.
     */
    fun setPlayingPlaylistIdValue(value: Long)
    fun clearAdditionalInfo()
    fun clearAlbums()
    fun clearArtists()
    fun clearCachedApiData()
    fun setMediaRootPath(value: String)
    fun clearSearchHistoryEntries()
    fun clearPlaylists()
    fun getPlayingPlaylistId(): Result.Success<Long>
    fun setPlayingMusicId(value: String)
    fun getPlayingMusicKey(): String
}
