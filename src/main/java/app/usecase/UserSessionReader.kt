/*
 * Reads two String values: hashedDeviceId from the settings and getPlayingMusicId() from the login
 * preferences, each unwrapped through value.
 */
package app.usecase

import app.repository.AppPreferences
import app.repository.AppSettings

class UserSessionReader(
  val loginRepository: AppPreferences,
  val settingRepository: AppSettings,
) {
  fun readSettingValue(): String = settingRepository.hashedDeviceId.value

  fun readLoginValue(): String = loginRepository.getPlayingMusicId().value
}
