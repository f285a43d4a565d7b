package app.ui2

import android.net.wifi.WifiManager
import android.os.Build
import android.webkit.CookieManager
import androidx.core.content.ContextCompat
import app.net.ApiHostResolver
import app.event.Event
import app.analytics2.UiEvent
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.usecase.PermissionUseCase
import app.viewmodel2.LockStateListener
import jp.alvono.recmusic.ui.viewmodel.InStorePlayCheckViewModel

class InStorePlayCheckHandler(
    private val model: InStorePlayCheckViewModel,
    private val fragment: InStorePlayCheckFragment,
    private val fragmentHost: InStorePlayCheckFragment
) : (Event<Unit?>?) -> Unit {

    override fun invoke(event: Event<Unit?>?) {
        val permissionUseCase = model.permissionUseCase
        val permissions = PermissionUseCase.PERMISSIONS
        // Permissions are only requested on API 28 and above; on older versions, or when already
        // granted, the player is stopped and the in-store screens close with the set-up complete.
        if (!permissionUseCase.hasPermissions(permissions) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            fragment.viewModel.permissionUseCase
                .requestPermissions(fragment.requireActivity(), permissions, LockStateListener())
        } else {
            with (model.shopUseCase) {
                // The shop's web page set its session in the web view's cookies; with the Wi-Fi
                // the device is on, it becomes the in-store session the API calls carry.
                startPlayAsShopUser(CookieManager.getInstance().getCookie(ApiHostResolver.buildWebUrl(fragment.requireContext(), "/")),
                    ContextCompat.getSystemService(fragment.requireContext(), WifiManager::class.java)?.connectionInfo?.bssid)
                // The network callback stays for the in-store session, whose end (resetState) removes it.
                playerService.onDestroyed()
            }
            fragmentHost.closeInStorePlayActivity(fragmentHost.requireActivity(), completeInitialSettup = true)
        }
        // Logged on both branches, whatever the permission outcome.
        fragment.firebaseAnalyticsHelper
            .logEvent1(UiEvent.IN_STORE_PLAY_WHEN_CHECK, BundleKey.screenId,
                ScreenNames.getScreenId("店頭視聴利用確認"))
    }

}
