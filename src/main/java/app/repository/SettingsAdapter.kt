package app.repository

import app.result.Result
import app.settings.AppPreferences
import settings.Preferences

class SettingsAdapter(
  store: AppPreferences
) : PlaybackSettings2 {

  /**
   * Reads and writes go through the Preferences view of the given store.
   */
  private val store: Preferences = store

  /**
   * Returns 0 when no last playlist id is saved.
   */
  override fun getLastPlaylistId(): Result.Success<Long> = Result.Success(
    store.lastPlaylistId ?: 0L
  )

  override fun isRepeatEnabled(): Result.Success<Boolean> = Result.Success(
    store.repeatEnabled
  )

  override fun setRepeatEnabled(enabled: Boolean) {
    store.repeatEnabled = enabled
  }

  override fun isShuffleEnabled(): Result.Success<Boolean> = Result.Success(
    store.shuffleEnabled
  )

  override fun setShuffleEnabled(enabled: Boolean) {
    store.shuffleEnabled = enabled
  }

  override fun isHighQualityEnabled(): Result.Success<Boolean> = Result.Success(
    store.highQualityEnabled
  )

  override fun setHighQualityEnabled(enabled: Boolean) {
    store.highQualityEnabled = enabled
  }

  override fun getResumePosition(): Result.Success<Long> = Result.Success(
    store.resumePosition
  )

  override fun getResumeDuration(): Result.Success<Long> = Result.Success(
    store.resumeDuration
  )

  override fun getResumeTrackId(): Result.Success<Long> = Result.Success(
    store.resumeTrackId
  )
}
