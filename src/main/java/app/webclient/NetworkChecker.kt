package app.webclient

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Checker for network.
 */
class NetworkChecker(context: Context) {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The last server result code worth keeping (-711, shop Wi-Fi BSSID error), 0 if none. */
    var lastErrorCode: Int = 0

    /**
     * A network counts only when it both reports internet capability and has been validated, so a
     * connected network behind a captive portal is excluded. Networks whose capabilities are null
     * are dropped before filtering.
     */
    fun getValidCapabilities(): List<NetworkCapabilities> =
        connectivityManager.allNetworks
            // 接続状態がわからないものは除外
            .mapNotNull { connectivityManager.getNetworkCapabilities(it) }
            // インターネットに接続されている物のみ
            .filter {
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }

    /**
     * Has valid network.
     */
    fun hasValidNetwork(): Boolean = getValidCapabilities().any()

    /**
     * Has wifi.
     */
    fun hasWifi(): Boolean = getValidCapabilities()
        .any {
            // Only validated networks are checked, so an unvalidated Wi-Fi link returns false
            // here.
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
}
