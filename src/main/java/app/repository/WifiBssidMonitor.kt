/*
 * Tracks the BSSID of the current Wi-Fi network in LiveData and holds connection bookkeeping that
 * callers set: a network id, a BSSID, a saved network name and a pending flag. The live value
 * comes from a ConnectivityManager callback installed by registerNetworkCallback, with an empty
 * string meaning no BSSID. getBssidLiveData and getNormalizedBssid read that value. resetState
 * clears all of it and unregisters the callback. The retry count lives in NetworkChecker's
 * lastErrorCode.
 */
package app.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.webclient.NetworkChecker

class WifiBssidMonitor(context: Context, private val preferences: NetworkChecker, private val bssidNormalizer: StringResolver) : ShopPlayerService {

    private var networkId: Long? = null
    /**
     * Set only through setBssid and separate from bssidLiveData, which the callback drives.
     */
    private var bssid: String? = null
    private var savedNetworkName: String? = null
    private var pendingConnection: Boolean = false

    private val bssidLiveData = MutableLiveData<String>()
    private val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    private val wifiManager: WifiManager? = ContextCompat.getSystemService(context, WifiManager::class.java)

    // BSSID of the active validated Wi-Fi network, or null when not on such a network
    private fun resolveBssid(networkCapabilities: NetworkCapabilities? = null): String? {
        val activeNetwork = connectivityManager?.activeNetwork ?: return null
        val activeCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return null
        if (activeCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && activeCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && activeCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            // On S and later the BSSID is read only from the capabilities passed in, so a call
            // without them returns null there; older releases ask WifiManager instead and ignore
            // the argument.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                networkCapabilities?.transportInfo?.let { it as? WifiInfo }?.bssid
            } else {
                wifiManager?.connectionInfo?.bssid
            }
        }
        return null
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bssid = resolveBssid()
            bssidLiveData.postValue(bssid ?: "")
        }
    }

    private val networkCallback: ConnectivityManager.NetworkCallback =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without FLAG_INCLUDE_LOCATION_INFO, Android S and later hand the callback a WifiInfo
            // with the BSSID redacted.
            object : ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    val bssid = networkCapabilities.transportInfo?.let { it as? WifiInfo }?.bssid
                    // postValue because the callback runs off the main thread; a non-Wi-Fi network
                    // carries no WifiInfo and posts an empty string.
                    bssidLiveData.postValue(bssid ?: "")
                }

                override fun onLost(network: Network) {
                    bssidLiveData.postValue("")
                }
            }
        } else {
            object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    val bssid = resolveBssid(networkCapabilities)
                    bssidLiveData.postValue(bssid ?: "")
                }

                override fun onLost(network: Network) {
                    bssidLiveData.postValue("")
                }
            }
        }

    override fun getSavedNetworkName(): String = savedNetworkName ?: ""

    override fun getBssid(): String? = bssid

    /**
     * Null until a value is first set; otherwise it is the resolver's result lowercased, so a
     * resolved "AA:BB" becomes "aa:bb".
     */
    override fun getNormalizedBssid(): String? = bssidLiveData.value?.let { bssidNormalizer.resolve(it) }?.lowercase()

    /**
     * Each call makes a new LiveData, which suppresses repeats such as successive capability
     * updates carrying the same BSSID.
     */
    override fun getBssidLiveData(): LiveData<String> = bssidLiveData.distinctUntilChanged()

    override fun getNetworkId(): Long? = networkId

    override fun hasNetworkId(): Boolean = networkId != null

    override fun getRetryCount(): Int = preferences.lastErrorCode

    override fun resetState() {
        networkId = null
        bssid = null
        savedNetworkName = null
        bssidLiveData.postValue("")
        pendingConnection = false
        unregisterNetworkCallback()
    }

    override fun refreshBssid() {
        val bssid = resolveBssid()
        // Older releases always write, using an empty string for null; on S and later only a
        // non-null BSSID is written. This uses setValue, so call it on the main thread.
        if (bssid != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            bssidLiveData.value = bssid ?: ""
        }
    }

    override fun isPendingConnection(): Boolean = pendingConnection

    override fun markConnecting() {
        pendingConnection = true
    }

    override fun setNetworkId(networkId: Long?) {
        this.networkId = networkId
    }

    override fun setBssid(bssid: String?) {
        this.bssid = bssid
    }

    override fun setSavedNetworkName(name: String?) {
        // The name "deleted" is stored as null, so getSavedNetworkName then returns an empty
        // string.
        this.savedNetworkName = if (name == "deleted") null else name
    }

    override fun onDestroyed() {
    }

    override fun resetRetryCount() {
        preferences.lastErrorCode = 0
    }

    override fun onNameChanged(name: String?) {
    }

    override fun registerNetworkCallback() {
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        // Before O the Wi-Fi request filters networks; from O the callback follows the system
        // default network of any transport, and the request is not used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            connectivityManager?.registerNetworkCallback(request, networkCallback)
        } else {
            connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }
    }

    override fun unregisterNetworkCallback() {
        // ConnectivityManager throws IllegalArgumentException for a callback that is not
        // registered, so this expects an earlier registerNetworkCallback.
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
