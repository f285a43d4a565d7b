package jp.alvono.recmusic.ui.activity

import app.observer.FirstTimeSettingActivityBase
import jp.alvono.recmusic.R

/**
 * Hosts the first-time setting screen; its layout holds the setting fragment, which reports the
 * result to the launch flow that started this activity.
 */
class FirstTimeSettingActivity : FirstTimeSettingActivityBase(R.layout.activity_first_time_setting)
