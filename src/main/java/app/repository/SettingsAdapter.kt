/*
 * Exposes stored preference values through PlaybackSettings2 and wraps every read in
 * Result.Success, so these getters never report a failure. Each setter writes its boolean straight
 * to the same store property that the matching getter reads.
 */
package app.repository

import app.result.Result
import app.settings.AppPreferences
import app.settings.MembershipStatus
import app.settings.ServerStage
import app.settings.BootDao as Preferences

class SettingsAdapter(
  store: AppPreferences
) : PlaybackSettings2 {

  /**
   * Narrows AppPreferences to the BootDao type, imported as Preferences, and every property below
   * is accessed through it.
   */
  private val store: Preferences = store

  /**
   * Returns 0 when no virtual calendar date-time is saved.
   */
  override fun getPlayingFlagValue(): Result.Success<Long> = Result.Success(
    store.virtualCalendarDatetime ?: 0L
  )

  /**
   * The auto-play, shuffle and repeat flags map to the virtual BSSID and virtual calendar
   * preferences, not to properties named after playback.
   */
  override fun getAutoPlayFlag(): Result.Success<Boolean> = Result.Success(
    store.virtualBssidEnabled
  )

  override fun setAutoPlayFlag(enabled: Boolean) {
    store.virtualBssidEnabled = enabled
  }

  override fun getShuffleFlag(): Result.Success<Boolean> = Result.Success(
    store.virtualCalendarDatetimeEnabled
  )

  override fun setShuffleFlag(enabled: Boolean) {
    store.virtualCalendarDatetimeEnabled = enabled
  }

  override fun getRepeatFlag(): Result.Success<Boolean> = Result.Success(
    store.virtualCalendarMembershipStatusEnabled
  )

  override fun setRepeatFlag(enabled: Boolean) {
    store.virtualCalendarMembershipStatusEnabled = enabled
  }

  override fun getServerStage(): Result.Success<ServerStage> = Result.Success(
    store.frontEnvironment
  )

  override fun getUserStatus(): Result.Success<MembershipStatus> = Result.Success(
    store.virtualCalendarMembershipStatus
  )

  override fun getAlertPrintFlag(): Result.Success<Boolean> = Result.Success(
    store.appVersionEnabled
  )
}
