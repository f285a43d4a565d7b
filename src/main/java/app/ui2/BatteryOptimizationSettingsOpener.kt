/*
 * Opens the system battery optimization settings screen when the settings row's click event
 * arrives, at most once per event.
 */
package app.ui2

import android.content.Intent
import android.provider.Settings
import app.event.Event

// リスナー：設定画面の「バッテリーの最適化」行から端末の電池最適化設定を開く
class BatteryOptimizationSettingsOpener(private val fragment: SettingItemFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        fragment.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }
}
