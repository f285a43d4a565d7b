/*
 * Runs the splash screen's startup steps on each call of a single suspend invoke. When the
 * installed version code is above the saved one, it runs the nested VersionProbe on the IO
 * dispatcher and then stores the new code. It then clears downloads and launches some view-model
 * coroutines without waiting for them. Next it reads the current preference values, maps each to a
 * fixed display label, and logs them as one analytics event. The last step launches server
 * registration. VersionProbe walks the saved-to-current version range and runs the legacy
 * migration steps once for versions below 2000000.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.analytics2.BundleKey
import logging.Logger
import app.result.Result
import app.settings.AudioBitrate
import app.settings.AudioQuality
import app.settings.AutoCacheChoice
import app.settings.CacheSize
import app.settings.HomeTab
import app.settings.StorageLocation
import jp.alvono.recmusic.ui.viewmodel.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the SplashViewModel and reaches every repository, store and tracker through its
 * launchUseCase.
 */
class CheckVersionUpAction(
    private val viewModel: SplashViewModel
) {
    /**
     * Only the version check and the probe are awaited. The later coroutines start in
     * viewModelScope and may still be running when this returns.
     */
    suspend operator fun invoke() {
        val currentVersion = viewModel.launchUseCase.bootRepository.savedVersion().value

        // Migration runs only on an upgrade. An equal or lower installed code skips straight to
        // the steps that run on every launch.
        if (viewModel.launchUseCase.appInfoProvider.getVersionCode() > currentVersion) {
            // The probe's store calls are blocking, so they run on Dispatchers.IO and this
            // coroutine suspends until they finish.
            val result = withContext(Dispatchers.IO) {
                VersionProbe(viewModel).invoke()
            }
            // A failed probe is only logged and is not rethrown. Startup goes on as if it had
            // succeeded.
            if (result is Result.Failure) {
                Logger.appLogger.error(result.exception)
            }
            // The new version code is saved even after a failure, so the probe will not run again
            // for this same version code.
            viewModel.launchUseCase.bootRepository.saveVersion(viewModel.launchUseCase.appInfoProvider.getVersionCode())
        }

        // Runs on every launch, whether or not a version change was detected.
        viewModel.launchUseCase.configRepository.clearDownloads()

        // Launched without being joined, so it runs alongside the rest of this method.
        viewModel.viewModelScope.launch {
            viewModel.suspendCoroutine()
        }

        viewModel.viewModelScope.launch {
            viewModel.waitByLoop()
        }

        val eventTracker = viewModel.launchUseCase.eventTracker

        // run keeps the many preference locals scoped to building the analytics event.
        run {
            // Each value is read once, here, so the event reports the settings as they stood at
            // this moment.
            val saveDestination: StorageLocation =
                viewModel.launchUseCase.preferenceStore.cacheSaveLocation.value

            val audioQuality: AudioBitrate =
                viewModel.launchUseCase.preferenceStore.soundQuality.value

            val soundWifiData: Boolean =
                viewModel.launchUseCase.preferenceStore.playMusicWifiOnly.value

            val soundCache: AutoCacheChoice =
                viewModel.launchUseCase.preferenceStore.cacheSaveDuringPlaybackMusic.value

            val soundCacheSize: CacheSize =
                viewModel.launchUseCase.preferenceStore.musicCacheSize.value

            val imageQuality: AudioQuality =
                viewModel.launchUseCase.preferenceStore.imageQuality.value

            val imageWifiData: Boolean =
                viewModel.launchUseCase.preferenceStore.playVideoWifiOnly.value

            val videoCache: AutoCacheChoice =
                viewModel.launchUseCase.preferenceStore.cacheSaveDuringPlaybackVideo.value

            val videoCacheSize: CacheSize =
                viewModel.launchUseCase.preferenceStore.videoCacheSize.value

            val pushSetting: Boolean =
                viewModel.launchUseCase.preferenceStore.pushEnabled.value

            val appLaunchSetting: HomeTab =
                viewModel.launchUseCase.preferenceStore.launchScreen.value

            // Each when below is an expression over an enum and must be exhaustive. Adding an enum
            // constant breaks compilation until a label is added for it.
            val soundCacheStorageName: String = when (saveDestination) {
                StorageLocation.INTERNAL_STORAGE -> "本体"
                StorageLocation.EXTERNAL_STORAGE -> "外部ストレージ"
            }

            val soundQualityName: String = when (audioQuality) {
                AudioBitrate.QUALITY_NORMAL -> "通常音質"
                AudioBitrate.QUALITY_HIGH -> "高音質"
            }

            // Booleans are reported as the strings ON or OFF rather than as true or false.
            val soundWifiDataSetting: String =
                if (soundWifiData) "ON"
                else "OFF"

            val soundCacheSetting: String = when (soundCache) {
                AutoCacheChoice.NOT_SAVE -> "保存しない"
                AutoCacheChoice.PLAYING_ONLY -> "再生曲のみ"
                AutoCacheChoice.UNTIL_NEXT_SONG -> "次曲まで"
            }

            val soundCacheSizeSetting: String = when (soundCacheSize) {
                CacheSize.SIZE_1GB -> "1GB"
                CacheSize.SIZE_2GB -> "2GB"
                CacheSize.SIZE_4GB -> "4GB"
                CacheSize.SIZE_8GB -> "8GB"
                CacheSize.SIZE_16GB -> "16GB"
                CacheSize.SIZE_32GB -> "32GB"
                CacheSize.SIZE_64GB -> "64GB"
            }

            val imageQualitySetting: String = when (imageQuality) {
                AudioQuality.QUALITY_LOW -> "低画質"
                AudioQuality.QUALITY_NORMAL -> "通常画質"
                AudioQuality.QUALITY_HIGH -> "高画質"
            }

            val imageWifiDataSetting: String =
                if (imageWifiData) "ON"
                else "OFF"

            val videoCacheSetting: String = when (videoCache) {
                AutoCacheChoice.NOT_SAVE -> "保存しない"
                AutoCacheChoice.PLAYING_ONLY -> "再生曲のみ"
                AutoCacheChoice.UNTIL_NEXT_SONG -> "次曲まで"
            }

            val videoCacheSizeSetting: String = when (videoCacheSize) {
                CacheSize.SIZE_1GB -> "1GB"
                CacheSize.SIZE_2GB -> "2GB"
                CacheSize.SIZE_4GB -> "4GB"
                CacheSize.SIZE_8GB -> "8GB"
                CacheSize.SIZE_16GB -> "16GB"
                CacheSize.SIZE_32GB -> "32GB"
                CacheSize.SIZE_64GB -> "64GB"
            }

            val pushSettingStr: String = if (pushSetting) {
                "ON"
            } else {
                "OFF"
            }

            val appLaunchScreenSetting: String = when (appLaunchSetting) {
                HomeTab.HOME -> "ホーム"
                HomeTab.SEARCH -> "検索"
                HomeTab.LIBRARY -> "ライブラリ"
            }

            // createBaseBundle supplies the bundle. Each writer is given that bundle, a fixed
            // parameter label and the mapped value, and apply returns the filled bundle for the
            // also block.
            eventTracker.createBaseBundle().apply {
                BundleKey.cacheLocation.writer.write(
                    this,
                    "キャッシュ保存先",
                    soundCacheStorageName
                )

                BundleKey.audioQualitySetting.writer.write(
                    this,
                    "音質設定",
                    soundQualityName
                )

                BundleKey.songWifiOnly.writer.write(
                    this,
                    "楽曲WiFi通信のみ",
                    soundWifiDataSetting
                )

                BundleKey.songOfflineSave.writer.write(
                    this,
                    "楽曲オフライン再生保存",
                    soundCacheSetting
                )

                BundleKey.songCacheSizeSetting.writer.write(
                    this,
                    "楽曲キャッシュ容量設定",
                    soundCacheSizeSetting
                )

                BundleKey.videoQualitySetting.writer.write(
                    this,
                    "画質設定",
                    imageQualitySetting
                )

                BundleKey.videoWifiOnly.writer.write(
                    this,
                    "動画WiFi通信のみ",
                    imageWifiDataSetting
                )

                BundleKey.videoOfflineSave.writer.write(
                    this,
                    "動画オフライン再生保存",
                    videoCacheSetting
                )

                BundleKey.videoCacheSizeSetting.writer.write(
                    this,
                    "動画キャッシュ容量設定",
                    videoCacheSizeSetting
                )

                BundleKey.pushNotificationSetting.writer.write(
                    this,
                    "PUSH通知設定",
                    pushSettingStr
                )

                BundleKey.launchScreenSetting.writer.write(
                    this,
                    "アプリ起動設定画面",
                    appLaunchScreenSetting
                )

            }.also {
                // The whole settings snapshot is sent as one event under a fixed event name, with
                // the filled bundle as its parameters.
                eventTracker.firebaseAnalytics.logEvent("アプリ設定情報", it)

                // Repeats the same labels and values in the debug log so the sent event can be
                // checked without an analytics console.
                Logger.appLogger.debug(
                    """
            event name:アプリ設定情報
            param1 key:キャッシュ保存先, param1 value:$soundCacheStorageName
            param2 key:音質設定, param2 value:$soundQualityName
            param3 key:楽曲WiFi通信のみ, param3 value:$soundWifiDataSetting
            param4 key:楽曲オフライン再生保存, param4 value:$soundCacheSetting
            param5 key:楽曲キャッシュ容量設定, param5 value:$soundCacheSizeSetting
            param6 key:画質設定, param6 value:$imageQualitySetting
            param7 key:動画WiFi通信のみ, param7 value:$imageWifiDataSetting
            param8 key:動画オフライン再生保存, param8 value:$videoCacheSetting
            param9 key:動画キャッシュ容量設定, param9 value:$videoCacheSizeSetting
            param10 key:PUSH通知設定, param10 value:$pushSettingStr
            param11 key:アプリ起動設定画面, param10 value:$appLaunchScreenSetting            
            """.trimIndent()
                )
            }
        }

        // Launched last, after the event is logged. Only its start is ordered, not its completion.
        viewModel.viewModelScope.launch {
            viewModel.registerServerIfNeeded()
        }

    }

    /**
     * Returns one aggregated Result rather than throwing. Each step catches its own Exception, so
     * a failing step does not stop the others.
     */
    class VersionProbe(private val viewModel: SplashViewModel) {
        operator fun invoke(): Result<Unit> {
            // The whole saved value is logged before only its numeric value is used as the loop
            // start.
            val savedVersion = viewModel.launchUseCase.bootRepository.savedVersion()
            Logger.appLogger.debug(savedVersion.toString())
            var startVersion = savedVersion.value
            val endVersion = viewModel.launchUseCase.appInfoProvider.getVersionCode()

            val results = ArrayList<Result<Unit>>()

            // Walks the range from the saved version up to the installed one, inclusive. If the
            // saved value is already above the installed one, the body never runs and Success is
            // returned.
            while (startVersion <= endVersion) {
                Logger.appLogger.debug("version = $startVersion")
                when {
                    // Versions below 2000000 run both legacy migration steps once.
                    startVersion < 2_000_000L -> {
                        // Each step is wrapped separately, so clearOldAppData still runs when
                        // restoreSettings throws.
                        results.add(
                            try {
                                viewModel.launchUseCase.sessionStore.restoreSettings()
                                Result.Success(Unit)
                            } catch (e: Exception) {
                                Result.Failure(e)
                            }
                        )
                        results.add(
                            try {
                                viewModel.launchUseCase.sessionStore.clearOldAppData()
                                Result.Success(Unit)
                            } catch (e: Exception) {
                                Result.Failure(e)
                            }
                        )
                        // Jumping to the threshold, followed by the increment below, keeps this
                        // branch from running a second time.
                        startVersion = 2_000_000L
                    }
                }
                // Every pass increments, so the loop ends once startVersion passes endVersion.
                startVersion++
            }

            // Only the first failure is returned and later ones are dropped. With no failures, or
            // no steps run at all, the result is Success(Unit).
            return results.firstOrNull { it is Result.Failure } ?: Result.Success(Unit)
        }
    }
}
