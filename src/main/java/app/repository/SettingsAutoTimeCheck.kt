/*
 * Reads the global AUTO_TIME setting and treats any value above zero as enabled. A missing setting
 * is logged and treated as disabled.
 */
package app.repository

import android.content.Context
import android.provider.Settings
import logging.Logger

class SettingsAutoTimeCheck(private val context: Context) : AutoTimeCheck {
  override fun isAutoTimeEnabled(): Boolean {
    return try {
      val autoClock = Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME)
      autoClock > 0
    } catch (e: Settings.SettingNotFoundException) {
      Logger.CrashLogger.log(e, "check clock auto failed.")
      false
    }
  }
}
