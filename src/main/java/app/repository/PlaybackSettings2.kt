package app.repository

import app.result.Result

/**
 * Getters return Result.Success only, so callers never need to handle failure.
 */
interface PlaybackSettings2 {
    fun getPlayingFlagValue(): Result.Success<Boolean>
    fun getAutoPlayFlag(): Result.Success<Boolean>
    fun setAutoPlayFlag(value: Boolean)
    fun getShuffleFlag(): Result.Success<Boolean>
    fun setShuffleFlag(value: Boolean)
    fun getRepeatFlag(): Result.Success<Boolean>
    fun setRepeatFlag(value: Boolean)
    /**
     * Ids are Longs; implementations decide what value stands for none.
     */
    fun getLastPlayedId(): Result.Success<Long>
    fun getLastPlayedAlbumId(): Result.Success<Long>
    fun getLastPlayedPlaylistId(): Result.Success<Long>
}
