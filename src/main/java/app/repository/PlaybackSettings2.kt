/*
 * Declares reads of playback flags, server stage and membership status, plus setters for the
 * auto-play, shuffle and repeat flags. Every getter returns Result.Success, so none of them can
 * report a failure.
 */
package app.repository

import app.result.Result
import app.settings.MembershipStatus
import app.settings.ServerStage

interface PlaybackSettings2 {
    fun getPlayingFlagValue(): Result.Success<Long>
    fun getAutoPlayFlag(): Result.Success<Boolean>
    fun setAutoPlayFlag(value: Boolean)
    fun getShuffleFlag(): Result.Success<Boolean>
    fun setShuffleFlag(value: Boolean)
    fun getRepeatFlag(): Result.Success<Boolean>
    fun setRepeatFlag(value: Boolean)
    fun getServerStage(): Result.Success<ServerStage>
    fun getUserStatus(): Result.Success<MembershipStatus>
    fun getAlertPrintFlag(): Result.Success<Boolean>
}
