/*
 * Runs the launch-time boot call and stores what it returns. bootInfo chooses the boot request
 * from the stored hashed device ID and the device ID from loadDeviceId. On success it hands the
 * response to saveBootInfo, which writes intervals, lists and names into AppSettings and TrmState.
 * Failures are mapped by error code, with a bounded retry for -512, and clearCachedApi delegates
 * to ClearCachedApiContinuation.
 */
package app.usecase

import android.text.TextUtils
import androidx.work.WorkManager
import app.analytics2.AnalyticsLogger
import app.repository.AppInfo2
import app.repository.AppSettings
import app.repository.BootRepository
import app.repository.CacheRepository
import app.repository.DownloadRepository
import app.repository.TrmState
import app.repository.UserRepository
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.data.api.response.BootResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import app.result.Result

/**
 * manager is only a constructor parameter and is not stored; the instance itself is passed to
 * saveBootInfoInBackground and ClearCachedApiContinuation.
 */
class LaunchUseCase(
    manager: WorkManager,
    val sessionStore: OldAppDataCleaner,
    val bootRepository: BootRepository,
    val appRepository: CacheRepository,
    val preferenceStore: AppSettings,
    val eventTracker: AnalyticsLogger,
    private val appNameRepository: TrmState,
    val appInfoProvider: AppInfo2,
    val userRepository: UserRepository,
    val configRepository: DownloadRepository
) {
    /**
     * Returns Success(Unit) once the response is saved, and also for several failures when a
     * hashed device ID is already stored; count drives the -512 retry below.
     */
    suspend fun bootInfo(count: Int): app.result.Result<Unit> {
        val hashedDeviceIdResult = preferenceStore.hashedDeviceId
        Logger.crashLogger.log(hashedDeviceIdResult.toString())
        val hashedDeviceId = hashedDeviceIdResult.value

        // A failed device ID load becomes an empty string, which leads to the plain bootInfo call
        // below.
        val deviceId = when (val result = loadDeviceId()) {
            is app.result.Result.Success -> result.value
            is app.result.Result.Failure -> ""
        }

        // The device ID is sent only when no hashed device ID is stored. Otherwise the plain boot call is
        // used.
        val targetId = if (hashedDeviceId.isEmpty()) deviceId else ""

        val result = if (targetId.isNotEmpty()) {
            bootRepository.bootInfoWithParameters(targetId)
        } else {
            bootRepository.bootInfo()
        }
        return when (result) {
            is app.result.Result.Success -> {
                Logger.crashLogger.log(result.toString())
                saveBootInfo(result.value)
                app.result.Result.Success(Unit)
            }
            is app.result.Result.Failure -> {
                when {
                    // When a hashed device ID is stored, failures other than the listed HTTP error codes are
                    // reported as success.
                    hashedDeviceId.isNotEmpty() && result.exception !is HttpResponseException -> app.result.Result.Success(Unit)
                    // The cast cannot fail here because the branch above already handled non-HTTP
                    // exceptions when a hashed ID exists; codes -510, -511 and -512 fall through
                    // to the later branches.
                    hashedDeviceId.isNotEmpty() && (result.exception as HttpResponseException).errorCode !in listOf(-510, -511, -512) -> {
                        app.result.Result.Success(Unit)
                    }

                    (result.exception as? HttpResponseException)?.errorCode == -512 -> {
                        // Starting from count 0, calls with count 0, 1 and 2 wait one second and
                        // recurse, so at most four boot calls are made before the -512 failure is
                        // returned.
                        if (count < 3) {
                            delay(1000L)
                            Logger.crashLogger.log("海外アクセスリトライ:$count 回")
                            bootInfo(count + 1)
                        } else {
                            app.result.Result.Failure(result.exception)
                        }
                    }

                    else -> app.result.Result.Failure(result.exception)
                }
            }
        }
    }

    /**
     * Returns the stored device ID, or when it is empty gets one from appInfoProvider.getAppId(),
     * stores it with setDeviceId so later calls reuse it, and wraps a thrown exception as Failure.
     */
    fun loadDeviceId(): app.result.Result<String> {
        val result = preferenceStore.deviceId
        Logger.crashLogger.log(result.toString())
        return if (TextUtils.isEmpty(result.value)) {
            runCatching {
                appInfoProvider.getAppId()
            }.fold(
                onSuccess = {
                    preferenceStore.setDeviceId(it)
                    app.result.Result.Success(it)
                },
                onFailure = {
                    app.result.Result.Failure(it as Exception)
                }
            )
        } else {
            app.result.Result.Success(result.value)
        }
    }

    suspend fun saveBootInfo(response: BootResponse.BootInfoResponse) {
        val nowDate = System.currentTimeMillis()
        // withContext suspends until saveBootInfoInBackground returns, so the background save
        // finishes before the preference writes below.
        withContext(Dispatchers.IO) {
            response.saveBootInfoInBackground(nowDate, this@LaunchUseCase)
        }
        // デバイスID保存
        if (!response.deviceId.isNullOrEmpty()) {
            // Only a non-empty ID overwrites the stored one; once it is stored, later bootInfo
            // calls use the plain boot request and treat more failures as success.
            preferenceStore.setHashedDeviceId(response.deviceId)
        }
        // ホームリフレッシュ間隔設定
        preferenceStore.setHomeRefreshInterval(response.homeRefreshInterval ?: -1L)
        // 情報リフレッシュ間隔設定
        preferenceStore.setInfoRefreshInterval(response.infoRefreshInterval ?: -1L)
        // 登録画像URL
        preferenceStore.setRegisterImageUrl(response.registerImageUrl ?: "")
        // WebViewドメインリスト保存
        preferenceStore.setAllowDomainList(response.webviewDomainList.filterNotNull().mapNotNull { it.domain })
        // WebViewパスリスト保存
        preferenceStore.setAllowWebViewPathList(response.webviewPathList.filterNotNull().mapNotNull { it.path })
        // 環境情報
        preferenceStore.setEnvironmentList(response.environmentList.filterNotNull())
        // アプリ名
        appNameRepository.setTrmValue(response.appName ?: "")
        // ショップリスト
        preferenceStore.setEnabledShopIdList(response.shopList.filterNotNull())
    }

    suspend fun clearCachedApi() {
        ClearCachedApiContinuation(this).invokeSuspend()
    }
}
