package app.usecase

import app.result.Result
import app.repository.AppPreferences
import app.repository.AppSettings

class UserSessionReader(
  val loginRepository: AppPreferences,
  val settingRepository: AppSettings,
) {
  /**
   * Any failure gives an empty string.
   */
  fun readSettingValue(): String =
    when (val result = settingRepository.hashedDeviceId) {
      is Result.Success -> result.value
      is Result.Failure -> ""
    }

  /**
   * Failure yields "", so callers cannot tell it from an empty id.
   */
  fun readLoginValue(): String =
    when (val result = loginRepository.getPlayingMusicId()) {
      is Result.Success -> result.value
      is Result.Failure -> ""
    }
}
